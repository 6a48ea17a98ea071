package com.melvonor.xingqiu.finance.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 提现成功: shown after a confirmed withdrawal with the amount (extra "money") that was withdrawn.
 */
@AndroidEntryPoint(BaseActivity.class)
public class WithdrawSucceedActivity extends Hilt_WithdrawSucceedActivity {

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_withdraw_succeed;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        TextView moneyTv = findViewById(R.id.moneyTv);
        // Concatenation turns a missing "money" extra into the text "null" instead of passing null
        // to setText.
        moneyTv.setText("" + getIntent().getStringExtra("money"));
        findViewById(R.id.blackIv).setOnClickListener(v -> finish());
        // Both the back arrow and this button only close the page.
        findViewById(R.id.finishTv).setOnClickListener(v -> finish());
    }
}
