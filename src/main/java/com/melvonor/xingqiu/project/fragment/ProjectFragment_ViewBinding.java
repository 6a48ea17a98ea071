/*
 * Ties views in the fragment's layout to the fragment's fields and sends clicks from ten of them
 * to its one onClick method, then undoes this in unbind. The constructor looks up each id in
 * source, casts it to its expected type, stores it on the target and, for clickable ones, keeps a
 * private reference and attaches a debouncing listener. unbind must follow the constructor exactly
 * once, because a second call throws.
 */
package com.melvonor.xingqiu.project.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class ProjectFragment_ViewBinding implements Unbinder {
  private ProjectFragment target;

  /**
   * This and the following View fields hold each clickable view apart from the fragment's fields,
   * because unbind nulls the fragment's fields before it detaches listeners; headRelate, tv and
   * profitLinear are reachable only through these fields.
   */
  private View signIvView;

  private View operateIvView;

  private View designIvView;

  private View developIvView;

  private View businessIvView;

  private View nameTvView;

  private View btnIvView;

  private View headRelateView;

  private View tvView;

  private View profitLinearView;

  /**
   * source must be the inflated root that holds every id used below; each required lookup throws
   * if an id is missing or has another view type, so removing a view from the layout means
   * removing its binding here too.
   */
  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    target.handIv = Utils.findRequiredViewAsType(source, R.id.handIv, "field 'handIv'", AppCompatImageView.class);
    target.handIv_btn = Utils.findRequiredViewAsType(source, R.id.handIv_btn, "field 'handIv_btn'", AppCompatImageView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", AppCompatImageView.class);
    target.profitTv = Utils.findRequiredViewAsType(source, R.id.profitTv, "field 'profitTv'", AppCompatTextView.class);
    // Reused as scratch for every clickable lookup, so each private field must be assigned before
    // view is overwritten.
    View view;
    // The description string only feeds the exception message raised when the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.signIv, "field 'signIv' and method 'onClick'");
    target.signIv = Utils.castView(view, R.id.signIv, "field 'signIv'", AppCompatImageView.class);
    signIvView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances, so a
    // second click on any bound view is dropped until the main thread runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick with the clicked view, so the
        // fragment must branch on p0's id to tell the ten views apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.operateIv, "field 'operateIv' and method 'onClick'");
    target.operateIv = Utils.castView(view, R.id.operateIv, "field 'operateIv'", AppCompatImageView.class);
    operateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.designIv, "field 'designIv' and method 'onClick'");
    target.designIv = Utils.castView(view, R.id.designIv, "field 'designIv'", AppCompatImageView.class);
    designIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.developIv, "field 'developIv' and method 'onClick'");
    target.developIv = Utils.castView(view, R.id.developIv, "field 'developIv'", AppCompatImageView.class);
    developIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.businessIv, "field 'businessIv' and method 'onClick'");
    target.businessIv = Utils.castView(view, R.id.businessIv, "field 'businessIv'", AppCompatImageView.class);
    businessIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.nameTv, "field 'nameTv' and method 'onClick'");
    target.nameTv = Utils.castView(view, R.id.nameTv, "field 'nameTv'", AppCompatTextView.class);
    nameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fire_numTv = Utils.findRequiredViewAsType(source, R.id.fire_numTv, "field 'fire_numTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnIv, "field 'btnIv' and method 'onClick'");
    target.btnIv = Utils.castView(view, R.id.btnIv, "field 'btnIv'", AppCompatImageView.class);
    btnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for clicks only, with no fragment field, so the lookup's message names just the
    // method.
    view = Utils.findRequiredView(source, R.id.headRelate, "method 'onClick'");
    headRelateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv, "method 'onClick'");
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profitLinear, "method 'onClick'");
    profitLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectFragment target = this.target;
    // target is cleared below, so a repeated unbind is caught here instead of dereferencing views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads these fields gets null, so it must not touch them once
    // unbind has run.
    target.handIv = null;
    target.handIv_btn = null;
    target.headIv = null;
    target.profitTv = null;
    target.signIv = null;
    target.operateIv = null;
    target.designIv = null;
    target.developIv = null;
    target.businessIv = null;
    target.progressBar = null;
    target.nameTv = null;
    target.fire_numTv = null;
    target.btnIv = null;

    // Listeners are removed through the saved views because the fragment's fields are already
    // null; each listener also captured target, so detaching it drops that reference.
    signIvView.setOnClickListener(null);
    signIvView = null;
    operateIvView.setOnClickListener(null);
    operateIvView = null;
    designIvView.setOnClickListener(null);
    designIvView = null;
    developIvView.setOnClickListener(null);
    developIvView = null;
    businessIvView.setOnClickListener(null);
    businessIvView = null;
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    btnIvView.setOnClickListener(null);
    btnIvView = null;
    headRelateView.setOnClickListener(null);
    headRelateView = null;
    tvView.setOnClickListener(null);
    tvView = null;
    profitLinearView.setOnClickListener(null);
    profitLinearView = null;
  }
}
