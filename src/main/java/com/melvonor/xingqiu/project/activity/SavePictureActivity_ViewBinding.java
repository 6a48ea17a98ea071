/*
 * Binds SavePictureActivity's views to its fields and wires six views to its onClick, looking each
 * one up by id inside a source view. The single-argument constructor uses the activity window's
 * decor view as that source. unbind reverses this work: it clears the activity's fields, detaches
 * every listener it set, and may run only once.
 */
package com.melvonor.xingqiu.project.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class SavePictureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private SavePictureActivity target;

  /**
   * Each click view is kept so that unbind can remove its listener. Only rightIv among them is
   * also a field on the activity.
   */
  private View rightIvView;

  private View shareLinearView;

  private View downloadLinearView;

  private View blackIvView;

  private View againIvView;

  private View preservationIvView;

  public SavePictureActivity_ViewBinding(SavePictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SavePictureActivity_ViewBinding(final SavePictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing from the
    // layout or the view has another type.
    target.imgBgIv = Utils.findRequiredViewAsType(source, R.id.imgBgIv, "field 'imgBgIv'", AppCompatImageView.class);
    target.imgBgIv_share = Utils.findRequiredViewAsType(source, R.id.imgBgIv_share, "field 'imgBgIv_share'", AppCompatImageView.class);
    // rightIv is both a field and a click target, so it is looked up once, cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.rightIv, "field 'rightIv' and method 'onClick'");
    target.rightIv = Utils.castView(view, R.id.rightIv, "field 'rightIv'", AppCompatImageView.class);
    rightIvView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then forwards the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", AppCompatTextView.class);
    target.contentTv_share = Utils.findRequiredViewAsType(source, R.id.contentTv_share, "field 'contentTv_share'", AppCompatTextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", AppCompatImageView.class);
    target.headIv_share = Utils.findRequiredViewAsType(source, R.id.headIv_share, "field 'headIv_share'", AppCompatImageView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", AppCompatImageView.class);
    target.relateShare = Utils.findRequiredViewAsType(source, R.id.relateShare, "field 'relateShare'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", AppCompatTextView.class);
    // shareLinear and preservationIv reach onClick too, which shares or saves the card for them.
    view = Utils.findRequiredView(source, R.id.shareLinear, "method 'onClick'");
    shareLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // downloadLinear, blackIv and againIv get the same forwarding listener; onClick tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.downloadLinear, "method 'onClick'");
    downloadLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.blackIv, "method 'onClick'");
    blackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.againIv, "method 'onClick'");
    againIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.preservationIv, "method 'onClick'");
    preservationIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SavePictureActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.imgBgIv = null;
    target.imgBgIv_share = null;
    target.rightIv = null;
    target.contentTv = null;
    target.contentTv_share = null;
    target.headIv = null;
    target.headIv_share = null;
    target.iv_qr_code = null;
    target.relateShare = null;
    target.nameTv = null;

    // Removing the listeners drops their references to the activity through target.
    rightIvView.setOnClickListener(null);
    rightIvView = null;
    shareLinearView.setOnClickListener(null);
    shareLinearView = null;
    downloadLinearView.setOnClickListener(null);
    downloadLinearView = null;
    blackIvView.setOnClickListener(null);
    blackIvView = null;
    againIvView.setOnClickListener(null);
    againIvView = null;
    preservationIvView.setOnClickListener(null);
    preservationIvView = null;
  }
}
