/*
 * Looks up the three views of an invite-list fragment in a given root view and assigns them to the
 * fragment's fields, then clears those fields again on unbind.
 */
package com.melvonor.xingqiu.invite.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melvonor.xingqiu.R;

/**
 * @Description: 邀请列表
 */
public class InviteListFragment_ViewBinding implements Unbinder {
  private InviteListFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the layout must hold
   * all three views.
   */
  public InviteListFragment_ViewBinding(InviteListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataRelate = Utils.findRequiredViewAsType(source, R.id.noDataRelate, "field 'noDataRelate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InviteListFragment target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataRelate = null;
  }
}
