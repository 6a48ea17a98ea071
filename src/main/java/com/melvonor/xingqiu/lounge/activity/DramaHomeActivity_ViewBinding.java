/*
 * Binds the activity's fl_container field to its layout view and clears it on unbind.
 */
package com.melvonor.xingqiu.lounge.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class DramaHomeActivity_ViewBinding implements Unbinder {
  private DramaHomeActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public DramaHomeActivity_ViewBinding(DramaHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DramaHomeActivity_ViewBinding(DramaHomeActivity target, View source) {
    this.target = target;

    // Throws if the container is absent or is not a FrameLayout.
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DramaHomeActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_container = null;
  }
}
