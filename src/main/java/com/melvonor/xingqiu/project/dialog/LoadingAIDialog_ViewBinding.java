/*
 * Fills the four view fields of LoadingAIDialog by their layout ids and clears them again on
 * unbind. The views come from the dialog's window decor view, or from a given source view.
 */
package com.melvonor.xingqiu.project.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.project.view.LoadingMarqueeRecyclerView;

public class LoadingAIDialog_ViewBinding implements Unbinder {
  private LoadingAIDialog target;

  @UiThread
  public LoadingAIDialog_ViewBinding(LoadingAIDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingAIDialog_ViewBinding(LoadingAIDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is of another type, so the
    // layout must contain all four views.
    target.hintText = Utils.findRequiredViewAsType(source, R.id.tv_load_dialog, "field 'hintText'", AppCompatTextView.class);
    target.relate = Utils.findRequiredViewAsType(source, R.id.relate, "field 'relate'", RelativeLayout.class);
    target.blackIv = Utils.findRequiredViewAsType(source, R.id.blackIv, "field 'blackIv'", YLCircleImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topRecycler, "field 'recyclerView'", LoadingMarqueeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingAIDialog target = this.target;
    // Unbind is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields become null here, so code that uses them, such as the tick handler
    // showing relate, must not run after unbind.
    target.hintText = null;
    target.relate = null;
    target.blackIv = null;
    target.recyclerView = null;
  }
}
