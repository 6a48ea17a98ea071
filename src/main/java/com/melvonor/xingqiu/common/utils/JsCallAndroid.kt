package com.melvonor.xingqiu.common.utils

import android.webkit.JavascriptInterface
import com.melvonor.xingqiu.common.js.event.ADVideoShowEvent
import com.melvonor.xingqiu.common.ui.activity.WebActivity
import org.greenrobot.eventbus.EventBus

/**
 * The page's bridge to the app, registered as `clienthandle`. JS calls arrive on the bridge
 * thread; WebActivity's dialog methods handle that.
 */
class JsCallAndroid(private val activity: WebActivity) {

    @JavascriptInterface
    fun showLoading() {
        activity.showProgressDialog()
    }

    @JavascriptInterface
    fun hideLoading() {
        activity.dismissProgressDialog()
    }

    /**
     * The page asks for a video ad; callback names the JS function to call once it has played.
     */
    @JavascriptInterface
    fun showVideoAd(callback: String) {
        EventBus.getDefault().post(ADVideoShowEvent(callback))
    }
}
