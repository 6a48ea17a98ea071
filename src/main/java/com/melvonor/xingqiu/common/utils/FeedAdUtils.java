package com.melvonor.xingqiu.common.utils;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * Gives the view of a self-rendered feed ad.
 */
public class FeedAdUtils {

    public static View getFeedAdFromFeedInfo(TTFeedAd ad, Activity activity, View convertView,
                                             TTNativeAd.AdInteractionListener listener) {
        return ad.getAdView();
    }
}
