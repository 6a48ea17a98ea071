/*
 * Shows an invite-friend screen: it requests poster data from the view model, parses the returned
 * JSON text into InviteFriendDataBean, and fills a swipeable banner where each page shows a
 * background image and a QR code of the invite link. A hidden poster layout mirrors the selected
 * page. The share and save buttons snapshot that layout into a bitmap. Order matters:
 * onContentReady starts the request, the observer calls startBanner to fill mBannerInfoCache, and
 * only then does configBannerIndicator attach the page listener that reads that cache by position.
 */
package com.melvonor.xingqiu.invite.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.common.core.basic.view.activity.BasicActivity
import com.common.core.ktx.dumpViewDrawingCache
import com.common.core.ktx.save2Gallery
import com.google.gson.Gson
import com.vellatro.xqnft.invitation.ui.view.BannerIndicator
import com.zenviro.xingqiu.main.model.BannerInfoEntity
import com.permissionx.guolindev.PermissionX
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.transformers.BasePageTransformer
import com.stx.xhb.androidx.transformers.Transformer
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.melvonor.xingqiu.R
import com.melvonor.xingqiu.common.shareBySystem
import com.melvonor.xingqiu.common.utils.drawQrCode
import com.melvonor.xingqiu.invite.bean.InviteFriendDataBean
import com.melvonor.xingqiu.lounge.model.LoungeViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 *    type: 邀请好友
 */
@AndroidEntryPoint
class InviteFriendActivity : Hilt_InviteFriendActivity() {
    /**
     * Holds the image built by the last share tap, with the image set as its own thumbnail.
     */
    var umimage: UMImage? = null

    /**
     * Lazy, so the model is created on first access and passed to observeRequestState only that
     * once.
     */
    private val mViewModel: LoungeViewModel by lazy {
        ViewModelProvider(this).get(LoungeViewModel::class.java).apply {
            observeRequestState(this)
        }
    }
    /**
     * One entry per background image, in server order; onPageSelected indexes it by page position,
     * so its order must match the banner pages.
     */
    private val mBannerInfoCache = arrayListOf<BannerInfoEntity>()


    override fun getMTitleBarTitle(): String {
        return getString(R.string.invite_friend)
    }

    override fun getMLayoutRes(): Int {
        return R.layout.activity_invite_friend
    }


    override fun onContentReady(savedInstanceState: Bundle?) {
        super.onContentReady(savedInstanceState)
        // The response arrives later through inviteFriendDataSource, which observeViewModels
        // handles.
        mViewModel.getInviteFriendPoster()
    }

    override fun observeEvents() {
        super.observeEvents()
        // Both share buttons run identical code: they snapshot the poster and hand it to
        // shareBySystem rather than to a platform-specific share.
        findViewById<TextView>(R.id.tv_wechat_chare).setOnClickListener {
            umimage = UMImage(this, createShareImage())
            umimage!!.thumb = umimage
            shareBySystem(umimage!!)
        }

        findViewById<TextView>(R.id.tv_moment_share).setOnClickListener {
            umimage = UMImage(this, createShareImage())
            umimage!!.thumb = umimage
            shareBySystem(umimage!!)
        }

        findViewById<TextView>(R.id.tv_save_to_local).setOnClickListener {
            // Permission is requested on each tap; if any is denied, nothing is saved and no
            // message is shown.
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        createShareImage().save2Gallery()
                        toast(R.string.saved_to_phone)
                    }
                }
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finish()
        }
    }


    /**
     * The poster is made opaque only for the capture and reset to transparent afterwards, so the
     * snapshot has its content while the screen keeps it hidden. The bitmap reflects whatever
     * iv_poster and the QR view hold at that moment.
     */
    fun createShareImage(): Bitmap {
        findViewById<ConstraintLayout>(R.id.cl_poster).alpha = 1f
        var clPoster = findViewById<ConstraintLayout>(R.id.cl_poster)
        var bitmap = dumpViewDrawingCache(clPoster)
        findViewById<ConstraintLayout>(R.id.cl_poster).alpha = 0f
        return bitmap
    }

    private fun share(platform: SHARE_MEDIA) {
        ShareAction(this).apply {
            setPlatform(platform)
            val image = UMImage(this@InviteFriendActivity, createShareImage()).apply {
                thumb = this
            }
            withMedia(image)
        }.share()
    }


    override fun observeViewModels() {
        mViewModel.inviteFriendDataSource.observe(this, Observer {
            // A null or empty string is ignored; Gson exceptions on malformed text are not caught
            // in this observer.
            if (it != null && it.isNotEmpty()) {
                var bannerData = Gson().fromJson<InviteFriendDataBean>(it, InviteFriendDataBean::class.java)
                // startBanner must run first so the cache is filled before the page listener can
                // read it.
                startBanner(bannerData.data)
                configBannerIndicator(bannerData.data.bgimage_set.size)
                var ivQrCodeShadow = findViewById<ImageView>(R.id.iv_qr_code_shadow)
                // The poster's QR code encodes the same invite link, also at size 500, as every
                // banner page, so a snapshot carries the link whichever page is selected.
                ivQrCodeShadow.setImageBitmap(bannerData.data.invite_link.drawQrCode(500))
            }

        })
    }

    private fun startBanner(data: InviteFriendDataBean.DataBean) {
        // An empty image list leaves the banner, poster and cache unchanged; configBannerIndicator
        // also does nothing for a count of 0.
        if (data.bgimage_set.isNotEmpty()) {
            // The first image goes into the poster so a capture matches page 0 before any swipe.
            findViewById<ImageView>(R.id.iv_poster).let { ivPoster ->
                Glide.with(ivPoster).load(data.bgimage_set[0]).addListener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        resource?.apply {

                        }
                        return false
                    }
                }).into(ivPoster)
            }

            // The pages of earlier data are replaced, so the banner matches its indicator.
            mBannerInfoCache.clear()
            data.bgimage_set.forEach {
                // Every entry pairs its image with the same invite link; for 3 images the cache
                // holds 3 entries at positions 0 to 2.
                mBannerInfoCache.add(BannerInfoEntity(it, data.invite_link))
            }

            findViewById<XBanner>(R.id.xb_poster).setBannerData(R.layout.item_shop_banner_invitation, mBannerInfoCache)
            // XBanner calls this as it binds each page view; the model arrives untyped, hence the
            // BannerInfoEntity check.
            findViewById<XBanner>(R.id.xb_poster).loadImage { banner, model, view, position ->

                if (model is BannerInfoEntity) {
                    view.findViewById<ImageView>(R.id.iv_image).let { imageView ->
                        Glide.with(imageView).load(model.url).addListener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                resource?.apply {

                                }
                                return false
                            }
                        }).into(imageView!!)
                    }
                    // The QR bitmap is drawn again each time a page is bound, not cached.
                    view.findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(model.qrCodeUrl.drawQrCode(500))
                }
            }
            findViewById<XBanner>(R.id.xb_poster).setCustomPageTransformer(BasePageTransformer.getPageTransformer(Transformer.Default))
        }
    }

    private fun configBannerIndicator(indicatorNum: Int) {
        if (indicatorNum > 0) {
            findViewById<BannerIndicator>(R.id.ll_banner_indicator).apply {
                // Clearing first means a second response does not stack extra dots on top of the
                // earlier ones.
                removeAllViews()
                setIndicatorCount(indicatorNum)
            }
            findViewById<XBanner>(R.id.xb_poster).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // The indicator follows the banner's position, so both depend on the same
                    // image count.
                    findViewById<BannerIndicator>(R.id.ll_banner_indicator).select(position)
                    // Skips any position the cache does not hold, e.g. position 3 when only 3
                    // images are cached.
                    if (mBannerInfoCache.size > position) {
                        var currentBanner = mBannerInfoCache[position]
                        // Swaps the hidden poster's background to the selected page's image so
                        // save and share capture what the user sees; the QR view is left as is.
                        findViewById<ImageView>(R.id.iv_poster)?.let { ivPoster ->
                            Glide.with(ivPoster).load(currentBanner.url).addListener(object : RequestListener<Drawable?> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    resource?.apply {

                                    }
                                    return false
                                }
                            }).into(ivPoster)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the Umeng share SDK so its share flows receive their outcomes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
