/*
 * Banner item whose url property supplies XBanner's image source.
 */
package com.zenviro.xingqiu.main.model

import com.stx.xhb.androidx.entity.SimpleBannerInfo

data class BannerInfoEntity(
    var url: String, var qrCodeUrl: String = ""
): SimpleBannerInfo() {
    /**
     * The return type is Any, but this always returns the url String.
     */
    override fun getXBannerUrl(): Any {
        return this.url
    }

}
