/*
 * Wires the four annotated views of CreateListAdapter.CreateListViewHolder to their ids in a style
 * row, then releases them in unbind. The holder's constructor triggers this through
 * ButterKnife.bind.
 */
package com.melvonor.xingqiu.project.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.melvonor.xingqiu.R;

public class CreateListAdapter$CreateListViewHolder_ViewBinding implements Unbinder {
  private CreateListAdapter.CreateListViewHolder target;

  public CreateListAdapter$CreateListViewHolder_ViewBinding(
      CreateListAdapter.CreateListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout or if the view has a
    // different type. A row layout lacking relate, headIv, nameTv or crownIv therefore fails when
    // the holder is created.
    target.relate = Utils.findRequiredViewAsType(source, R.id.relate, "field 'relate'", RelativeLayout.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", YLCircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", AppCompatTextView.class);
    target.crownIv = Utils.findRequiredViewAsType(source, R.id.crownIv, "field 'crownIv'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    CreateListAdapter.CreateListViewHolder target = this.target;
    // After the first unbind the target is null, so unbinding twice throws rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views once the binding is
    // cleared.
    target.relate = null;
    target.headIv = null;
    target.nameTv = null;
    target.crownIv = null;
  }
}
