/*
 * Connects LoginPhoneActivity to its layout: it looks up the phone input, check icon, check row
 * and both policy links by id and stores them in the activity's fields. Clicks on the check row,
 * both links, the back view and the send button all go to the single onClick, which switches on
 * the view id. Each clickable view is also kept here so that unbind() can remove its listener and
 * then clear the activity's fields; unbind() works once and throws after that.
 */
package com.melvonor.xingqiu.main.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null state marks the bindings as cleared.
   */
  private LoginPhoneActivity target;

  private View linearCheckView;

  private View agreementTvView;

  private View privacyPolicyTvView;

  private View backRelateView;

  private View btnIvView;

  /**
   * Roots all lookups at the window's decor view, so this must run after the content view is set.
   */
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Any required id missing from the layout, or bound to a view of another type, makes the
    // lookup throw rather than leave a null field.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", AppCompatEditText.class);
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.checkIv, "field 'checkIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.linearCheck, "field 'linearCheck' and method 'onClick'");
    target.linearCheck = Utils.castView(view, R.id.linearCheck, "field 'linearCheck'", LinearLayout.class);
    linearCheckView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to onClick.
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
    // Back and send are wired for clicks only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.backRelate, "method 'onClick'");
    backRelateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIv, "method 'onClick'");
    btnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.checkIv = null;
    target.linearCheck = null;
    target.agreementTv = null;
    target.privacyPolicyTv = null;

    // Listeners are cleared so the views no longer call into the released activity.
    linearCheckView.setOnClickListener(null);
    linearCheckView = null;
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
    privacyPolicyTvView.setOnClickListener(null);
    privacyPolicyTvView = null;
    backRelateView.setOnClickListener(null);
    backRelateView = null;
    btnIvView.setOnClickListener(null);
    btnIvView = null;
  }
}
