// Stand-in for the XBanner library (com.stx.xhb.androidx): a plain ViewPager banner.
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
}
