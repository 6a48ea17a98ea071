/*
 * Fills the six view fields of a welfare list row holder from its item view and empties them again
 * on unbind. It is reached from the holder constructor through ButterKnife.bind, so every row
 * layout the adapter inflates must contain all six ids.
 */
package com.melvonor.xingqiu.lounge.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.melvonor.xingqiu.R;

/**
 * 福利
 */
public class WalkItemAdapter$WalkItemViewHolder_ViewBinding implements Unbinder {
  private WalkItemAdapter.WalkItemViewHolder target;

  public WalkItemAdapter$WalkItemViewHolder_ViewBinding(WalkItemAdapter.WalkItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view type differs. The button text field
    // reads the id button_txt.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", YLCircleImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    target.labelIv = Utils.findRequiredViewAsType(source, R.id.labelIv, "field 'labelIv'", AppCompatImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", AppCompatTextView.class);
    target.buttonTxt = Utils.findRequiredViewAsType(source, R.id.button_txt, "field 'buttonTxt'", AppCompatTextView.class);
    target.btnLinear = Utils.findRequiredViewAsType(source, R.id.btnLinear, "field 'btnLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WalkItemAdapter.WalkItemViewHolder target = this.target;
    // Clearing twice throws. The saved local target lets the fields be nulled after this binding
    // has dropped its own reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.titleTv = null;
    target.labelIv = null;
    target.contentTv = null;
    target.buttonTxt = null;
    target.btnLinear = null;
  }
}
