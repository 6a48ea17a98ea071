// Stand-in for the XBanner library (com.stx.xhb.androidx): a plain ViewPager banner.
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    Default
}
