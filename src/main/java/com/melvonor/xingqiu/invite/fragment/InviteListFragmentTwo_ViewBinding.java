/*
 * Finds the three views InviteListFragmentTwo needs by id and assigns them to its fields. unbind
 * nulls those fields and must be called only once.
 */
package com.melvonor.xingqiu.invite.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melvonor.xingqiu.R;

public class InviteListFragmentTwo_ViewBinding implements Unbinder {
  private InviteListFragmentTwo target;

  @UiThread
  public InviteListFragmentTwo_ViewBinding(InviteListFragmentTwo target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataRelate = Utils.findRequiredViewAsType(source, R.id.noDataRelate, "field 'noDataRelate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteListFragmentTwo target = this.target;
    // A null target marks a binding already cleared, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.noDataRelate = null;
  }
}
