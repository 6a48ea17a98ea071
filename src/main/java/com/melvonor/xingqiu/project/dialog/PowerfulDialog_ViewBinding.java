/*
 * Connects a PowerfulDialog to its layout. It looks up the feed container and both text views by
 * id, assigns them to the dialog's fields, and routes clicks on the action button and the close
 * icon to onClick. unbind reverses all of this and may run only once.
 */
package com.melvonor.xingqiu.project.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class PowerfulDialog_ViewBinding implements Unbinder {
  private PowerfulDialog target;

  private View btnTVView;

  private View closeIvView;

  @UiThread
  public PowerfulDialog_ViewBinding(PowerfulDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the window's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerfulDialog_ViewBinding(final PowerfulDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.mFeedContainer = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFeedContainer'", FrameLayout.class);
    target.profitNumTv = Utils.findRequiredViewAsType(source, R.id.profit_numTv, "field 'profitNumTv'", AppCompatTextView.class);
    target.fireNumTv = Utils.findRequiredViewAsType(source, R.id.fire_numTv, "field 'fireNumTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnTV, "method 'onClick'");
    btnTVView = view;
    // The debouncing listener drops a second click that arrives before its posted reset runs, so a
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeIv, "method 'onClick'");
    closeIvView = view;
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
    PowerfulDialog target = this.target;
    // A second unbind throws here, because target is set to null right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedContainer = null;
    target.profitNumTv = null;
    target.fireNumTv = null;

    // The click views are kept as fields so their listeners can be detached here.
    btnTVView.setOnClickListener(null);
    btnTVView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
