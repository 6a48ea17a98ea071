/*
 * Fills a list row holder's six view fields by looking each one up by id in the row view, and
 * clears them again on unbind. Utils.findRequiredViewAsType throws if an id is missing or its view
 * is not of the requested type, and puts the field name in the message. The binding keeps the
 * holder as its target until unbind, which can run only once.
 */
package com.melvonor.xingqiu.invite.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class InviteListAdapter$GradeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written here; it is set to null on unbind so that a second call can be
   * detected.
   */
  private InviteListAdapter.GradeViewHolder target;

  public InviteListAdapter$GradeViewHolder_ViewBinding(InviteListAdapter.GradeViewHolder target,
      View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", AppCompatImageView.class);
    target.headRelate = Utils.findRequiredViewAsType(source, R.id.headRelate, "field 'headRelate'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", AppCompatTextView.class);
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.goldTv, "field 'goldTv'", AppCompatTextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    InviteListAdapter.GradeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails the check above.
    this.target = null;

    target.headIv = null;
    target.headRelate = null;
    target.titleTv = null;
    target.contentTv = null;
    target.goldTv = null;
    target.timeTv = null;
  }
}
