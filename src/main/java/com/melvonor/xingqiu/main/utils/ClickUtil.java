package com.melvonor.xingqiu.main.utils;

/**
 * Guards buttons against repeated taps.
 */
public class ClickUtil {
    private static final long MIN_DELAY_TIME = 1000;
    /**
     * This is shared by every caller, so a tap let through on one button also holds back taps on
     * any other for a second.
     */
    private static long lastClickTime;

    /**
     * True when at least a second has passed since the last tap that was let through, that is when
     * this tap may go ahead.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
