/*
 * Edits the nickname kept in SPUtils. The field is prefilled from storage, and save trims the
 * text, refuses an empty result with a toast, then sends it with the stored avatar through
 * ProjectViewModel.userModify. The reply observer closes the progress dialog and, on code 200,
 * writes the nickname and finishes. Otherwise it toasts the server's msg and keeps the screen
 * open.
 */
package com.melvonor.xingqiu.project.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SPUtils;
import com.common.core.utils.Toast1;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;
import com.melvonor.xingqiu.project.model.ProjectViewModel;

import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 修改昵称: the saved nickname to edit; saving sends it with the saved avatar to
 * members/userModify and, once the server has taken it, stores it and closes.
 */
@AndroidEntryPoint(BaseActivity.class)
public class ModifyNicknameActivity extends Hilt_ModifyNicknameActivity {
    private EditText editTv;
    private ProjectViewModel projectViewModel;
    /**
     * Carries the trimmed text from the click to the reply, because it is written to storage only
     * after the server accepts it.
     */
    private String nickname;

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        editTv = findViewById(R.id.editTv);
        editTv.setText(SPUtils.getInstance().getString("nickname"));
        findViewById(R.id.blackIv).setOnClickListener(v -> finish());
        findViewById(R.id.saveTv).setOnClickListener(v -> {
            // Trimming makes input of only spaces count as empty, so it is refused like blank
            // input.
            nickname = editTv.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                return;
            }
            showProgressDialog();
            // The stored avatar is sent as it is, so that only the nickname changes on the server.
            projectViewModel.userModify(SPUtils.getInstance().getString("avatar"), nickname);
        });
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        if (projectViewModel == null) {
            // The view model is created lazily here. The save click in onContentReady uses this
            // same field.
            projectViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        }
        projectViewModel.getUserModifySource().observe(this, s -> {
            // The dialog is closed before parsing, so a reply that is not JSON still clears it;
            // that exception is only printed.
            dismissProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(s);
                // optInt yields 0 when code is missing, so such a reply is treated as a failure.
                if (jsonObject.optInt("code") == 200) {
                    SPUtils.getInstance().put("nickname", nickname);
                    finish();
                } else {
                    Toast1.show("" + jsonObject.optString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
