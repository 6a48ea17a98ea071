/*
 * Pulls a header into view over a slid child. The constructor hides the header with a negative top
 * margin. onInterceptTouchEvent decides when a downward drag becomes a pull, and onTouchEvent
 * moves the margin and starts the load on release. refreshComplete and setPullGone post their
 * state changes to the UI thread, so pullEnabled, refreshing and dragging are only changed there.
 */
package com.melvonor.xingqiu.project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout with a hidden header above its slide view. Dragging down while the slide view is
 * at its top pulls the header in; letting go once it is fully shown asks the notifier to load and
 * keeps the header up until refreshComplete. setPullGone turns pulling off for good. Both may be
 * called from any thread.
 */
public class PullToRefreshLayout extends LinearLayout {
    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;
    private View slideView;
    private PullToRefreshNotifier notifier;
    private boolean pullEnabled = true;
    private boolean refreshing;
    private float downY;
    private boolean dragging;

    public interface PullToRefreshNotifier {
        void onPull();
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 50 dp in pixels; for example, a density of 3 gives 150.
        headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // A top margin equal to minus the header's height puts it just above the layout's top
        // edge, out of sight.
        params.topMargin = -headerHeight;
        addView(header, 0, params);
    }

    /**
     * Puts the view below the header, filling the rest of the layout.
     */
    public void setSlideView(View view) {
        // Removing the old view first keeps a single slide view below the header.
        if (slideView != null) {
            removeView(slideView);
        }
        slideView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getSlideView() {
        return slideView;
    }

    public void setPullToRefreshNotifier(PullToRefreshNotifier notifier) {
        this.notifier = notifier;
    }

    public void refreshComplete() {
        // Posted so the flag and margin change on the UI thread, whichever thread calls this.
        post(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                setHeaderOffset(-headerHeight);
            }
        });
    }

    public void setPullGone() {
        post(new Runnable() {
            @Override
            public void run() {
                pullEnabled = false;
                refreshing = false;
                setHeaderOffset(-headerHeight);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a load is running, or with no slide view, touches go straight to the child.
        if (!pullEnabled || refreshing || slideView == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag counts only past the touch slop and when canScrollVertically(-1) is
                // false, meaning the child is already at its top.
                if (ev.getY() - downY > touchSlop && !slideView.canScrollVertically(-1)) {
                    dragging = true;
                    // Restarting the measure here keeps the header from jumping by the slop
                    // distance when the pull begins.
                    downY = ev.getY();
                }
                break;
        }
        // Returning true takes the rest of the gesture from the child and sends it to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The header follows half the finger's travel, up to fully shown.
                float pulled = Math.max(0, (ev.getY() - downY) / 2);
                // With a header height of 150, a finger travel of 200 gives pulled 100 and margin
                // -50. A travel of 400 gives pulled 200, capped to margin 0.
                setHeaderOffset((int) Math.min(0, pulled - headerHeight));
                header.setText(pulled >= headerHeight ? "松开加载更多" : "下拉加载更多");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A margin of 0 means the header is fully shown. Only then does letting go start a
                // load; otherwise the header snaps back.
                if (((LayoutParams) header.getLayoutParams()).topMargin >= 0) {
                    refreshing = true;
                    header.setText("正在加载...");
                    if (notifier != null) {
                        notifier.onPull();
                    }
                } else {
                    // Hides the header again when it was let go before being fully shown.
                    setHeaderOffset(-headerHeight);
                }
                break;
        }
        return true;
    }

    private void setHeaderOffset(int topMargin) {
        LayoutParams params = (LayoutParams) header.getLayoutParams();
        params.topMargin = topMargin;
        // Setting the params again makes the layout lay itself out with the new margin.
        header.setLayoutParams(params);
    }
}
