/*
 * Looks up the seven views of ShowVideoDialog from its window and assigns them to the dialog's
 * fields. The button row and the close text also get debouncing click listeners, and both forward
 * to the dialog's single onClick, which tells them apart by view id. unbind clears every field and
 * both listeners, and may run only once.
 */
package com.melvonor.xingqiu.lounge.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class ShowVideoDialog_ViewBinding implements Unbinder {
  private ShowVideoDialog target;

  private View btnLinearView;

  private View closeTvView;

  public ShowVideoDialog_ViewBinding(ShowVideoDialog target) {
    // Uses the decor view, so the dialog's content must already be in place; if any of the seven
    // ids is missing, the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ShowVideoDialog_ViewBinding(final ShowVideoDialog target, View source) {
    this.target = target;

    View view;
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", AppCompatImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", AppCompatTextView.class);
    target.btnTv = Utils.findRequiredViewAsType(source, R.id.btnTv, "field 'btnTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnLinear, "field 'btnLinear' and method 'onClick'");
    target.btnLinear = Utils.castView(view, R.id.btnLinear, "field 'btnLinear'", LinearLayout.class);
    btnLinearView = view;
    // Each view gets its own listener object, but both call the same onClick with the clicked
    // view, so the id switch there decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textVideoTv = Utils.findRequiredViewAsType(source, R.id.textVideoTv, "field 'textVideoTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.closeTv, "field 'closeTv' and method 'onClick'");
    target.closeTv = Utils.castView(view, R.id.closeTv, "field 'closeTv'", AppCompatTextView.class);
    closeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShowVideoDialog target = this.target;
    // Guards against a second unbind: the target is cleared before the fields, so a repeat call
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.btnTv = null;
    target.btnLinear = null;
    target.textVideoTv = null;
    target.closeTv = null;

    // Detaching the listeners stops later clicks from reaching a dialog whose view fields are now
    // null.
    btnLinearView.setOnClickListener(null);
    btnLinearView = null;
    closeTvView.setOnClickListener(null);
    closeTvView = null;
  }
}
