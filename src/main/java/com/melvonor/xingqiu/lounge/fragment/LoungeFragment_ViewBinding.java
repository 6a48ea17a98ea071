/*
 * Connects a LoungeFragment to its inflated view. The constructor looks up the list and both
 * buttons by id, stores the list in the fragment's field and sends clicks on either button to
 * LoungeFragment.onClick. unbind undoes all of this and may run only once.
 */
package com.melvonor.xingqiu.lounge.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class LoungeFragment_ViewBinding implements Unbinder {
  private LoungeFragment target;

  private View btnTvView;

  private View btnMallView;

  public LoungeFragment_ViewBinding(final LoungeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnTV, "method 'onClick'");
    btnTvView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMall, "method 'onClick'");
    btnMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoungeFragment target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Clearing the listeners stops the buttons from keeping a reference to the fragment after
    // unbinding.
    btnTvView.setOnClickListener(null);
    btnTvView = null;
    btnMallView.setOnClickListener(null);
    btnMallView = null;
  }
}
