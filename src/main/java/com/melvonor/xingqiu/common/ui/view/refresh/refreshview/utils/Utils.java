package com.melvonor.xingqiu.common.ui.view.refresh.refreshview.utils;

import android.content.Context;

/**
 * Screen sizes in pixels, used by the dialogs to size their windows.
 */
public class Utils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
