/*
 * Connects LoopingTextAdapter.TextViewHolder's textView to R.id.textView and clears it on unbind.
 * It is created through ButterKnife.bind in the holder's constructor.
 */
package com.melvonor.xingqiu.project.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class LoopingTextAdapter$TextViewHolder_ViewBinding implements Unbinder {
  private LoopingTextAdapter.TextViewHolder target;

  public LoopingTextAdapter$TextViewHolder_ViewBinding(
      LoopingTextAdapter.TextViewHolder target, View source) {
    this.target = target;

    // Throws when the item layout lacks this id or when the view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoopingTextAdapter.TextViewHolder target = this.target;
    // Unbinding twice fails here because the first call dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
