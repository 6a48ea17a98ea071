/*
 * Connects a RewardAdDialog to its layout. Each annotated field is looked up by id under the
 * dialog's decor view and assigned, and the close icon and the action button get click listeners
 * that call onClick. Those two views are both fields and click targets, so each is found once,
 * cast to its field type, and kept for unbind. unbind clears every field and listener and throws
 * if it is called a second time.
 */
package com.melvonor.xingqiu.project.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

import pl.droidsonroids.gif.GifImageView;

public class RewardAdDialog_ViewBinding implements Unbinder {
  private RewardAdDialog target;

  private View closeIvView;

  private View btnTVView;

  @UiThread
  public RewardAdDialog_ViewBinding(RewardAdDialog target) {
    // Looks views up under the dialog window's decor view, so the window's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardAdDialog_ViewBinding(final RewardAdDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // mismatch fails when binding.
    target.mFeedContainer = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFeedContainer'", FrameLayout.class);
    // The field named view is declared as a plain View, so its lookup needs no type cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    target.profitNumTv = Utils.findRequiredViewAsType(source, R.id.profit_numTv, "field 'profitNumTv'", AppCompatTextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.handIv = Utils.findRequiredViewAsType(source, R.id.handIv, "field 'handIv'", AppCompatImageView.class);
    // The description names both the field and the method, so an error for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.closeIv, "field 'closeIv' and method 'onClick'");
    // castView checks the view already found against the field's type instead of looking it up
    // again.
    target.closeIv = Utils.castView(view, R.id.closeIv, "field 'closeIv'", AppCompatImageView.class);
    closeIvView = view;
    // The debouncing listener drops a click that arrives before its posted reset runs, so a quick
    // double tap calls onClick once, which keeps dismiss and the dialogClick callback from firing
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relate = Utils.findRequiredViewAsType(source, R.id.relate, "field 'relate'", RelativeLayout.class);
    target.gifIv = Utils.findRequiredViewAsType(source, R.id.gifIv, "field 'gifIv'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.btnTV, "field 'btnTV' and method 'onClick'");
    target.btnTV = Utils.castView(view, R.id.btnTV, "field 'btnTV'", AppCompatTextView.class);
    btnTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardAdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above rather
    // than partway through.
    this.target = null;

    target.mFeedContainer = null;
    target.view = null;
    target.titleTv = null;
    target.profitNumTv = null;
    target.linear = null;
    target.handIv = null;
    target.closeIv = null;
    target.relate = null;
    target.gifIv = null;
    target.btnTV = null;

    // The stored click views let both listeners be removed, so the views no longer hold a
    // reference back to the dialog.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    btnTVView.setOnClickListener(null);
    btnTVView = null;
  }
}
