/*
 * Connects SignActivity's annotated fields to views found under a root view, and sends clicks on
 * btnTV and linearView to SignActivity.onClick through debouncing listeners. unbind reverses this
 * by clearing the target, nulling every bound field and detaching both listeners. Every lookup is
 * required, so a layout missing any of these ids throws with the field description given.
 */
package com.melvonor.xingqiu.project.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View btnTvView;

  private View linearViewView;

  public SignActivity_ViewBinding(SignActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.textTv, "field 'textTv'", AppCompatTextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'levelTv'", AppCompatTextView.class);
    target.totalDaysTv = Utils.findRequiredViewAsType(source, R.id.total_daysTv, "field 'totalDaysTv'", AppCompatTextView.class);
    target.linearSign = Utils.findRequiredViewAsType(source, R.id.linearSign, "field 'linearSign'", LinearLayout.class);
    target.rvLinear = Utils.findRequiredViewAsType(source, R.id.rvLinear, "field 'rvLinear'", LinearLayout.class);
    target.rewardTv = Utils.findRequiredViewAsType(source, R.id.rewardTv, "field 'rewardTv'", AppCompatTextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    View view;
    // The plain View lookup is kept so the same object can be both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btnTV, "field 'btnTV' and method 'onClick'");
    target.btnTV = Utils.castView(view, R.id.btnTV, "field 'btnTV'", AppCompatTextView.class);
    btnTvView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances. A second
    // click that arrives before the main thread re-enables it is dropped, and onClick then applies
    // its own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottomTv, "field 'bottomTv'", AppCompatTextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.linearView, "field 'linearView' and method 'onClick'");
    target.linearView = Utils.castView(view, R.id.linearView, "field 'linearView'", LinearLayout.class);
    linearViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind finds target null and throws, because the first call clears it before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textTv = null;
    target.levelTv = null;
    target.totalDaysTv = null;
    target.linearSign = null;
    target.rvLinear = null;
    target.rewardTv = null;
    target.linear = null;
    target.btnTV = null;
    target.bottomTv = null;
    target.linearLayout = null;
    target.titleTv = null;
    target.linearView = null;

    // Removing the listeners drops the views' references, through the anonymous listeners, to the
    // old target.
    btnTvView.setOnClickListener(null);
    btnTvView = null;
    linearViewView.setOnClickListener(null);
    linearViewView = null;
  }
}
