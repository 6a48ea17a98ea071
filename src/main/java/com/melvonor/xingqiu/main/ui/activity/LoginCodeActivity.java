/*
 * Runs the SMS-code step of phone login. It reads the phone number from the Intent and starts a
 * countdown on the resend button at once. When VerificationCodeView reports a complete code, it
 * shows progress and calls MainViewModel.login with that phone and code. The countdown is a
 * Handler message that reposts itself every second until it reaches zero; the resend button
 * restarts it and asks the ViewModel to send a new code. Results come back through the LiveData
 * observed in observeViewModels, which stores the profile and opens the next screen.
 */
package com.melvonor.xingqiu.main.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.main.bean.LoginBean;
import com.melvonor.xingqiu.main.model.MainViewModel;
import com.melvonor.xingqiu.main.ui.view.VerificationCodeView;
import com.melvonor.xingqiu.main.utils.ClickUtil;

public class LoginCodeActivity extends Hilt_LoginCodeActivity {
    @BindView(R.id.codeView)
    VerificationCodeView codeView;

    @BindView(R.id.sendCode)
    AppCompatTextView sendCode;

    private String ai_nickname, code, phone;
    private int ai_pid;

    /**
     * Message id for every countdown tick, also used by onDestroy to drop pending ticks.
     */
    private final int WHAT_SMS = 1907;

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        // Null if the Intent has no phone extra; phone + "" below then becomes the text "null".
        phone = getIntent().getStringExtra("phone");
        // Starts the countdown as soon as the screen opens.
        handler.sendEmptyMessage(WHAT_SMS);
        codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View view, String content) {
                // Tracks partial input so code always matches what the view holds.
                code = content;
            }

            @Override
            public void onComplete(View view, String content) {
                code = content;
                // The progress dialog is dismissed by the login observer; mainViewModel must
                // already have been created in observeViewModels.
                showProgressDialog();
                mainViewModel.login(phone + "", code, "0", "");
            }
        });

        // Keeps the soft keyboard shown for code entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private MainViewModel mainViewModel;
    /**
     * Seconds left in the countdown; reset to 60 when a countdown ends.
     */
    int num = 60;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_SMS) {
                sendCode.setTextColor(Color.parseColor("#4615F2"));
                sendCode.setClickable(false);
                // num drops before display, so the immediate first tick shows 59秒 and values under
                // 10 get a leading zero (9 becomes 09秒). The 60th tick, 59 seconds after the
                // first, reaches 0, and its 00秒 is replaced by the resend text below.
                num--;
                if (num < 10) {
                    sendCode.setText("0" + num + "秒");
                } else sendCode.setText(num + "秒");
                if (num <= 0) {
                    // Unclickable while counting, so a tap cannot start a second chain of ticks.
                    sendCode.setClickable(true);
                    sendCode.setText("重新发送");
                    num = 60;
                    sendCode.setTextColor(Color.parseColor("#4615F2"));
                } else {
                    // Not yet zero, so the next tick is scheduled one second later.
                    handler.sendEmptyMessageDelayed(WHAT_SMS, 1000);
                }
            }
        }
    };

    @OnClick({R.id.backRelate, R.id.sendCode})
    public void onClick(View view) {
        // Continues only when ClickUtil.isFastClick() returns true; otherwise the tap is dropped.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.backRelate:
                finish();
                break;
            case R.id.sendCode:
                // Restarts the countdown from the current num and asks the ViewModel to send a new
                // code to phone.
                handler.sendEmptyMessage(WHAT_SMS);
                mainViewModel.sendCode(phone + "");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks before teardown, so no tick touches sendCode after the screen is
        // destroyed.
        handler.removeMessages(WHAT_SMS);
        super.onDestroy();
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        // Creates the ViewModel only once; onComplete and onClick rely on it being set here.
        if (mainViewModel == null) {
            mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        }
        mainViewModel.getLoginDataSource().observe(this, data -> {
            dismissProgressDialog();
            // Parse and storage errors are printed and swallowed, so a bad response only dismisses
            // the dialog.
            try {
                Gson gson = new Gson();
                LoginBean loginBean = gson.fromJson(data, LoginBean.class);
                if (loginBean != null) {
                    // Code 200 with data stores the profile in SPUtils, then opens
                    // GuideRecruitActivity for login_type 1 or MainActivity otherwise, and
                    // finishes. Code 200 without data does nothing, and any other code shows msg.
                    if (loginBean.getCode() == 200) {
                        if (loginBean.getData() != null) {
                            LoginBean.DataBean dataBean = loginBean.getData();
                            SPUtils.getInstance().put("login_type", dataBean.getLogin_type() + "");
                            SPUtils.getInstance().put("show_id", dataBean.getShow_id() + "");
                            SPUtils.getInstance().put("phone", dataBean.getPhone() + "");
                            SPUtils.getInstance().put("nickname", dataBean.getNickname() + "");
                            SPUtils.getInstance().put("avatar", dataBean.getAvatar() + "");
                            SPUtils.getInstance().put("access_token", dataBean.getAccess_token() + "");
                            SPUtils.getInstance().put("isLoign", true);
                            SPUtils.getInstance().put("uid", dataBean.getUid() + "");
                            Toast.makeText(LoginCodeActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            if (dataBean.getLogin_type() == 1) {
                                SPUtils.getInstance().put("bootStatus_1", true);
                                startActivity(new Intent(LoginCodeActivity.this, GuideRecruitActivity.class));
                            } else {
                                startActivity(new Intent(LoginCodeActivity.this, MainActivity.class));
                            }
                            finish();
                        }
                    } else {
                        Toast.makeText(LoginCodeActivity.this, "" + loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
    }

    @Override
    protected int getMLayoutRes() {
        // Layout that must hold codeView, sendCode and backRelate.
        return R.layout.activity_login_code;
    }
}
