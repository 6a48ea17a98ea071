package com.melvonor.xingqiu.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.common.core.utils.Toast1;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;
import com.melvonor.xingqiu.main.ui.activity.LoginActivity;
import com.melvonor.xingqiu.main.ui.dialog.LoginOutDialog;
import com.melvonor.xingqiu.project.dialog.PictureSelectorDialog;
import com.melvonor.xingqiu.project.model.ProjectViewModel;

import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;

/**
 * 设置: the user's avatar and nickname (as the home page saved them), a new avatar picked, uploaded
 * and saved through members/userModify, and the ways to the nickname, about and logout.
 */
@AndroidEntryPoint(BaseActivity.class)
public class SetUpActivity extends Hilt_SetUpActivity {
    private ImageView headIv;
    private TextView nameTv;
    private ProjectViewModel projectViewModel;
    /**
     * The address of the uploaded avatar, saved once the server has taken it.
     */
    private String avatar;

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_set_up;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        headIv = findViewById(R.id.headIv);
        nameTv = findViewById(R.id.nameTv);
        findViewById(R.id.blackIv).setOnClickListener(v -> finish());
        findViewById(R.id.headRelate).setOnClickListener(v -> selectAvatar());
        findViewById(R.id.nicknameRelate).setOnClickListener(v -> startActivity(new Intent(this, ModifyNicknameActivity.class)));
        findViewById(R.id.aboutRelate).setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
        findViewById(R.id.loginOutTv).setOnClickListener(v -> {
            LoginOutDialog loginOutDialog = new LoginOutDialog(this);
            // The dialog has cleared the saved user; the login screen starts a new task.
            loginOutDialog.setOutOnClick(() -> {
                // Clearing the task removes this screen and everything below it, so Back can't
                // return into settings after logout.
                startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            });
            loginOutDialog.show();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a nickname changed on ModifyNicknameActivity shows at once.
        nameTv.setText(SPUtils.getInstance().getString("nickname"));
        // Glide ties the load to this activity, so it stops when the activity is destroyed.
        Glide.with(this).load(SPUtils.getInstance().getString("avatar")).into(headIv);
    }

    /**
     * Gallery or camera; the picture is compressed and uploaded by the dialog, and its object
     * address under the upload domain becomes the new avatar.
     */
    private void selectAvatar() {
        PictureSelectorDialog pictureSelectorDialog = PictureSelectorDialog.Companion.show(getSupportFragmentManager());
        pictureSelectorDialog.setOnDialog(new PictureSelectorDialog.OnDialog() {
            @Override
            public void showProgress() {
                showProgressDialog();
            }

            @Override
            public void dismissProgress() {
                dismissProgressDialog();
            }
        });
        pictureSelectorDialog.doOnUploadSucceed((localPath, aliOssPath) -> {
            // The avatar is the saved "domain" prefix joined to the uploaded object path. For
            // example, prefix "D/" and path "p.jpg" give "D/p.jpg". It is kept in the field until
            // the server answers.
            avatar = SPUtils.getInstance().getString("domain") + aliOssPath;
            // The current saved nickname is sent unchanged, because userModify takes both values.
            projectViewModel.userModify(avatar, SPUtils.getInstance().getString("nickname"));
            // The callback is a Kotlin function that returns Unit, so it must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        if (projectViewModel == null) {
            projectViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        }
        projectViewModel.getUserModifySource().observe(this, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("code") == 200) {
                    // Storage is updated only on code 200. A refused avatar leaves the old one
                    // stored, and onResume shows that stored one again.
                    SPUtils.getInstance().put("avatar", avatar);
                    Glide.with(this).load(avatar).into(headIv);
                } else {
                    Toast1.show("" + jsonObject.optString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
