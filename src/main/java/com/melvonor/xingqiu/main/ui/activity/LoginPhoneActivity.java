/*
 * Collects a phone number and consent to the service terms, asks MainViewModel to send a login
 * code, and moves on to LoginCodeActivity when the reply reports success. Clicks arrive through
 * onClick, which checks the input and the isCheck flag before it shows a progress dialog and calls
 * sendCode. The reply comes back as a JSON string on the view model's send-code data and is
 * handled in observeViewModels. mainViewModel is set only in observeViewModels and the send button
 * uses it, so that setup has to run before a send click.
 */
package com.melvonor.xingqiu.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.WebActivity;
import com.melvonor.xingqiu.main.model.MainViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import org.json.JSONObject;

@AndroidEntryPoint
public class LoginPhoneActivity extends Hilt_LoginPhoneActivity {
    private MainViewModel mainViewModel;
    @BindView(R.id.phoneEt)
    AppCompatEditText phoneEt;
    @BindView(R.id.checkIv)
    AppCompatImageView checkIv;
    @BindView(R.id.linearCheck)
    LinearLayout linearCheck;
    @BindView(R.id.agreementTv)
    AppCompatTextView agreementTv;
    @BindView(R.id.privacyPolicyTv)
    AppCompatTextView privacyPolicyTv;
    /**
     * Tracks the consent toggle; it starts false, so a send is refused until the check row is
     * tapped once.
     */
    private boolean isCheck = false;

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        // Closes the login screen held in LoginActivity's static activity field, if there is one,
        // so it is not left behind this screen.
        if (LoginActivity.activity != null) {
            LoginActivity.activity.finish();
        }
        phoneEt.addTextChangedListener(new TextWatcher() {
            boolean hint;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows the hint in 14sp normal type; any text switches the field to
                // 20sp bold.
                if (s.length() == 0) {
                    hint = true;
                    phoneEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    phoneEt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    hint = false;
                    phoneEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    phoneEt.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Focuses the field and asks for the soft keyboard so typing can start at once.
        phoneEt.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(phoneEt, InputMethodManager.SHOW_IMPLICIT);
    }


    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_login_phone;
    }


    @OnClick({R.id.btnIv, R.id.privacyPolicyTv, R.id.agreementTv, R.id.linearCheck, R.id.backRelate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnIv:
                if (TextUtils.isEmpty(phoneEt.getText().toString())) {
                    Toast.makeText(LoginPhoneActivity.this, "手机号不能为空，请输入手机号后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a minimum length is enforced: for example, 10 digits are rejected, while 11
                // or more pass.
                if (phoneEt.getText().toString().length() < 11) {
                    Toast.makeText(LoginPhoneActivity.this, "手机号格式有误，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isCheck) {
                    Toast.makeText(LoginPhoneActivity.this, "请同意服务条款", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog stays up until the reply reaches the observer in observeViewModels.
                showProgressDialog();
                mainViewModel.sendCode(phoneEt.getText().toString() + "");
                break;
            case R.id.linearCheck:
                // Each tap flips isCheck and swaps the icon to match.
                if (!isCheck) {
                    checkIv.setImageResource(R.mipmap.login_check_true);
                    isCheck = true;
                } else {
                    checkIv.setImageResource(R.mipmap.login_check_false);
                    isCheck = false;
                }
                break;
            case R.id.agreementTv:
                WebActivity.Companion.openUserProtocol(LoginPhoneActivity.this);
                break;
            case R.id.privacyPolicyTv:
                WebActivity.Companion.openPrivacyPolicy(LoginPhoneActivity.this);
                break;
            case R.id.backRelate:
                finish();
                break;
        }
    }


    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        if (mainViewModel == null) {
            mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        }
        mainViewModel.getSendCodeDataSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                // Dismissed before parsing, so the dialog closes even when the reply cannot be
                // parsed.
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // optInt yields 0 and optString an empty string when a key is absent, so a
                    // reply without code falls to the failure branch and shows its msg.
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 200) {
                        Toast.makeText(LoginPhoneActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                        // The phone extra is read from the field when the reply arrives. This
                        // screen then finishes, so back from the code screen does not return to
                        // it.
                        startActivity(new Intent(LoginPhoneActivity.this, LoginCodeActivity.class).putExtra("phone", phoneEt.getText().toString() + ""));
                        finish();
                    } else {
                        Toast.makeText(LoginPhoneActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; no toast appears and the screen stays open.
                    e.printStackTrace();
                }
            }

        });
    }
}
