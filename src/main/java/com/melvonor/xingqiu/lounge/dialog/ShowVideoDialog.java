/*
 * Shows a full-screen message dialog. setData fills in its image, title, body and button text,
 * posts an event asking background music to pause, and prepares a MediaPlayer for a bundled sound.
 * The button row calls the registered DialogOnClick and then dismisses; the close text only
 * dismisses. Every dismissal releases the player, notifies the OnDismiss listener and posts the
 * event asking background music to resume. setData writes to the bound views, so it must be called
 * after ButterKnife.bind has run in initView.
 */
package com.melvonor.xingqiu.lounge.dialog;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.dialog.BaseDialog;
import com.melvonor.xingqiu.main.utils.EventBusUtils;

public class ShowVideoDialog extends BaseDialog {
    @BindView(R.id.headIv)
    AppCompatImageView headIv;
    @BindView(R.id.titleTv)
    AppCompatTextView titleTv;
    @BindView(R.id.contentTv)
    AppCompatTextView contentTv;
    @BindView(R.id.btnTv)
    AppCompatTextView btnTv;
    @BindView(R.id.btnLinear)
    LinearLayout btnLinear;
    @BindView(R.id.textVideoTv)
    AppCompatTextView textVideoTv;
    @BindView(R.id.closeTv)
    AppCompatTextView closeTv;

    private Activity activity;
    /**
     * Created fresh by each setData call and released on dismiss. It is null before the first
     * setData and after dismissal, and playMusic and pauseMusic assume it is non-null.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Dialog消失监听
     */

    public interface OnDismiss {

        void onDismiss();
    }


    public OnDismiss onDismiss;

    public void setOnDismiss(OnDismiss onDismiss) {

        this.onDismiss = onDismiss;
    }


    /**
     * 确定取消按钮监听
     */
    public interface DialogOnClick {

        void dialogClick();

    }


    public DialogOnClick onClick;

    public void setOnClick(DialogOnClick onClick) {

        this.onClick = onClick;
    }


    public ShowVideoDialog(Activity context){
        super(context);
        this.activity = context;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_showvideo;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 播放音乐
     */
    private void playMusic(){
        mediaPlayer.start();
    }

    /**
     * 暂停音乐
     */
    private void pauseMusic(){
        mediaPlayer.pause();
    }

    /**
     * 添加数据
     * @param type 头像类型，0时隐藏视频提示
     */
    public void setData(int type,String title,String content,String btnText){
        EventBusUtils.postEvent("暂停背景音乐");
        if (mediaPlayer != null) {
            // Releasing the previous player first keeps repeated setData calls from holding
            // several players at once.
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(activity, R.raw.entry_music);
        // Concatenating with an empty string means a null argument shows as the text null rather
        // than throwing.
        titleTv.setText(""+title);
        contentTv.setText(""+content);
        btnTv.setText(""+btnText);

        // Visibility is reset before the switch, so a dialog reused with type 1 after type 0 shows
        // the hint again; a type outside 0 to 3 leaves the image unchanged and the hint visible.
        textVideoTv.setVisibility(View.VISIBLE);
        switch (type){
            case 0:
                textVideoTv.setVisibility(View.GONE);
                headIv.setImageResource(R.mipmap.dialog_develop_img);
                break;

            case 1:
                headIv.setImageResource(R.mipmap.dialog_design_img);
                break;

            case 2:
                headIv.setImageResource(R.mipmap.dialog_develop_img);
                break;

            case 3:
                headIv.setImageResource(R.mipmap.dialog_business_img);
                break;

        }
    }

    /**
     * Background music is asked to resume on every dismissal, whether it comes from a button, an
     * outside touch or code; the player is released and the dismiss listener told.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers a dialog dismissed before setData or dismissed twice, and clearing
        // the field stops a second pass from releasing again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (onDismiss != null) {
            onDismiss.onDismiss();
        }
        // Posted last, after the dismiss listener has run.
        EventBusUtils.postEvent("播放背景音乐");
    }

    @OnClick({R.id.btnLinear,R.id.closeTv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnLinear: //按钮点击
                // The click callback runs before dismiss, so the order is dialogClick, then
                // onDismiss, then the resume event. No ClickUtil check is made here; repeated taps
                // are limited only by the binding's debouncing listener.
                if (onClick != null){
                    onClick.dialogClick();
                }
                dismiss();
                break;
            case R.id.closeTv: //关闭弹框
                dismiss();
                break;
        }
    }
}
