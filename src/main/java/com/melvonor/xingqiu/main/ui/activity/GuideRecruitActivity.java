/*
 * Shows a recruiting screen whose single button opens GuideEntryActivity as type "0" with state 1,
 * then finishes itself. The back key is swallowed, so that button is the only way off this screen.
 */
package com.melvonor.xingqiu.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;

public class GuideRecruitActivity extends BaseActivity {

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
    }

    @OnClick({R.id.btnTv})
    public void onClick(View view) {
        if (view.getId() == R.id.btnTv) {
            // State 1 makes the entry screen show the start-earning button, which goes to
            // MainActivity instead of loading the training ad.
            startActivity(new Intent(this, GuideEntryActivity.class)
                    .putExtra("type", "0")
                    .putExtra("state", 1));
            finish();
        }
    }

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_guide_recruit;
    }

    /**
     * Empty and without a super call, so pressing back does nothing here.
     */
    @Override
    public void onBackPressed() {

    }
}
