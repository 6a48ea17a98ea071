/*
 * Binds the four views of a size-list row to the fields of a
 * CreateSizeListAdapter.CreateListViewHolder and later releases them. The constructor must run
 * before the holder's fields are read, and unbind may be called only once.
 */
package com.melvonor.xingqiu.project.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.melvonor.xingqiu.R;

public class CreateSizeListAdapter$CreateListViewHolder_ViewBinding implements Unbinder {
  private CreateSizeListAdapter.CreateListViewHolder target;

  @UiThread
  public CreateSizeListAdapter$CreateListViewHolder_ViewBinding(
      CreateSizeListAdapter.CreateListViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. It throws with
    // a message naming the field if the view is absent or of another type.
    target.relate = Utils.findRequiredViewAsType(source, R.id.relate, "field 'relate'", RelativeLayout.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", YLCircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", AppCompatTextView.class);
    target.crownIv = Utils.findRequiredViewAsType(source, R.id.crownIv, "field 'crownIv'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    CreateSizeListAdapter.CreateListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above instead of
    // silently passing.
    this.target = null;

    target.relate = null;
    target.headIv = null;
    target.nameTv = null;
    target.crownIv = null;
  }
}
