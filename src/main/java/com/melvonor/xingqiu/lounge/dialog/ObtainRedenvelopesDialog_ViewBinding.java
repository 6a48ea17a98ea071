/*
 * Binds ObtainRedenvelopesDialog's button and banner container from the layout and routes the
 * button's clicks to onClick through a debouncing listener; unbind clears both fields and the
 * listener, once only.
 */
package com.melvonor.xingqiu.lounge.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class ObtainRedenvelopesDialog_ViewBinding implements Unbinder {
  private ObtainRedenvelopesDialog target;

  private View btnIvView;

  public ObtainRedenvelopesDialog_ViewBinding(ObtainRedenvelopesDialog target) {
    // Looks the views up from the window's decor view; both ids must be present there, or the
    // required-view lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ObtainRedenvelopesDialog_ViewBinding(final ObtainRedenvelopesDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnIv, "field 'btnIv' and method 'onClick'");
    target.btnIv = Utils.castView(view, R.id.btnIv, "field 'btnIv'", AppCompatImageView.class);
    btnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mBannerContainer is filled only here, so an ad that loads before this runs finds it null in
    // showBannerAd and is never added.
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mBannerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ObtainRedenvelopesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnIv = null;
    // Once the container is cleared, later calls to showBannerAd skip adding the ad view.
    target.mBannerContainer = null;

    btnIvView.setOnClickListener(null);
    btnIvView = null;
  }
}
