/*
 * Attaches the background layout and the name text of a withdrawal option row to its holder by id,
 * and detaches them on unbind. unbind may be called only once; a second call throws
 * IllegalStateException.
 */
package com.melvonor.xingqiu.finance.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class WithdrawalAdapter$WithdrawalViewHolder_ViewBinding implements Unbinder {
  private WithdrawalAdapter.WithdrawalViewHolder target;

  @UiThread
  public WithdrawalAdapter$WithdrawalViewHolder_ViewBinding(
      WithdrawalAdapter.WithdrawalViewHolder target, View source) {
    this.target = target;

    // relate must exist in the row as a RelativeLayout, otherwise the lookup throws when the
    // holder is created.
    target.relate = Utils.findRequiredViewAsType(source, R.id.relate, "field 'relate'", RelativeLayout.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.numberTv, "field 'numberTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalAdapter.WithdrawalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relate = null;
    target.numberTv = null;
  }
}
