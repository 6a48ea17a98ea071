/*
 * Shows a full-screen dialog whose only interactive view, the image btnIv, plays the
 * R.anim.muyutranslate animation once data is initialised. Tapping the image calls the registered
 * DialogOnClick and then dismisses the dialog. Views are bound through ButterKnife in initView,
 * which fills btnIv from the generated binding class, so initData depends on initView having run
 * first. Touching outside the dialog cancels it. A click reaches onClick through the binding's
 * debouncing listener and is then filtered again by ClickUtil.
 */
package com.melvonor.xingqiu.lounge.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.dialog.BaseDialog;
import com.melvonor.xingqiu.main.utils.ClickUtil;

/**
 * 领取红包弹框
 */
public class GetRedenvelopeDialog extends BaseDialog {

    @BindView(R.id.btnIv)
    AppCompatImageView btnIv;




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



    public GetRedenvelopeDialog(Context context) {
        super(context);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_redenvelope;
    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {


        // btnIv must already be bound here, since it stays null until ButterKnife.bind runs and
        // startAnimation on null would throw.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.muyutranslate);
        btnIv.startAnimation(animation);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

    /**
     * MATCH_PARENT for both width and height.
     */
    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }



    @OnClick({R.id.btnIv})
    public void onClick(View view) {
        // The tap is acted on only when ClickUtil.isFastClick() returns true; on false it is
        // dropped, no callback runs and the dialog stays open.
        if (!ClickUtil.isFastClick()) {

            return;
        }

        switch (view.getId()) {

            case R.id.btnIv:
                // The callback runs before dismiss, so the listener still sees the dialog showing;
                // with no callback set, a tap only closes the dialog.
                if (onClick != null) {
                    onClick.dialogClick();
                }

                dismiss();
                break;

        }
    }


}
