/*
 * Attaches the single text view of a prompt row to
 * CreateTitleAdapter.CreateTitleViewHolder.contentTv and releases it on unbind, which throws if
 * the binding was already cleared.
 */
package com.melvonor.xingqiu.project.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class CreateTitleAdapter$CreateTitleViewHolder_ViewBinding implements Unbinder {
  private CreateTitleAdapter.CreateTitleViewHolder target;

  @UiThread
  public CreateTitleAdapter$CreateTitleViewHolder_ViewBinding(
      CreateTitleAdapter.CreateTitleViewHolder target, View source) {
    this.target = target;

    // Throws with a message naming contentTv if the layout lacks the id or the view is not an
    // AppCompatTextView.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CreateTitleAdapter.CreateTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
  }
}
