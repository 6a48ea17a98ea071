/*
 * Connects the two sign-state layouts and the reward and day labels of a sign-in row to
 * SignAdapter.SignViewHolder fields. On unbind it drops those references and clears target, so the
 * binding cannot be released twice.
 */
package com.melvonor.xingqiu.project.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class SignAdapter$SignViewHolder_ViewBinding implements Unbinder {
  private SignAdapter.SignViewHolder target;

  @UiThread
  public SignAdapter$SignViewHolder_ViewBinding(SignAdapter.SignViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another type, throws with a message
    // naming the field.
    target.signlinear_false = Utils.findRequiredViewAsType(source, R.id.signlinear_false, "field 'signlinear_false'", LinearLayout.class);
    target.signlinear_true = Utils.findRequiredViewAsType(source, R.id.signlinear_true, "field 'signlinear_true'", LinearLayout.class);
    target.rewardTv = Utils.findRequiredViewAsType(source, R.id.rewardTv, "field 'rewardTv'", AppCompatTextView.class);
    target.daysTv = Utils.findRequiredViewAsType(source, R.id.daysTv, "field 'daysTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SignAdapter.SignViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means the check above catches a repeated unbind.
    this.target = null;

    target.signlinear_false = null;
    target.signlinear_true = null;
    target.rewardTv = null;
    target.daysTv = null;
  }
}
