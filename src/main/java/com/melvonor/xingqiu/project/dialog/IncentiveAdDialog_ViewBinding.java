/*
 * Wires the dialog's button and close icon to its onClick method by id. It keeps a reference to
 * each view so unbind can remove the listeners. Views are found in the window decor view unless a
 * source view is given.
 */
package com.melvonor.xingqiu.project.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class IncentiveAdDialog_ViewBinding implements Unbinder {
  private IncentiveAdDialog target;

  private View btnTv;

  private View closeIv;

  @UiThread
  public IncentiveAdDialog_ViewBinding(IncentiveAdDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncentiveAdDialog_ViewBinding(final IncentiveAdDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnTv, "method 'onClick'");
    btnTv = view;
    // ButterKnife's debouncing listener ignores quick repeat clicks, so a double tap does not call
    // onClick twice before the dialog closes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeIv, "method 'onClick'");
    closeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. The first one nulls target, then clears both listeners so the views
    // no longer call into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnTv.setOnClickListener(null);
    btnTv = null;
    closeIv.setOnClickListener(null);
    closeIv = null;
  }
}
