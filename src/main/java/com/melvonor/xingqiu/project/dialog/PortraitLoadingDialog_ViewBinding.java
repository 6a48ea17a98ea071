/*
 * Binds PortraitLoadingDialog's hint text, hidden layout, close image and step list by id and
 * nulls them on unbind. The views come from the dialog's window decor view, or from a given source
 * view.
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

public class PortraitLoadingDialog_ViewBinding implements Unbinder {
  private PortraitLoadingDialog target;

  @UiThread
  public PortraitLoadingDialog_ViewBinding(PortraitLoadingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PortraitLoadingDialog_ViewBinding(PortraitLoadingDialog target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, so the layout must
    // provide all four views.
    target.hintText = Utils.findRequiredViewAsType(source, R.id.tv_load_dialog, "field 'hintText'", AppCompatTextView.class);
    target.relate = Utils.findRequiredViewAsType(source, R.id.relate, "field 'relate'", RelativeLayout.class);
    target.blackIv = Utils.findRequiredViewAsType(source, R.id.blackIv, "field 'blackIv'", YLCircleImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topRecycler, "field 'recyclerView'", LoadingMarqueeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortraitLoadingDialog target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // setType reads these fields, so it must be called after binding and before unbind.
    target.hintText = null;
    target.relate = null;
    target.blackIv = null;
    target.recyclerView = null;
  }
}
