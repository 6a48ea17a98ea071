/*
 * Binds CreateImgActivity's annotated fields and click handlers using Butter Knife. The
 * constructor looks up each required view in the source view, assigns it to the activity field,
 * and routes clicks on three views to the activity's onClick(View). unbind reverses all of this
 * once.
 */
package com.melvonor.xingqiu.project.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class CreateImgActivity_ViewBinding implements Unbinder {
  private CreateImgActivity target;

  /**
   * These views are kept only so that unbind can detach their listeners.
   */
  private View startLinearView;

  private View blackIvView;

  private View bottomRelateView;

  @UiThread
  public CreateImgActivity_ViewBinding(CreateImgActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateImgActivity_ViewBinding(final CreateImgActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.editTv = Utils.findRequiredViewAsType(source, R.id.editTv, "field 'editTv'", AppCompatEditText.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.numberTv, "field 'numberTv'", AppCompatTextView.class);
    target.titleRcy = Utils.findRequiredViewAsType(source, R.id.titleRcy, "field 'titleRcy'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sizeRv = Utils.findRequiredViewAsType(source, R.id.sizeRv, "field 'sizeRv'", RecyclerView.class);
    target.topNumberTv = Utils.findRequiredViewAsType(source, R.id.topNumberTv, "field 'topNumberTv'", AppCompatTextView.class);
    target.coinTv = Utils.findRequiredViewAsType(source, R.id.coinTv, "field 'coinTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.startLinear, "method 'onClick'");
    startLinearView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, which stops a double tap from sending two painting requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.blackIv, "method 'onClick'");
    blackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomRelate, "method 'onClick'");
    bottomRelateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreateImgActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTv = null;
    target.numberTv = null;
    target.titleRcy = null;
    target.recyclerView = null;
    target.sizeRv = null;
    target.topNumberTv = null;
    target.coinTv = null;

    // Listeners are removed so that the views no longer hold a reference to the activity.
    startLinearView.setOnClickListener(null);
    startLinearView = null;
    blackIvView.setOnClickListener(null);
    blackIvView = null;
    bottomRelateView.setOnClickListener(null);
    bottomRelateView = null;
  }
}
