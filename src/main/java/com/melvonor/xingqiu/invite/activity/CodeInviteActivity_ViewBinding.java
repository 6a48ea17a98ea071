/*
 * Binds CodeInviteActivity's annotated view fields and click handler to views found in a source
 * hierarchy, and undoes that in unbind. Clicks on both blackIv and codeBtn are debounced and
 * routed to target.onClick. unbind may run only once per binding.
 */
package com.melvonor.xingqiu.invite.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.main.ui.view.RoundImageView;

public class CodeInviteActivity_ViewBinding implements Unbinder {
  private CodeInviteActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View blackIvView;

  private View codeBtnView;

  public CodeInviteActivity_ViewBinding(CodeInviteActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public CodeInviteActivity_ViewBinding(final CodeInviteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is absent or of the wrong type, naming the
    // field in its message.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", YLCircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", AppCompatTextView.class);
    target.showIdTv = Utils.findRequiredViewAsType(source, R.id.showIdTv, "field 'showIdTv'", AppCompatTextView.class);
    target.levelIv = Utils.findRequiredViewAsType(source, R.id.levelIv, "field 'levelIv'", AppCompatImageView.class);
    target.ivMycode = Utils.findRequiredViewAsType(source, R.id.iv_mycode, "field 'ivMycode'", ImageView.class);
    target.codeAvatar = Utils.findRequiredViewAsType(source, R.id.code_avatar, "field 'codeAvatar'", RoundImageView.class);
    target.relateCode = Utils.findRequiredViewAsType(source, R.id.relateCode, "field 'relateCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.blackIv, "method 'onClick'");
    blackIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before handing the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.codeBtn, "method 'onClick'");
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CodeInviteActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's view references.
    target.headIv = null;
    target.nameTv = null;
    target.showIdTv = null;
    target.levelIv = null;
    target.ivMycode = null;
    target.codeAvatar = null;
    target.relateCode = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity referenced after unbind.
    blackIvView.setOnClickListener(null);
    blackIvView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
  }
}
