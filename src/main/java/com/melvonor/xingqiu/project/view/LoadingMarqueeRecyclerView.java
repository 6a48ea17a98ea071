package com.melvonor.xingqiu.project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that, once started with auto-run on, scrolls itself up by one row every second and
 * starts again from the top after the last row, so its listeners see the first visible row move.
 */
public class LoadingMarqueeRecyclerView extends RecyclerView {
    private static final long INTERVAL = 1000;
    private boolean autoRun;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop, so turning autoRun on again needs another
            // start.
            if (!autoRun) {
                return;
            }
            View first = getChildAt(0);
            // At the bottom, or with no rows, it jumps back to the top.
            if (canScrollVertically(1) && first != null) {
                smoothScrollBy(0, first.getHeight());
            } else {
                scrollToPosition(0);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public LoadingMarqueeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    public void start() {
        // Removed first so repeated starts never run two loops at once.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the loop on detach; start is needed again after reattaching.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
