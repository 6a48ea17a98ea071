/*
 * Connects GuideEntryActivity's annotated view fields to views found by id under a root view and
 * routes btnLinear clicks to the activity's onClick. The constructor does all lookups and listener
 * setup at once; unbind reverses it by clearing the fields, detaching the listener and dropping
 * the target, so it can succeed only once.
 */
package com.melvonor.xingqiu.main.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class GuideEntryActivity_ViewBinding implements Unbinder {
  private GuideEntryActivity target;

  private View btnLinearView;

  public GuideEntryActivity_ViewBinding(GuideEntryActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuideEntryActivity_ViewBinding(final GuideEntryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.lightIv = Utils.findRequiredViewAsType(source, R.id.lightIv, "field 'lightIv'", AppCompatImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", AppCompatImageView.class);
    target.aobIv = Utils.findRequiredViewAsType(source, R.id.aobIv, "field 'aobIv'", AppCompatImageView.class);
    target.btnTv = Utils.findRequiredViewAsType(source, R.id.btnTv, "field 'btnTv'", AppCompatTextView.class);
    // btnLinear is both a field and a click target, so it is found once, then cast, and kept so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btnLinear, "field 'btnLinear' and method 'onClick'");
    target.btnLinear = Utils.castView(view, R.id.btnLinear, "field 'btnLinear'", LinearLayout.class);
    btnLinearView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not run onClick,
    // and with it initAD, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GuideEntryActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lightIv = null;
    target.imageView = null;
    target.aobIv = null;
    target.btnTv = null;
    target.btnLinear = null;

    // Detaching the listener keeps the view from calling onClick on a target whose fields are now
    // null.
    btnLinearView.setOnClickListener(null);
    btnLinearView = null;
  }
}
