/*
 * Finds btnTv under the activity's view tree and forwards its clicks to
 * GuideRecruitActivity.onClick through a debouncing listener; no view field is assigned, since the
 * activity only binds the click. unbind detaches that listener and drops the target, throwing if
 * called a second time.
 */
package com.melvonor.xingqiu.main.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class GuideRecruitActivity_ViewBinding implements Unbinder {
  private GuideRecruitActivity target;

  private View btnTvView;

  public GuideRecruitActivity_ViewBinding(GuideRecruitActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuideRecruitActivity_ViewBinding(final GuideRecruitActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btnTv is absent, with a message naming the onClick method.
    view = Utils.findRequiredView(source, R.id.btnTv, "method 'onClick'");
    btnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GuideRecruitActivity target = this.target;
    // A second call finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnTvView.setOnClickListener(null);
    btnTvView = null;
  }
}
