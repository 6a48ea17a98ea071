/*
 * Connects FinanceFragment to its layout. The constructor looks up each view by id, casts it to
 * the field's type, assigns it, and attaches debounced click listeners that forward to
 * FinanceFragment.onClick. The five clickable views are also kept here so unbind can detach their
 * listeners. unbind clears the fragment's fields and those listeners, and may be called only once
 * per binding.
 */
package com.melvonor.xingqiu.finance.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class FinanceFragment_ViewBinding implements Unbinder {
  private FinanceFragment target;

  /**
   * Held so unbind can still remove the listener after the fragment's own field has been cleared.
   */
  private View detailRelateClickView;

  private View sendTvClickView;

  private View sendRelateClickView;

  private View withdrawalTvClickView;

  private View promptIvClickView;

  @UiThread
  public FinanceFragment_ViewBinding(final FinanceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast; a view of the wrong class fails with the
    // same description text in the error.
    target.theMonthProfitTv = Utils.findRequiredViewAsType(source, R.id.the_month_profitTv, "field 'theMonthProfitTv'", AppCompatTextView.class);
    target.theMonthTv = Utils.findRequiredViewAsType(source, R.id.the_monthTv, "field 'theMonthTv'", AppCompatTextView.class);
    target.lastMonthProfitTv = Utils.findRequiredViewAsType(source, R.id.last_month_profitTv, "field 'lastMonthProfitTv'", AppCompatTextView.class);
    target.lastMonthTv = Utils.findRequiredViewAsType(source, R.id.last_monthTv, "field 'lastMonthTv'", AppCompatTextView.class);
    target.last_monthTv_1 = Utils.findRequiredViewAsType(source, R.id.last_monthTv_1, "field 'last_monthTv_1'", AppCompatTextView.class);
    target.last_monthTv_2 = Utils.findRequiredViewAsType(source, R.id.last_monthTv_2, "field 'last_monthTv_2'", AppCompatTextView.class);
    target.totalProfitTv = Utils.findRequiredViewAsType(source, R.id.total_profitTv, "field 'totalProfitTv'", AppCompatTextView.class);
    // Each clickable view is fetched once into view, then cast for the field, stored for unbind
    // and given a listener, in that order.
    view = Utils.findRequiredView(source, R.id.detailRelate, "field 'detailRelate' and method 'onClick'");
    target.detailRelate = Utils.castView(view, R.id.detailRelate, "field 'detailRelate'", RelativeLayout.class);
    detailRelateClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.diffDaysTv = Utils.findRequiredViewAsType(source, R.id.diff_daysTv, "field 'diffDaysTv'", AppCompatTextView.class);
    target.l2 = Utils.findRequiredViewAsType(source, R.id.l2, "field 'l2'", LinearLayout.class);
    // Same sequence for sendTv, whose clicks reach the grant branch of onClick.
    view = Utils.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onClick'");
    target.sendTv = Utils.castView(view, R.id.sendTv, "field 'sendTv'", AppCompatTextView.class);
    sendTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.theMonthSalaryTv = Utils.findRequiredViewAsType(source, R.id.the_month_salaryTv, "field 'theMonthSalaryTv'", AppCompatTextView.class);
    target.lastMonthSalaryTv = Utils.findRequiredViewAsType(source, R.id.last_month_salaryTv, "field 'lastMonthSalaryTv'", AppCompatTextView.class);
    target.totalSalaryTv = Utils.findRequiredViewAsType(source, R.id.total_salaryTv, "field 'totalSalaryTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.sendRelate, "field 'sendRelate' and method 'onClick'");
    target.sendRelate = Utils.castView(view, R.id.sendRelate, "field 'sendRelate'", LinearLayout.class);
    sendRelateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawalTv, "field 'withdrawalTv' and method 'onClick'");
    target.withdrawalTv = Utils.castView(view, R.id.withdrawalTv, "field 'withdrawalTv'", AppCompatTextView.class);
    withdrawalTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.netProfitTv = Utils.findRequiredViewAsType(source, R.id.net_profitTv, "field 'netProfitTv'", AppCompatTextView.class);
    target.totalNetProfitTv = Utils.findRequiredViewAsType(source, R.id.total_net_profitTv, "field 'totalNetProfitTv'", AppCompatTextView.class);
    target.residueProfitTv = Utils.findRequiredViewAsType(source, R.id.residue_profitTv, "field 'residueProfitTv'", AppCompatTextView.class);
    target.withdrawalLinear = Utils.findRequiredViewAsType(source, R.id.withdrawalLinear, "field 'withdrawalLinear'", LinearLayout.class);
    // The prompt image follows the same sequence and reaches the web-page branch.
    view = Utils.findRequiredView(source, R.id.promptIv, "field 'promptIv' and method 'onClick'");
    target.promptIv = Utils.castView(view, R.id.promptIv, "field 'promptIv'", AppCompatImageView.class);
    promptIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.theMonthTv1 = Utils.findRequiredViewAsType(source, R.id.the_monthTv_1, "field 'theMonthTv1'", AppCompatTextView.class);
    target.theMonthTv2 = Utils.findRequiredViewAsType(source, R.id.the_monthTv_2, "field 'theMonthTv2'", AppCompatTextView.class);
    // The last lookup; once the constructor returns, every @BindView field of the fragment is
    // non-null.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceFragment target = this.target;
    // Copying target to a local and nulling the field first makes a second call throw
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree, and any later use
    // in the fragment sees null.
    target.theMonthProfitTv = null;
    target.theMonthTv = null;
    target.lastMonthProfitTv = null;
    target.lastMonthTv = null;
    target.last_monthTv_1 = null;
    target.last_monthTv_2 = null;
    target.totalProfitTv = null;
    target.detailRelate = null;
    target.diffDaysTv = null;
    target.l2 = null;
    target.sendTv = null;
    target.theMonthSalaryTv = null;
    target.lastMonthSalaryTv = null;
    target.totalSalaryTv = null;
    target.sendRelate = null;
    target.withdrawalTv = null;
    target.netProfitTv = null;
    target.totalNetProfitTv = null;
    target.residueProfitTv = null;
    target.withdrawalLinear = null;
    target.promptIv = null;
    target.theMonthTv1 = null;
    target.theMonthTv2 = null;
    target.titleTv = null;

    // Removing the listeners stops the detached views from holding a path back to the fragment
    // through the anonymous listeners.
    detailRelateClickView.setOnClickListener(null);
    detailRelateClickView = null;
    sendTvClickView.setOnClickListener(null);
    sendTvClickView = null;
    sendRelateClickView.setOnClickListener(null);
    sendRelateClickView = null;
    withdrawalTvClickView.setOnClickListener(null);
    withdrawalTvClickView = null;
    promptIvClickView.setOnClickListener(null);
    promptIvClickView = null;
  }
}
