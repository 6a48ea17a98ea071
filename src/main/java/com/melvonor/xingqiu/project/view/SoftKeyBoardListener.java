/*
 * Watches global layouts of the activity's decor view and compares the window's visible height
 * with the last settled height. The first layout only records a baseline. Each later drop or rise
 * larger than the threshold is reported as a show or hide with its size, and becomes the new
 * baseline.
 */
package com.melvonor.xingqiu.project.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the change of the window's visible height.
 * The height passed is the keyboard's.
 */
public class SoftKeyBoardListener {
    /**
     * Smaller changes of the visible height (for example the status bar) are not a keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;
    private final View rootView;
    /**
     * 0 until the first layout pass; after that, the last height a show or hide was reported
     * against.
     */
    private int rootViewVisibleHeight;
    private final OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records the baseline, so nothing is reported for the
                // initial window.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // For example, a change from 2000 to 1200 reports a show of 800, and a later
                // change back to 2000 reports a hide of 800.
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    SoftKeyBoardListener.this.listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    // Moving the baseline keeps repeated layouts at the same height from reporting
                    // again.
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    SoftKeyBoardListener.this.listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The instance stays reachable through the layout listener it registered, so the result
        // needs no keeping.
        new SoftKeyBoardListener(activity, listener);
    }
}
