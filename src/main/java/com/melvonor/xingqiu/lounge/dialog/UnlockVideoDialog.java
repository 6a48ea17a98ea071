/*
 * Defines a full-screen dialog that inflates the dialog_unlockvideo layout, is cancelled by a
 * touch outside it, and lets callers store OnDismiss and DialogOnClick listeners. Its data and
 * event hooks are empty and it declares no bound views, so everything it shows comes from the
 * layout itself.
 */
package com.melvonor.xingqiu.lounge.dialog;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.dialog.BaseDialog;

public class UnlockVideoDialog extends BaseDialog {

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


    /**
     * Takes any Context, unlike the dialogs here that keep an Activity for ads or media playback.
     */
    public UnlockVideoDialog(Context context){
        super(context);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unlockvideo;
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
}
