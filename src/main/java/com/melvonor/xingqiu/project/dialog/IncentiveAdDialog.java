/*
 * Full-screen dialog with a button and a close icon, whose clicks both arrive through one handler
 * bound by ButterKnife. The button calls the caller's click listener, if one is set, and then
 * dismisses. The close icon only dismisses, so the listener fires only for the button. A touch
 * outside also closes the dialog.
 */
package com.melvonor.xingqiu.project.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.dialog.BaseDialog;

public class IncentiveAdDialog extends BaseDialog {

    public DialogOnClick onClick;
    public OnDismiss onDismiss;

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

    public IncentiveAdDialog(Context context) {
        super(context);
    }

    public interface OnDismiss {
        void onDismiss();
    }

    @OnClick({R.id.btnTv, R.id.closeIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTv:
                // A null listener is skipped, so the dialog still closes when no caller registered
                // one.
                if (onClick != null) {
                    onClick.dialogClick();
                }

                dismiss();
                break;
            case R.id.closeIv:
                dismiss();
                break;
        }
    }

    public void setOnClick(DialogOnClick listener) {
        onClick = listener;
    }

    public interface DialogOnClick {
        void dialogClick();
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        // true lets a touch outside close the dialog without calling the click listener.
        return true;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_incentive;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

}
