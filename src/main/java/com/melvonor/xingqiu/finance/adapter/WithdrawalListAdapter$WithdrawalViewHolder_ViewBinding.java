/*
 * Attaches the four text views of a withdrawal log row, showing amount, date, status and bill
 * number, to its holder's fields by id, and clears them on unbind. The constructor is marked for
 * the UI thread and takes the row's own view. unbind is single-use: once target is null, a further
 * call throws IllegalStateException.
 */
package com.melvonor.xingqiu.finance.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class WithdrawalListAdapter$WithdrawalViewHolder_ViewBinding implements Unbinder {
  private WithdrawalListAdapter.WithdrawalViewHolder target;

  @UiThread
  public WithdrawalListAdapter$WithdrawalViewHolder_ViewBinding(
      WithdrawalListAdapter.WithdrawalViewHolder target, View source) {
    this.target = target;

    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", AppCompatTextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", AppCompatTextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", AppCompatTextView.class);
    // numbersTv is looked up the same way as the other three, so the row layout must contain that
    // id or binding throws when the holder is created.
    target.numbersTv = Utils.findRequiredViewAsType(source, R.id.numbersTv, "field 'numbersTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalListAdapter.WithdrawalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.timeTv = null;
    target.stateTv = null;
    // After this, the holder's four view fields are null, so binding data to this holder again
    // would fail.
    target.numbersTv = null;
  }
}
