package com.melvonor.xingqiu.project.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list that PullToRefreshLayout slides; the layout pulls only while it is scrolled to its top.
 */
public class PullToRefreshRecyclerView extends RecyclerView {

    /**
     * No AttributeSet constructor, so it can only be built in code, not inflated from XML.
     */
    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }
}
