/*
 * Binds LoginActivity's views in the ButterKnife pattern. The constructor looks up each required
 * view under the given root and stores it in the activity's fields. For the seven views in the
 * @OnClick list, it also installs a debouncing listener that forwards the tap to
 * LoginActivity.onClick. It keeps its own reference to each clickable view so unbind can detach
 * the listeners after clearing the activity's fields. codeLinear, linearLayout and moneyView are
 * bound without listeners.
 */
package com.melvonor.xingqiu.main.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept apart from the activity's fields because unbind nulls those fields
   * before it removes the listeners.
   */
  private View loginBtnView;

  private View orLoginBtnView;

  private View checkIvView;

  private View linearCheckView;

  private View agreementTvView;

  private View privacyPolicyTvView;

  private View unicomTvView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or the required lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view goes through the same steps: find it, cast it into the field, remember
    // it for unbind, then attach a listener. The text names the field and method for the error
    // raised when the id is missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", AppCompatTextView.class);
    loginBtnView = view;
    // DebouncingOnClickListener filters repeated clicks before calling doClick. doClick passes the
    // tapped view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.orLoginBtn, "field 'orLoginBtn' and method 'onClick'");
    target.orLoginBtn = Utils.castView(view, R.id.orLoginBtn, "field 'orLoginBtn'", AppCompatTextView.class);
    orLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkIv, "field 'checkIv' and method 'onClick'");
    target.checkIv = Utils.castView(view, R.id.checkIv, "field 'checkIv'", AppCompatImageView.class);
    checkIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearCheck, "field 'linearCheck' and method 'onClick'");
    target.linearCheck = Utils.castView(view, R.id.linearCheck, "field 'linearCheck'", LinearLayout.class);
    linearCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreementTv, "field 'agreementTv' and method 'onClick'");
    target.agreementTv = Utils.castView(view, R.id.agreementTv, "field 'agreementTv'", AppCompatTextView.class);
    agreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicyTv, "field 'privacyPolicyTv' and method 'onClick'");
    target.privacyPolicyTv = Utils.castView(view, R.id.privacyPolicyTv, "field 'privacyPolicyTv'", AppCompatTextView.class);
    privacyPolicyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unicomTv, "field 'unicomTv' and method 'onClick'");
    target.unicomTv = Utils.castView(view, R.id.unicomTv, "field 'unicomTv'", AppCompatTextView.class);
    unicomTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These three views get no click handler, so only the field is filled; findRequiredViewAsType
    // combines the lookup and the cast.
    target.codeLinear = Utils.findRequiredViewAsType(source, R.id.codeLinear, "field 'codeLinear'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // moneyView is a plain View field, so no cast is needed.
    target.moneyView = Utils.findRequiredView(source, R.id.moneyView, "field 'moneyView'");
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field in the activity, dropping its view references.
    target.loginBtn = null;
    target.orLoginBtn = null;
    target.checkIv = null;
    target.linearCheck = null;
    target.agreementTv = null;
    target.privacyPolicyTv = null;
    target.unicomTv = null;
    target.codeLinear = null;
    target.linearLayout = null;
    target.moneyView = null;

    // Removes each listener, since every listener captures the activity through target, then drops
    // the view reference.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    orLoginBtnView.setOnClickListener(null);
    orLoginBtnView = null;
    checkIvView.setOnClickListener(null);
    checkIvView = null;
    linearCheckView.setOnClickListener(null);
    linearCheckView = null;
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
    privacyPolicyTvView.setOnClickListener(null);
    privacyPolicyTvView = null;
    unicomTvView.setOnClickListener(null);
    unicomTvView = null;
  }
}
