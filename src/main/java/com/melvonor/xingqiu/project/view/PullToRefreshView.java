package com.melvonor.xingqiu.project.view;

import android.content.Context;
import android.view.View;

/**
 * Makes the view that a PullToRefreshLayout slides, by type.
 */
public class PullToRefreshView {
    /**
     * The only type getSlideView builds a view for.
     */
    public static final int RECYCLERVIEW = 1;
    private final Context context;

    public PullToRefreshView(Context context) {
        this.context = context;
    }

    /**
     * Returns a PullToRefreshRecyclerView for RECYCLERVIEW, null for any other type.
     */
    public View getSlideView(int type) {
        // Each call builds a new view; nothing is cached.
        if (type == RECYCLERVIEW) {
            return new PullToRefreshRecyclerView(context);
        }
        return null;
    }
}
