// Stand-in for the XBanner library (com.stx.xhb.androidx): a plain ViewPager banner.
package com.stx.xhb.androidx.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    /** Default is the ViewPager's own slide, with nothing added. */
    public static BasePageTransformer getPageTransformer(Transformer transformer) {
        return new BasePageTransformer() {
            @Override
            public void transformPage(View page, float position) {
            }
        };
    }
}
