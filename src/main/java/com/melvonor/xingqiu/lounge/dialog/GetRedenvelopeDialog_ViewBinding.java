/*
 * Connects GetRedenvelopeDialog to its layout: the constructor finds btnIv, stores it on the
 * dialog and routes its clicks to the dialog's onClick, and unbind undoes both, once only.
 */
package com.melvonor.xingqiu.lounge.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class GetRedenvelopeDialog_ViewBinding implements Unbinder {
  private GetRedenvelopeDialog target;

  private View btnIvView;

  public GetRedenvelopeDialog_ViewBinding(GetRedenvelopeDialog target) {
    // Searches the whole window from its decor view, so the dialog's content must already be set;
    // if btnIv is absent, findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public GetRedenvelopeDialog_ViewBinding(final GetRedenvelopeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnIv, "field 'btnIv' and method 'onClick'");
    target.btnIv = Utils.castView(view, R.id.btnIv, "field 'btnIv'", AppCompatImageView.class);
    btnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GetRedenvelopeDialog target = this.target;
    // A second unbind throws rather than clearing twice, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnIv = null;

    btnIvView.setOnClickListener(null);
    btnIvView = null;
  }
}
