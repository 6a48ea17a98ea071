/*
 * Runs the launch screen: nothing starts until the user accepts the protocol dialog, and then the
 * device id, channel, third-party SDKs and local database are set up and a version check is
 * requested. The version response arrives in observeViewModels and leads to one of two paths: an
 * update dialog, or a splash ad requested 3 s later through startTimeoutMonitor. Ad load failure,
 * render failure and ad close all go to startToNext, which picks the next screen from saved flags
 * and finishes this activity. initListeners must run before loadSplashAd, because the load call is
 * handed the listener field that initListeners assigns. The fields data, isforce, channel and oaid
 * hold state shared across these callbacks.
 */
package com.melvonor.xingqiu.main

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SPUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.common.core.basic.BasicApp
import com.common.core.basic.view.activity.BasicActivity
import com.common.updateapp.AppUpdater
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.google.gson.Gson
import com.ss.android.downloadlib.activity.JumpKllkActivity
import com.ss.android.downloadlib.activity.TTDelegateActivity
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.QbSdk
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.xianwan.sdklibrary.helper.XWAdSdk
import com.melvonor.xingqiu.App
import com.melvonor.xingqiu.R
import com.melvonor.xingqiu.common.ad.TTAdManagerHolder
import com.melvonor.xingqiu.common.config.DemoHelper
import com.melvonor.xingqiu.common.utils.ChannelUtil
import com.melvonor.xingqiu.common.utils.UIUtils
import com.melvonor.xingqiu.common.utils.UserProtocolDialog
import com.melvonor.xingqiu.db.base.BaseManager
import com.melvonor.xingqiu.main.bean.UpdateBean
import com.melvonor.xingqiu.main.model.MainViewModel
import com.melvonor.xingqiu.main.ui.activity.LoginActivity
import com.melvonor.xingqiu.main.ui.activity.MainActivity
import com.melvonor.xingqiu.main.ui.activity.VideoSplashActivity
import com.melvonor.xingqiu.main.utils.PushHelper
import dagger.hilt.android.AndroidEntryPoint
import me.jessyan.autosize.AutoSizeConfig
import org.json.JSONException
import org.json.JSONObject

/**
 * 项目中的欢迎启动页面
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    /**
     * Created on first access. observeRequestState is attached before the instance is returned, so
     * whichever member first reads mViewModel gets an already observed model.
     */
    val mViewModel: MainViewModel by lazy {
        val viewModel = ViewModelProvider(this).get(
            MainViewModel::class.java
        )
        observeRequestState(viewModel)
        viewModel
    }

    override fun onContentReady(savedInstanceState: Bundle?) {
        // All startup work below, including the version check that leads to navigation, runs only
        // inside the agree callback; without agreement the screen stays as is.
        UserProtocolDialog.show(supportFragmentManager).onAgreeProtocol {
            // 初始化OAID
            DemoHelper(object : DemoHelper.AppIdsUpdater {
                // Called back by DemoHelper with the device id. A null or empty result is stored
                // as an empty value, so oaid is never null, and the same value goes to preferences
                // under "OAID" and to App.oaid.
                override fun onIdsValid(ids: String?) {
                    if (!TextUtils.isEmpty(ids)) {
                        this@SplashActivity.oaid = ids!!
                    } else {
                        this@SplashActivity.oaid = ""
                    }
                    SPUtils.getInstance().put("OAID", this@SplashActivity.oaid)
                    App.oaid = this@SplashActivity.oaid
                    Log.e("OAID打印", "OAID：" + this@SplashActivity.oaid)
                }
            }, "msaoaidsec").getDeviceIds(BasicApp.applicationContext)

            //获取渠道号
            channel = ChannelUtil.getChannel(this, "BX01")

            // Mirrors the channel just read into App, so other screens can use it without reading
            // it again.
            App.channelid = channel

            //初始化微信开放平台SDK
            initWX()

            //穿山甲广告SDK初始化
            val autoSizeConfig = AutoSizeConfig.getInstance()
            // Registers the ad SDK's stub activities and its download and compliance activities
            // with AutoSize's cancel list, so AutoSize does not rescale those screens. This
            // happens before TTAdManagerHolder.init.
            autoSizeConfig.externalAdaptManager
                .addCancelAdaptOfActivity(Stub_Activity::class.java)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity::class.java)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T::class.java)
                .addCancelAdaptOfActivity(Stub_Standard_Activity::class.java)
                .addCancelAdaptOfActivity(Stub_Standard_Activity_T::class.java)
                .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
                .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)
                .addCancelAdaptOfActivity(AppPrivacyPolicyActivity::class.java)
                .addCancelAdaptOfActivity(AppDetailInfoActivity::class.java)
                .addCancelAdaptOfActivity(TTDelegateActivity::class.java)
                .addCancelAdaptOfActivity(JumpKllkActivity::class.java)
                .addCancelAdaptOfActivity(DownloadTaskDeleteActivity::class.java)
                .addCancelAdaptOfActivity(JumpUnknownSourceActivity::class.java)
            TTAdManagerHolder.init(this);

            //现玩广告SDK初始化
            initXWAd()

            //tencent X5 内核 加载
            installX5Chrome(this)
            //ali feedback SDK initialize
            FeedbackAPI.init(
                BasicApp.applicationContext as Application,
                "YOUR_FEEDBACK_APP_KEY",
                "YOUR_FEEDBACK_APP_SECRET"
            )
            // Builds the extra info that is attached to the feedback SDK. A JSONException from put
            // is only printed, and the object is still passed on, possibly partly filled.
            val jsonObject = JSONObject()
            try {
                jsonObject.put("loginTime", "登录时间")
                jsonObject.put("visitPath", "登陆，关于，反馈")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            FeedbackAPI.setAppExtInfo(jsonObject)
            FeedbackAPI.setTranslucent(true)

            //初始化友盟+SDK
            initUmengSDK()

            //数据库初始化
            BaseManager.initOpenHelper(this)

            //检测当前版本是否更新
            mViewModel.doCheckVersion()
        }
    }

    /**
     * 初始化安装X5
     * @param context 上下文
     */
    fun installX5Chrome(context: Context) {
        // Puts the speedy class loader flag into the TBS settings before initX5Environment is
        // called. The null callback means the init result is not reported back here.
        val map = HashMap<String, Any>()
        map["use_speedy_classloader"] = true
        QbSdk.initTbsSettings(map)
        QbSdk.initX5Environment(context, null)
    }

    /**
     * 微信开放平台SDK初始化
     */
    fun initWX() {
        // Passing true as the third argument enables signature checking. The API then registers
        // under the same app id it was created with.
        val wxapi: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        wxapi.registerApp("YOUR_WX_APP_ID")
    }

    /**
     * 现玩广告SDK初始化
     */
    fun initXWAd() {
        // Initializes with App.application rather than this activity. Logging is turned off on the
        // next line.
        XWAdSdk.init(App.application, "YOUR_XW_APP_ID", "YOUR_XW_APP_SECRET") //aid  密钥
        XWAdSdk.showLOG(false) //log开关
    }

    /**
     * 友盟初始化
     */
    fun initUmengSDK() {
        // preInit runs on the calling thread. The full push init runs on a new thread, and only in
        // the main process. That thread is not waited on, so the log on the last line may run
        // before the init finishes.
        UMConfigure.setLogEnabled(true);
        PushHelper.preInit(this)

        if (UMUtils.isMainProgress(this)) {
            Thread(Runnable { PushHelper.init(this@SplashActivity) }).start()
        }
        Log.e("友盟", "atoken：" + UMConfigure.getUmengZID(this));
    }

    /**
     * 超过三秒加载初始化
     */
    fun startTimeoutMonitor() {
        // Requests the ad 3000 ms later, from the main looper, which stays free meanwhile.
        Handler(Looper.getMainLooper()).postDelayed({ loadAndShowSplashAd() }, 3000)
    }

    /**
     * 开屏广告创建
     */
    private var mCsjSplashAd: CSJSplashAd? = null
    /**
     * Both listener fields stay null until initListeners assigns them. Each call to
     * loadAndShowSplashAd replaces them with new objects.
     */
    private var mCSJSplashAdListener: TTAdNative.CSJSplashAdListener? = null
    private var mCSJSplashInteractionListener: CSJSplashAd.SplashAdListener? = null

    /**
     * Asks the ad SDK for a splash ad sized to the full screen in pixels, with 6000 as the load
     * timeout in milliseconds. The result arrives through mCSJSplashAdListener.
     */
    private fun loadAndShowSplashAd() {

        //创建开屏广告请求参数AdSlot,具体参数含义参考文档
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId("YOUR_SPLASH_AD_CODE_ID") //开屏广告位id
            .setImageAcceptedSize(
                UIUtils.getScreenWidthInPx(this),
                UIUtils.getScreenHeightInPx(this)
            )
            .build()
        val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        // Must come before loadSplashAd, which receives mCSJSplashAdListener and would otherwise
        // get null.
        initListeners()
        //加载开屏广告，并设置广告拉取监听器
        adNative.loadSplashAd(
            adSlot,
            mCSJSplashAdListener,
            6000
        )
    }

    /**
     * The render callback reads mCSJSplashInteractionListener when it fires, not when it is built.
     * Because this method assigns that field before any callback can run, the rendered ad always
     * gets the listener that was assigned here.
     */
    private fun initListeners() {
        //创建开屏加载监听器
        mCSJSplashAdListener = object : TTAdNative.CSJSplashAdListener {
            fun onSplashLoadSuccess() {
                Log.d("广告日志", "splash load success")
            }

            // Left empty; the ad view is shown only once rendering succeeds, in
            // onSplashRenderSuccess.
            override fun onSplashLoadSuccess(ad: CSJSplashAd) {
            }

            // A failed load still has to leave the splash screen, so it goes straight to
            // startToNext.
            override fun onSplashLoadFail(error: CSJAdError) {
                Log.d("广告日志", "splash load fail, errCode: " + error.code + ", errMsg: " + error.msg)

                //开屏广告加载失败的时候，需要跳转到主页面并finish的。这里是个例子，开发者根据需求自己实现
                startToNext()
            }

            // Keeps the ad so onDestroy can release it, and attaches the interaction listener so
            // that closing the ad triggers navigation.
            override fun onSplashRenderSuccess(ad: CSJSplashAd) {
                Log.d("广告日志", "splash render success")
                mCsjSplashAd = ad
                ad.setSplashAdListener(mCSJSplashInteractionListener)

                //获取开屏广告的view,并添加到布局中
                val splashView = ad.splashView
                // A view can have only one parent, so it is detached first. The container is then
                // cleared, so only this ad view is shown.
                UIUtils.removeFromParent(splashView);
                findViewById<FrameLayout>(R.id.mSplashContainer).removeAllViews()
                findViewById<FrameLayout>(R.id.mSplashContainer).addView(splashView)
            }

            // A render failure moves on, as a load failure does.
            override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
                Log.d("广告日志", "splash render fail, errCode: " + error.code + ", errMsg: " + error.msg)
                startToNext()
            }
        }

        //创建开屏广告的交互监听器
        mCSJSplashInteractionListener = object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd) {
                Log.d("广告日志", "splash show")
            }

            override fun onSplashAdClick(ad: CSJSplashAd) {
                Log.d("广告日志", "splash click")
            }

            // clickState 1, 2 and 3 each only change the log message. Every close, including any
            // other value, ends in startToNext.
            override fun onSplashAdClose(ad: CSJSplashAd, clickState: Int) {
                if (clickState == 1) {
                    //点击关闭开屏广告
                    Log.d("广告日志", "开屏广告点击跳过");
                }
                if (clickState == 2) {
                    //倒计时结束关闭开屏广告
                    Log.d("广告日志", "开屏广告点击倒计时结束");
                }
                if (clickState == 3) {
                    //跳转至H5或应用内浏览器
                    Log.d("广告日志", "点击跳转");
                }
                startToNext()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // mCsjSplashAd is set only when a render succeeds, so if no ad was shown there is nothing
        // to release.
        if (mCsjSplashAd != null && mCsjSplashAd!!.mediationManager != null) {
            mCsjSplashAd!!.mediationManager.destroy()
        }
    }

    /**
     * 页面跳转
     */
    fun startToNext() {


        //判断如果是登录成功的状态直接跳主界面
        if (!SPUtils.getInstance().getBoolean("isLoign", false)) {

            //判断视频是否播放完成
            if (!SPUtils.getInstance().getBoolean("isVideoSplash", true)) {
                // Reached when "isLoign" is false and "isVideoSplash" is stored as false. The flag
                // defaults to true, so a first launch goes to VideoSplashActivity instead.
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this, VideoSplashActivity::class.java))
                finish()
            }
        } else {
            // Chosen whenever "isLoign" is true, whatever the video flag says. Each branch calls
            // finish so that Back does not return to the splash screen.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Set from the response's force field: 1 gives false, 2 gives true, and any other value keeps
     * the previous value, which starts as false.
     */
    var isforce: Boolean = false

    /**
     * 版本更新请求
     */
    override fun observeViewModels() {

        //版本更新请求

        mViewModel.updateAppDataSource.observe(this, androidx.lifecycle.Observer { result ->

            data = Gson().fromJson(result, UpdateBean::class.java)

            // A response that parses to null, or that has no inner data, skips the update check
            // and goes on to the splash ad.
            if (data == null || data?.data == null) {
                startTimeoutMonitor() // 接口请求错误
                return@Observer
            }

            /**
             * 存储videourl
             */
            SPUtils.getInstance().put("video_url", data?.data?.video_url)

            // 是否需要更新 2:更新
            if (data!!.data.update == 2) {
                //获取apk 版本 返回值 1标识版本高
                if (compareVersion(data!!.data.version, packageManager.getPackageInfo(packageName, 0).versionName) != 1) {
                    startTimeoutMonitor()
                } else {
                    if (data!!.data.force == 1) {
                        isforce = false
                    } else if (data!!.data.force == 2) {
                        isforce = true
                    }
                    // Only cancelling the dialog resumes the splash ad path. If the user goes
                    // ahead with the update, this observer schedules nothing further.
                    AppUpdater.show(
                        supportFragmentManager,
                        data!!.data.url,
                        "${data!!.data.version}" + "版本更新",

                        if (data!!.data.content.contains("<br>")){
                            // Content that contains "<br>" is parsed as HTML, so the tags become
                            // line breaks. Other content is shown as plain text.
                            HtmlCompat.fromHtml(data!!.data.content, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        }else{
                            data!!.data.content
                        },
                        null,
                        isforce,
                        false,
                    ).onCancelUpdate {
                        startTimeoutMonitor()
                    }
                }
            } else {
                startTimeoutMonitor()
            }
        })
    }


    /**
     * Holds the last parsed update response, which the observer reads at each step.
     */
    var data: UpdateBean? = null


    /**
     * <p>Title: getMLayoutRes</p>
     * <p>Description: xml lay 布局设置 </p>
     */
    override fun getMLayoutRes(): Int {
        // This layout must contain the FrameLayout R.id.mSplashContainer, which the render
        // callback fills with the ad view.
        return R.layout.activity_splash
    }

    var channel: String = ""

    /**
     * Filled in asynchronously by the DemoHelper callback, so it holds its initial value until
     * that callback runs.
     */
    var oaid: String = ""

    /**
     * 比较两个版本的大小关系
     */
    fun compareVersion(version1: String, version2: String): Int {
        // Equal strings return 0 without any parsing.
        if (version1 == version2) {
            return 0
        }
        // The dot is escaped because split takes a regex. Each segment is then compared as a
        // number, so "10" is greater than "9".
        val version1Array =
            version1.split("\\.".toRegex()).toTypedArray()
        val version2Array =
            version2.split("\\.".toRegex()).toTypedArray()
        val minLen = Math.min(version1Array.size, version2Array.size)// 取两者较短的长度
        var diff = 0
        // 先比较长度共有部分
        var i = 0
        // Advances while the shared segments are equal. diff keeps the difference at the first
        // segment that differs, for example 10-9=1 for "1.10" against "1.9".
        while (i < minLen && (Integer.parseInt(version1Array[i]) - Integer.parseInt(
                version2Array[i]
            )).also {
                diff = it
            } == 0
        ) {
            i++
        }
        // 再比较特有部分
        if (diff != 0) {
            // Reduces any nonzero difference to its sign, so the caller only ever sees 1, -1 or 0.
            diff = if (diff > 0) 1 else -1
        } else {
            // When the shared segments are all equal, the result depends on the extra segments. A
            // positive extra segment in version1 gives 1, for example "1.2.1" against "1.2". A
            // positive one in version2 gives -1. Extra zeros, as in "1.2.0" against "1.2", leave
            // the result at 0.
            for (j in i until version1Array.size) {
                if (Integer.parseInt(version1Array[j]) > 0) {
                    return 1
                }
            }
            for (j in i until version2Array.size) {
                if (Integer.parseInt(version2Array[j]) > 0) {
                    return -1
                }
            }
        }
        return diff
    }

}
