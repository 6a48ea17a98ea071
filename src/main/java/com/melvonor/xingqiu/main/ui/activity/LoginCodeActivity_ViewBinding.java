/*
 * Binds LoginCodeActivity's views from a root view and sends clicks on the send-code and back
 * views to the activity's onClick. The constructor fills the activity's codeView and sendCode
 * fields. It also keeps its own reference to each clicked view, so that unbind() can detach their
 * listeners later; unbind() works only once.
 */
package com.melvonor.xingqiu.main.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.main.ui.view.VerificationCodeView;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  private View sendCodeView;

  private View backRelateView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, or the
   * required lookups fail.
   */
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.sendCode, "field 'sendCode'", AppCompatTextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back view is looked up for its click only; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.backRelate, "method 'onClick'");
    backRelateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second call throws here, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeView = null;
    target.sendCode = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    backRelateView.setOnClickListener(null);
    backRelateView = null;
  }
}
