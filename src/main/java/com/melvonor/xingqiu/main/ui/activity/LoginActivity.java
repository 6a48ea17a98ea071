/*
 * Runs the one-tap login screen. On content ready it binds views, configures the Umeng verify
 * helper's auth page and starts a pre-login, and the pre-login result decides which buttons are
 * shown. A successful pre-login asks for a login token at once. The token listener passes that
 * token to MainViewModel.login, whose result LiveData is observed in observeViewModels. That
 * observer closes the auth page, stores the returned profile and token in SPUtils and opens the
 * next screen. The agreement flag isCheck gates both login buttons, and the auth page's switch
 * control or orLoginBtn leads to LoginPhoneActivity.
 */
package com.melvonor.xingqiu.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.WebActivity;
import com.melvonor.xingqiu.main.bean.LoginBean;
import com.melvonor.xingqiu.main.model.MainViewModel;

/**
 * Extends Hilt_LoginActivity, whose hierarchy supplies onContentReady, observeViewModels,
 * getMLayoutRes and the progress dialog methods used below.
 */
public class LoginActivity extends Hilt_LoginActivity {
    /**
     * 登录按钮
     */
    @BindView(R.id.loginBtn)
    AppCompatTextView loginBtn;

    /**
     * 手机号登录
     */
    @BindView(R.id.orLoginBtn)
    AppCompatTextView orLoginBtn;

    /**
     * 同意协议
     */
    @BindView(R.id.linearCheck)
    LinearLayout linearCheck;

    /**
     * 图标
     */
    @BindView(R.id.checkIv)
    AppCompatImageView checkIv;
    /**
     * Whether the agreement is accepted. It starts false, is flipped by the check views, is forced
     * true when pre-login fails, and is tested before either login button acts.
     */
    private boolean isCheck = false;

    /**
     * 服务条款
     */
    @BindView(R.id.agreementTv)
    AppCompatTextView agreementTv;

    /**
     * 隐私条款
     */
    @BindView(R.id.privacyPolicyTv)
    AppCompatTextView privacyPolicyTv;

    @BindView(R.id.unicomTv)
    AppCompatTextView unicomTv;

    /**
     * 短信验证码
     */
    @BindView(R.id.codeLinear)
    LinearLayout codeLinear;

    /**
     * Shown only after a successful pre-login and hidden when it fails.
     */
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    /**
     * Visible only when pre-login fails, the opposite of linearLayout.
     */
    @BindView(R.id.moneyView)
    View moneyView;
    /**
     * Created in observeViewModels; the token listener checks it for null before logging in.
     */
    private MainViewModel mainViewModel;
    /**
     * Static reference to the latest instance, used as the Toast context in onClick; cleared when
     * that instance is destroyed.
     */
    public static Activity activity;

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        // Views must be bound before setupUmengVerifySdk, because its pre-login callbacks change
        // codeLinear, loginBtn and the other bound views.
        ButterKnife.bind(this);
        this.activity = this;
        setupUmengVerifySdk();
    }

    /**
     * Set in setupUmengVerifySdk; the calls made from callbacks and clicks check it for null
     * first.
     */
    private UMVerifyHelper mPhoneNumberAuthHelper;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so destroying an older
        // instance does not wipe a newer one's.
        if (activity == this) {
            activity = null;
        }
    }

    private void setupUmengVerifySdk() {
        // mTokenResultListener is a field initializer, so it is already built when this runs even
        // though it is declared further down; it receives this helper's token results.
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, mTokenResultListener);
        // Registers the app's auth key with the SDK before any page setup or pre-login call.
        mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_UMENG_VERIFY_SECRET");
        mPhoneNumberAuthHelper.closeAuthPageReturnBack(true);

        // Auth page layout: sizes and offsets are plain numbers passed to the SDK, and the logo
        // and button background are named by resource-name strings rather than ids.
        mPhoneNumberAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setNavHidden(true)
                //logo的图标
                .setLogoImgPath("login_top_img")
                //logo的宽度
                .setLogoWidth(205)
                //logo的高度
                .setLogoHeight(127)

                //设置slogan
                //文字颜色
                .setSloganTextColor(Color.parseColor("#ff909090"))
                //文字大小
                .setSloganTextSize(7)
                //Y轴偏移
                .setSloganOffsetY(270)

                //号码栏Y轴偏移
                .setNumFieldOffsetY(240)
                //设置电话号码颜色
                .setNumberColor(Color.parseColor("#ff000000"))
                //设置电话号码大小
                .setNumberSize(20)

                //登录按钮
                //按钮文字
                .setLogBtnText("一键登录")
                //按钮文字颜色
                .setLogBtnTextColor(Color.parseColor("#ffffffff"))
                //按钮文字大小
                .setLogBtnTextSize(14)
                //按钮宽高
                .setLogBtnWidth(176)
                .setLogBtnHeight(45)
                //按钮背景
                .setLogBtnBackgroundPath("btn_bg_img")
                //按钮偏移Y轴位置
                .setLogBtnOffsetY(300)

                //切换其他方式布局
                //按钮文字
                .setSwitchAccText("其他手机号登录")
                //按钮文字大小
                .setSwitchAccTextSize(14)
                //按钮偏移Y轴位置
                .setSwitchOffsetY(360)

                //勾选框图片
                .setUncheckedImgDrawable(getResources().getDrawable(R.drawable.login_check_false))
                .setCheckedImgDrawable(getResources().getDrawable(R.drawable.login_check_true))

                //协议文字颜色
                .setAppPrivacyColor(Color.parseColor("#ff7b7f8f"), Color.parseColor("#4615F2"))
                //隐私协议弹窗 居中
                .setPrivacyAlertAlignment(Gravity.CENTER)

                .create());

        //自定义点击回调
        mPhoneNumberAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // Maps the SDK control code to a local case: 700001 gives 0, which opens
                // LoginPhoneActivity; a null or any other code keeps -1 and the click is ignored.
                int codeType = -1;
                if (code != null) {
                    switch (code) {
                        case "700001":
                            //跳转其他登录方式
                            codeType = 0;
                            break;
                    }
                }
                switch (codeType) {
                    case 0:
                        startActivity(new Intent(LoginActivity.this, LoginPhoneActivity.class));
                        break;
                }
            }
        });

        // Starts pre-login with a 5000 timeout right after setup; its result picks which of the
        // two layouts the screen shows.
        accelerateLoginPage(5000);
    }

    /**
     * Pre-fetches one-tap login within overTime and switches the screen between two layouts
     * depending on the result.
     */
    public void accelerateLoginPage(int overTime) {
        mPhoneNumberAuthHelper.accelerateLoginPage(overTime, new UMPreLoginResultListener() {
            // Pre-login worked: show loginBtn and linearLayout, restyle orLoginBtn as the
            // secondary choice and hide moneyView. Then request the login token at once with a
            // 5000 timeout, without waiting for a tap on loginBtn.
            @Override
            public void onTokenSuccess(String vendor) {
                codeLinear.setVisibility(View.GONE);
                loginBtn.setVisibility(View.VISIBLE);
                orLoginBtn.setText("其他手机号登录");
                orLoginBtn.setBackgroundResource(R.mipmap.login_or_btn_bg);
                orLoginBtn.setTextColor(Color.parseColor("#ff4615f2"));
                linearLayout.setVisibility(View.VISIBLE);
                moneyView.setVisibility(View.GONE);
                if (null != mPhoneNumberAuthHelper) {
                    mPhoneNumberAuthHelper.getLoginToken(LoginActivity.this, 5000);
                }
            }

            // Pre-login failed: only orLoginBtn stays, restyled as the main phone-login button.
            // isCheck is set true so that button works without ticking the agreement.
            @Override
            public void onTokenFailed(String vendor, String msg) {
                isCheck = true;
                codeLinear.setVisibility(View.GONE);
                loginBtn.setVisibility(View.GONE);
                orLoginBtn.setText("手机号登录");
                orLoginBtn.setBackgroundResource(R.mipmap.btn_bg_img);
                orLoginBtn.setTextColor(Color.parseColor("#ffffffff"));
                linearLayout.setVisibility(View.GONE);
                moneyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Receives getLoginToken results. The raw string is parsed with UMTokenRet.fromJson; a parse
     * error is printed and leaves tokenRet null, so nothing further happens.
     */
    private final UMTokenResultListener mTokenResultListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            UMTokenRet tokenRet = null;
            try {
                tokenRet = UMTokenRet.fromJson(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tokenRet != null) {
                // Only a result whose code is 600000 sends its token on; other codes fall through
                // silently.
                if ("600000".equals(tokenRet.getCode())) {
                    String token = tokenRet.getToken();
                    if (mainViewModel != null) {
                        // Token login passes an empty phone and code, "1" as the third argument
                        // and the token as the fourth. The code screen uses "0" with phone and
                        // code instead. The result arrives in the observer set up in
                        // observeViewModels.
                        mainViewModel.login("", "", "1", "" + token);
                    }
                }
            }
        }

        // A failed token request closes the SDK auth page.
        @Override
        public void onTokenFailed(String s) {
            if (mPhoneNumberAuthHelper != null) {
                mPhoneNumberAuthHelper.quitLoginPage();
            }
        }
    };

    private boolean isPhoneLogin = false;

    @OnClick({R.id.checkIv, R.id.linearCheck, R.id.loginBtn, R.id.orLoginBtn, R.id.agreementTv, R.id.privacyPolicyTv,
            R.id.unicomTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginBtn:
                // Both login buttons refuse to act and show a prompt until isCheck is true.
                if (!isCheck) {
                    Toast.makeText(activity, "请同意服务条款", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mPhoneNumberAuthHelper != null) {
                    // Uses the same 5000 timeout as the automatic request after pre-login.
                    mPhoneNumberAuthHelper.getLoginToken(this, 5000);
                }
                break;
            case R.id.orLoginBtn:
                if (!isCheck) {
                    Toast.makeText(activity, "请同意服务条款", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(LoginActivity.this, LoginPhoneActivity.class));
                break;

            case R.id.checkIv:
            case R.id.linearCheck:
                // checkIv and linearCheck share this case, so tapping either one toggles the flag
                // and swaps the check icon to match.
                if (!isCheck) {
                    checkIv.setImageResource(R.mipmap.login_check_true);
                    isCheck = true;
                } else {
                    checkIv.setImageResource(R.mipmap.login_check_false);
                    isCheck = false;
                }
                break;
            case R.id.agreementTv:
                WebActivity.Companion.openUserProtocol(this);
                break;
            case R.id.privacyPolicyTv:
                WebActivity.Companion.openPrivacyPolicy(this);
                break;
        }
    }

    @Override
    protected void observeViewModels() {
        // The ViewModel is created here, so mainViewModel stays null until this has run.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mainViewModel.getLoginDataSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String json) {
                // Closes the progress dialog and the SDK auth page first, so both go away whatever
                // the response says.
                dismissProgressDialog();
                if (mPhoneNumberAuthHelper != null) {
                    mPhoneNumberAuthHelper.quitLoginPage();
                }
                Gson gson = new Gson();
                // Gson returns null for a null or empty string, which the next check handles. Code
                // 200 with null data does nothing, and any other code shows the server's msg.
                LoginBean loginBean = gson.fromJson(json, LoginBean.class);
                if (loginBean != null) {
                    if (loginBean.getCode() == 200) {
                        if (loginBean.getData() != null) {
                            LoginBean.DataBean dataBean = loginBean.getData();
                            // Stores the profile in the default SPUtils store; each value is
                            // appended to "", so a null field is saved as the text "null".
                            SPUtils.getInstance().put("login_type", dataBean.getLogin_type() + "");
                            SPUtils.getInstance().put("show_id", dataBean.getShow_id() + "");
                            SPUtils.getInstance().put("phone", dataBean.getPhone() + "");
                            SPUtils.getInstance().put("nickname", dataBean.getNickname() + "");
                            SPUtils.getInstance().put("avatar", dataBean.getAvatar() + "");
                            SPUtils.getInstance().put("access_token", dataBean.getAccess_token() + "");
                            SPUtils.getInstance().put("isLoign", true);
                            SPUtils.getInstance().put("uid", dataBean.getUid() + "");
                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            // login_type 1 sets bootStatus_1 and goes to GuideRecruitActivity, and
                            // any other value opens MainActivity. Either way this screen finishes,
                            // so Back does not return to it.
                            if (dataBean.getLogin_type() == 1) {
                                SPUtils.getInstance().put("bootStatus_1", true);
                                startActivity(new Intent(LoginActivity.this, GuideRecruitActivity.class));
                            } else {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            }
                            finish();
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, "" + loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected int getMLayoutRes() {
        // Layout resource that must contain every view bound above.
        return R.layout.activity_login;
    }
}
