/*
 * Shows an invite screen whose QR code encodes the invite link read from SPUtils storage, and
 * shares a snapshot of the code card. When content is ready, the QR bitmap is built with a logo
 * and set on ivMycode. Each click on the back or share button first renders relateCode into a
 * bitmap wrapped as a UMImage, then either finishes or hands that image to CommonKt.shareBySystem.
 */
package com.melvonor.xingqiu.invite.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.media.UMImage;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.CommonKt;
import com.melvonor.xingqiu.main.ui.view.RoundImageView;
import com.melvonor.xingqiu.main.utils.ZxingUtils;

public class CodeInviteActivity  extends Hilt_CodeInviteActivity {

    @BindView(R.id.iv_mycode)
    ImageView ivMycode;
    @BindView(R.id.headIv)
    YLCircleImageView headIv;
    @BindView(R.id.nameTv)
    AppCompatTextView nameTv;
    @BindView(R.id.showIdTv)
    AppCompatTextView showIdTv;
    @BindView(R.id.levelIv)
    AppCompatImageView levelIv;
    @BindView(R.id.code_avatar)
    RoundImageView codeAvatar;
    @BindView(R.id.relateCode)
    RelativeLayout relateCode;

    /**
     * Rebuilt by prepareShareImage at the start of every onClick, so sharing always uses the card
     * as it is currently drawn.
     */
    private UMImage umimage;
    Bitmap bitmap;

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_code_invite;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);

        String inviteLink= SPUtils.getInstance().getString("invite_link");
        Bitmap qrLogo= BitmapFactory.decodeResource(getResources(), R.mipmap.icon_iv);
        Bitmap qrCodeBitmap= ZxingUtils.createQRImage(CodeInviteActivity.this,inviteLink+"",qrLogo);
        ivMycode.setImageBitmap(qrCodeBitmap);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();

    }

    private void prepareShareImage(){
        bitmap = createBitmapFromView(relateCode);
        UMImage image = new UMImage(CodeInviteActivity.this, bitmap);
        umimage=image;
        // Uses the image itself as its thumbnail, so no separate thumbnail bitmap is made.
        image.setThumb(image);
    }

    /**
     * Returns an ImageView's existing bitmap directly when it holds a BitmapDrawable. Otherwise it
     * draws the view into a new ARGB_8888 bitmap of the view's current size, so the view must be
     * laid out with nonzero width and height or Bitmap.createBitmap throws.
     */
    public static Bitmap createBitmapFromView(View view){
        if (view instanceof ImageView){
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable){
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        view.clearFocus();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);

        if (null != bitmap){
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // Detaches the bitmap from the canvas once drawing is done.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    @OnClick({R.id.codeBtn,R.id.blackIv})
    public void onClick(View view) {
        prepareShareImage();
        switch (view.getId()) {
            case R.id.blackIv:
                finish();
                break;
            case R.id.codeBtn://分享系统
                CommonKt.shareBySystem(this,umimage);
                break;
        }
    }
}
