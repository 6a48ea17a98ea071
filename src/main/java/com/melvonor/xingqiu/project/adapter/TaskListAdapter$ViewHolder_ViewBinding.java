/*
 * Wires the check mark, spacer view, avatar, name, content text and main image of a task row into
 * TaskListAdapter.ViewHolder, and clears them again on unbind. unbind throws if the binding was
 * already cleared.
 */
package com.melvonor.xingqiu.project.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class TaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskListAdapter.ViewHolder target;

  @UiThread
  public TaskListAdapter$ViewHolder_ViewBinding(TaskListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkIv = Utils.findRequiredViewAsType(source, R.id.checkIv, "field 'checkIv'", AppCompatImageView.class);
    // view is looked up without a cast because its holder field is a plain View; the other lookups
    // also verify the widget type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", AppCompatTextView.class);
    // Each required lookup throws, naming the field, when the row layout lacks the id.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", AppCompatTextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    TaskListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkIv = null;
    target.view = null;
    target.headIv = null;
    target.nameTv = null;
    target.contentTv = null;
    target.imageView = null;
  }
}
