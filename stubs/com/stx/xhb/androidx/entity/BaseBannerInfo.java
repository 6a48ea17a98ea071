// Stand-in for the XBanner library (com.stx.xhb.androidx): a plain ViewPager banner.
package com.stx.xhb.androidx.entity;

/** One banner page's data. */
public interface BaseBannerInfo {
    Object getXBannerUrl();
}
