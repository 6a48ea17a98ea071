/*
 * Supplies BaseDialog with the dialog_finance_toast layout; initView is the only hook with work to
 * do.
 */
package com.melvonor.xingqiu.finance.dialog;

import android.content.Context;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.dialog.BaseDialog;

/**
 * Tells that the salaries were paid; a tap anywhere closes it.
 */
public class FinanceToastDialog extends BaseDialog {

    public FinanceToastDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_finance_toast;
    }

    @Override
    protected void initView() {
        // view is inherited from BaseDialog; one listener on it makes the whole content a close
        // target.
        view.setOnClickListener(v -> dismiss());
    }

    /**
     * No data to load and no extra events; the tap set in initView is the only interaction.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
