/*
 * Connects an InviteFragment to its inflated view tree. The constructor looks up each required
 * view by id and stores it in the matching fragment field. It also routes clicks on the four
 * clickable rows to the fragment's one onClick method. unbind reverses this: it nulls the
 * fragment's view fields and detaches those click listeners, so the fragment no longer holds the
 * views. The constructor must run on the UI thread after the layout exists, and unbind may run
 * only once per binding.
 */
package com.melvonor.xingqiu.invite.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.project.view.WrapContentHeightViewPager;

public class InviteFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private InviteFragment target;

  /**
   * Raw reference to a clickable row, kept only so unbind can remove its listener after the
   * fragment's own field has been cleared.
   */
  private View faceLinearView;

  private View shareLinearView;

  private View msgLinearView;

  private View linearBtnView;

  @UiThread
  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    View view;
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", WrapContentHeightViewPager.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // One lookup serves both the field and the click handler, which is why the description names
    // the field and onClick together. castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.faceLinear, "field 'faceLinear' and method 'onClick'");
    target.faceLinear = Utils.castView(view, R.id.faceLinear, "field 'faceLinear'", LinearLayout.class);
    faceLinearView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap reaches onClick once. The clicked view is passed through so the shared onClick can tell
    // the four rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareLinear, "field 'shareLinear' and method 'onClick'");
    target.shareLinear = Utils.castView(view, R.id.shareLinear, "field 'shareLinear'", LinearLayout.class);
    shareLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgLinear, "field 'msgLinear' and method 'onClick'");
    target.msgLinear = Utils.castView(view, R.id.msgLinear, "field 'msgLinear'", LinearLayout.class);
    msgLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topLinear = Utils.findRequiredViewAsType(source, R.id.topLinear, "field 'topLinear'", LinearLayout.class);
    target.inviteDescribeTv = Utils.findRequiredViewAsType(source, R.id.invite_describeTv, "field 'inviteDescribeTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.linearBtn, "field 'linearBtn' and method 'onClick'");
    target.linearBtn = Utils.castView(view, R.id.linearBtn, "field 'linearBtn'", LinearLayout.class);
    linearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.handIv = Utils.findRequiredViewAsType(source, R.id.handIv, "field 'handIv'", AppCompatImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", AppCompatTextView.class);
    target.l1 = Utils.findRequiredViewAsType(source, R.id.l1, "field 'l1'", LinearLayout.class);
    target.rewardTv1 = Utils.findRequiredViewAsType(source, R.id.rewardTv_1, "field 'rewardTv1'", AppCompatTextView.class);
    target.rewardTv2 = Utils.findRequiredViewAsType(source, R.id.rewardTv_2, "field 'rewardTv2'", AppCompatTextView.class);
    target.divideintoTv1 = Utils.findRequiredViewAsType(source, R.id.divideintoTv_1, "field 'divideintoTv1'", AppCompatTextView.class);
    target.divideinto2 = Utils.findRequiredViewAsType(source, R.id.divideinto_2, "field 'divideinto2'", AppCompatTextView.class);
    target.accumulateTv = Utils.findRequiredViewAsType(source, R.id.accumulateTv, "field 'accumulateTv'", AppCompatTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    // A second call fails here instead of quietly doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding counts as spent even if a later step
    // throws.
    this.target = null;

    target.tableLayout = null;
    target.viewPager = null;
    target.view = null;
    target.faceLinear = null;
    target.shareLinear = null;
    target.msgLinear = null;
    target.topLinear = null;
    target.inviteDescribeTv = null;
    target.linearBtn = null;
    target.handIv = null;
    target.tv1 = null;
    target.l1 = null;
    target.rewardTv1 = null;
    target.rewardTv2 = null;
    target.divideintoTv1 = null;
    target.divideinto2 = null;
    target.accumulateTv = null;
    target.scrollView = null;

    // Listeners are removed through the stored views, not the fragment fields, because those
    // fields were just set to null.
    faceLinearView.setOnClickListener(null);
    faceLinearView = null;
    shareLinearView.setOnClickListener(null);
    shareLinearView = null;
    msgLinearView.setOnClickListener(null);
    msgLinearView = null;
    linearBtnView.setOnClickListener(null);
    linearBtnView = null;
  }
}
