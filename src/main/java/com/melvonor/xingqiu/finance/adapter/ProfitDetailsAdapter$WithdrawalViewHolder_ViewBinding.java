/*
 * Attaches the three text views of a profit-details row to the fields of its holder, looking each
 * one up by id inside the row view, and detaches them again on unbind. The constructor fills the
 * holder's fields. unbind works only once, after which the holder's view fields are null.
 */
package com.melvonor.xingqiu.finance.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class ProfitDetailsAdapter$WithdrawalViewHolder_ViewBinding implements Unbinder {
  private ProfitDetailsAdapter.WithdrawalViewHolder target;

  @UiThread
  public ProfitDetailsAdapter$WithdrawalViewHolder_ViewBinding(
      ProfitDetailsAdapter.WithdrawalViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row view has no view with this id, so a layout missing
    // moneyTv, timeTv or stateTv fails as soon as the holder is built.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", AppCompatTextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", AppCompatTextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitDetailsAdapter.WithdrawalViewHolder target = this.target;
    // A second call throws instead of doing nothing, because target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.timeTv = null;
    target.stateTv = null;
  }
}
