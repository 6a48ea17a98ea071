/*
 * Full-screen dialog that inflates dialog_entry and closes when the user touches outside it. It
 * binds views with ButterKnife and holds a click listener and a dismiss listener that callers set.
 * Its event and data hooks do nothing.
 */
package com.melvonor.xingqiu.project.dialog;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.dialog.BaseDialog;

public class EntryDialog extends BaseDialog {

    public DialogOnClick onClick;
    public OnDismiss onDismiss;

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

    public EntryDialog(Context context, int theme) {
        super(context);
    }
    public interface OnDismiss {
        void onDismiss();
    }
    public void setOnClick(DialogOnClick listener) {
        onClick = listener;
    }

    public interface DialogOnClick {
        void dialogClick();
    }
    @Override
    protected boolean getCanceledOnTouchOutside() {
        // Returning true lets a touch outside the content close the dialog.
        return true;
    }

    @Override
    protected int getDialogHeight() {
        // MATCH_PARENT for both height and width makes the window fill the screen.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_entry;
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
