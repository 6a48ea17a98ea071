package com.melvonor.xingqiu.common.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the view of a self-rendered feed ad: its title, its first image and its description.
 */
public class FeedAdUtils {

    /**
     * convertView is not reused: a new view is built for every ad.
     */
    public static View getFeedAdFromFeedInfo(TTFeedAd ad, Activity activity, View convertView,
                                             TTNativeAd.AdInteractionListener listener) {
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        container.addView(title);

        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        container.addView(image, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        List<TTImage> images = ad.getImageList();
        if (images != null && !images.isEmpty() && images.get(0) != null) {
            Glide.with(activity).load(images.get(0).getImageUrl()).into(image);
        }

        TextView description = new TextView(activity);
        description.setText(ad.getDescription());
        container.addView(description);

        // The whole card counts as a click on the ad, the image as a click on its creative.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(container);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(image);
        ad.registerViewForInteraction(container, clickViews, creativeViews, listener);
        return container;
    }
}
