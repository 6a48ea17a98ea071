/*
 * ButterKnife binding for MainBottomBar. Its constructor finds the four tab icons and the four tab
 * containers inside the source view, fills in the bar's fields, and routes clicks on each
 * container to onClick. It keeps the container views so that unbind can detach the listeners and
 * clear every reference. After that the binding can't be used again.
 */
package com.melvonor.xingqiu.common.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class MainBottomBar_ViewBinding implements Unbinder {
  private MainBottomBar target;

  private View relateHomeView;

  private View relategameView;

  private View relateWelfareView;

  private View relateMineView;

  @UiThread
  public MainBottomBar_ViewBinding(MainBottomBar target) {
    // Uses the bar itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public MainBottomBar_ViewBinding(final MainBottomBar target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, and the message
    // names the field.
    target.homeIv = Utils.findRequiredViewAsType(source, R.id.homeIv, "field 'homeIv'", AppCompatImageView.class);
    target.gameIv = Utils.findRequiredViewAsType(source, R.id.gameIv, "field 'gameIv'", AppCompatImageView.class);
    target.welfareIv = Utils.findRequiredViewAsType(source, R.id.welfareIv, "field 'welfareIv'", AppCompatImageView.class);
    target.myIv = Utils.findRequiredViewAsType(source, R.id.myIv, "field 'myIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.relateHome, "method 'onClick'");
    relateHomeView = view;
    // The debouncing listener lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relategame, "method 'onClick'");
    relategameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relateWelfare, "method 'onClick'");
    relateWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relateMine, "method 'onClick'");
    relateMineView = view;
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
    MainBottomBar target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeIv = null;
    target.gameIv = null;
    target.welfareIv = null;
    target.myIv = null;

    // Removing the listeners stops the views from holding references to the bar through their
    // anonymous listeners.
    relateHomeView.setOnClickListener(null);
    relateHomeView = null;
    relategameView.setOnClickListener(null);
    relategameView = null;
    relateWelfareView.setOnClickListener(null);
    relateWelfareView = null;
    relateMineView.setOnClickListener(null);
    relateMineView = null;
  }
}
