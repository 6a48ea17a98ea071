/*
 * Shows the about screen: it fills in a fixed version label and a support email read from shared
 * preferences. Tapping either email view copies the shown address to the clipboard. ButterKnife
 * wires the annotated views and click targets in onCreate, and onContentReady then writes into
 * those views, so binding must already have happened when it runs.
 */
package com.melvonor.xingqiu.project.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.versionCodeTv)
    AppCompatTextView versionCodeTv;
    @BindView(R.id.official_emailTv)
    AppCompatTextView official_emailTv;
    private ClipboardManager cm;
    private ClipData mClipData;

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        versionCodeTv.setText("1.0.2");
        // Reads the saved official_email preference, and shows the given default address when that
        // key is absent.
        String official_email = SPUtils.getInstance().getString("official_email", "support@contact.example");
        official_emailTv.setText("" + official_email);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    @OnClick({R.id.blackIv, R.id.relate, R.id.official_emailTv, R.id.official_emailTopTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blackIv://返回
                finish();
                break;
            case R.id.official_emailTopTv:
            case R.id.official_emailTv://复制剪贴板
                // Both email views copy the text currently shown in official_emailTv, not the
                // stored preference value.
                copy(official_emailTv.getText().toString()+"");
                break;
            default:
                break;
        }
    }

    //复制剪贴板
    private void copy(String content) {
        // 得到剪贴板管理器
        cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        mClipData = ClipData.newPlainText("Label", content);
        // Replaces whatever the clipboard held before, and the toast then confirms the copy.
        cm.setPrimaryClip(mClipData);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_about;
    }
}
