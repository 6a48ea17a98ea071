/*
 * Binds VideoSplashActivity's surface view field and sends clicks on the skip view to its onClick.
 * It keeps the skip view so unbind() can detach the listener and clear the field.
 */
package com.melvonor.xingqiu.main.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.main.ui.view.VideoSurfaceView;

public class VideoSplashActivity_ViewBinding implements Unbinder {
  private VideoSplashActivity target;

  private View skipIvView;

  public VideoSplashActivity_ViewBinding(VideoSplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoSplashActivity_ViewBinding(final VideoSplashActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.video_surface_view, "field 'surfaceView'", VideoSurfaceView.class);
    // Skip is bound for its click only; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.skipIv, "method 'onClick'");
    skipIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoSplashActivity target = this.target;
    // Clearing target before the field and listener means a repeated unbind() fails here instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;

    skipIvView.setOnClickListener(null);
    skipIvView = null;
  }
}
