/*
 * Scroll listener that calls onLoadMore when scrolling stops with the last adapter item fully
 * visible and the most recent scroll moving toward the end of the list. It needs a
 * LinearLayoutManager, because the layout manager is cast without a check.
 */
package com.melvonor.xingqiu.main.ui.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Describe:给Recyclerview添加分页事件监听
 */

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    // 用来标记是否正在向上滑动
    private boolean isSlidingUpward = false;


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 当不滑动时
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 获取最后一个完全显示的itemPosition
            int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
            int itemCount = manager.getItemCount();

            // For example, with 20 items it loads when the last fully visible position is 19 and
            // the last dy was positive.
            if (lastItemPosition == (itemCount - 1) && isSlidingUpward) {
                onLoadMore();
            }
        }
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 大于0表示正在向上滑动，小于等于0表示停止或向下滑动
        isSlidingUpward = dy > 0;
    }

    public abstract void onLoadMore();
}
