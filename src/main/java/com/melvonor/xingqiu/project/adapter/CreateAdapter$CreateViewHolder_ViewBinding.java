/*
 * Binds CreateAdapter.CreateViewHolder's imgIv to the R.id.imgIv view of a row and clears it again
 * on unbind. ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.melvonor.xingqiu.project.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class CreateAdapter$CreateViewHolder_ViewBinding implements Unbinder {
  private CreateAdapter.CreateViewHolder target;

  public CreateAdapter$CreateViewHolder_ViewBinding(CreateAdapter.CreateViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or if that view is not an
    // AppCompatImageView.
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.imgIv, "field 'imgIv'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    CreateAdapter.CreateViewHolder target = this.target;
    // The target is dropped after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIv = null;
  }
}
