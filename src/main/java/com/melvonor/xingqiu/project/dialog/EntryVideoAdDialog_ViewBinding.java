/*
 * Attaches the two text views of EntryVideoAdDialog by id and detaches them again on unbind. The
 * views are looked up in the dialog's window decor view unless a source view is given.
 */
package com.melvonor.xingqiu.project.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class EntryVideoAdDialog_ViewBinding implements Unbinder {
  private EntryVideoAdDialog target;

  @UiThread
  public EntryVideoAdDialog_ViewBinding(EntryVideoAdDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryVideoAdDialog_ViewBinding(EntryVideoAdDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an AppCompatTextView.
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.goldTv, "field 'goldTv'", AppCompatTextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryVideoAdDialog target = this.target;
    // The first call clears the target reference, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goldTv = null;
    target.timeTv = null;
  }
}
