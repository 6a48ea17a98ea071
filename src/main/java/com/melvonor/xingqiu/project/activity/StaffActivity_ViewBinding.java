/*
 * Connects StaffActivity's annotated fields and click handler to views in a layout. The
 * constructor looks up each required view by id, casts it and stores ten of them in the activity's
 * fields. It then gives backIv and btnLinear a debouncing click listener that forwards to onClick,
 * keeping both views so unbind can detach them. unbind clears the target, every bound field and
 * both listeners, and throws if it runs twice.
 */
package com.melvonor.xingqiu.project.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.melvonor.xingqiu.R;

public class StaffActivity_ViewBinding implements Unbinder {
  private StaffActivity target;

  private View view7f0a008a;

  private View view7f0a009e;

  @UiThread
  public StaffActivity_ViewBinding(StaffActivity target) {
    // Searches the activity's whole decor view, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffActivity_ViewBinding(final StaffActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", StyledPlayerView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", AppCompatTextView.class);
    target.postTv = Utils.findRequiredViewAsType(source, R.id.postTv, "field 'postTv'", AppCompatTextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.idTv, "field 'idTv'", AppCompatTextView.class);
    target.btnTv = Utils.findRequiredViewAsType(source, R.id.btnTv, "field 'btnTv'", AppCompatTextView.class);
    target.aobIv = Utils.findRequiredViewAsType(source, R.id.aobIv, "field 'aobIv'", AppCompatImageView.class);
    target.handIv = Utils.findRequiredViewAsType(source, R.id.handIv, "field 'handIv'", AppCompatImageView.class);
    target.moYuRelate = Utils.findRequiredViewAsType(source, R.id.moYuRelate, "field 'moYuRelate'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
    view7f0a008a = view;
    // The debouncing listener ignores clicks that follow a handled one before the next frame, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLinear, "method 'onClick'");
    view7f0a009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffActivity target = this.target;
    // A second unbind fails here, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.playerView = null;
    target.nameTv = null;
    target.postTv = null;
    target.idTv = null;
    target.btnTv = null;
    target.aobIv = null;
    target.handIv = null;
    target.moYuRelate = null;
    target.imageView = null;

    // Detaching the listeners drops their references to the activity along with the field values.
    view7f0a008a.setOnClickListener(null);
    view7f0a008a = null;
    view7f0a009e.setOnClickListener(null);
    view7f0a009e = null;
  }
}
