/*
 * Hosts a web page in a ProgressWebView, opened through the companion open functions with the URL,
 * title and full-screen flag as intent extras. onContentReady registers with EventBus and sets up
 * the dialog, title bar, settings and client. It then loads the URL, or finishes the activity when
 * the URL is empty. Pages call into the app through the clienthandle bridge. An ADVideoShowEvent
 * loads a reward video ad, and when that ad plays the activity calls back into the page's
 * JavaScript. Navigation stays in the WebView only for the opened page's scheme and host, and
 * other links go to outside apps.
 */
package com.melvonor.xingqiu.common.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.melvonor.xingqiu.R
import com.melvonor.xingqiu.common.ad.TTRewardVideoAdManager
import com.melvonor.xingqiu.common.js.event.ADVideoShowEvent
import com.melvonor.xingqiu.common.ui.view.ProgressWebView
import com.melvonor.xingqiu.common.utils.JsCallAndroid
import com.melvonor.xingqiu.common.utils.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class WebActivity : Hilt_WebActivity() {

    /**
     * Created in onContentReady and not cancelable. It is null before that, so show and dismiss
     * calls do nothing until then.
     */
    private var progressDialog: LoadingDialog? = null

    override val mLayoutRes: Int = R.layout.activity_web

    /**
     * Holds the JavaScript function named by the last ADVideoShowEvent. It stays empty until one
     * arrives, so until then callbackWebAdPlayed calls only the fixed callback.
     */
    private var mCallJsFunctionName: String = ""

    /**
     * A missing title extra gives an empty title rather than null.
     */
    override fun getMTitleBarTitle(): String = intent.getStringExtra(TAG_TITLE) ?: ""

    override fun onContentReady(savedInstanceState: Bundle?) {
        super.onContentReady(savedInstanceState)
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        progressDialog = LoadingDialog(this, R.style.LoadingDialog)
        progressDialog?.apply {
            setCancelable(false)
        }
        val llTitleBar: ConstraintLayout = findViewById(R.id.ll_title_bar)
        // The title bar is hidden when open() found full_screen=1 in the link.
        llTitleBar.visibility = if (intent.getBooleanExtra(TAG_IS_FULL_SCREEN, false)) View.GONE else View.VISIBLE

        // Settings and the clienthandle bridge are applied before loadUrl, so the first page
        // already has them.
        configWebSetting()
        configWebClient()

        val link = intent.getStringExtra(TAG_URL) ?: ""
        if (link.isNullOrEmpty()) {
            toast("empty link!")
            finish()
        } else {
            val pwvChrome: ProgressWebView = findViewById(R.id.pwv_chrome)
            pwvChrome.loadUrl(link)
        }

        // An empty or missing color leaves the bar white. Otherwise the string goes to
        // Color.parseColor, e.g. "#FF0000" gives red.
        val color = intent.getStringExtra(TAG_COLOR) ?: ""
        if(color.isNullOrEmpty()){
            val clTitleBar: ConstraintLayout = findViewById(R.id.ll_title_bar)
            clTitleBar.setBackgroundColor(Color.WHITE)
        }else {
            val clTitleBar: ConstraintLayout = findViewById(R.id.ll_title_bar)
            clTitleBar.setBackgroundColor(Color.parseColor(color))
        }

    }


    private fun callbackWebAdPlayed() {
        //广告播放成功的回调
        callJs("mumayi_ad_success")
        // The event's own function runs after the fixed success callback.
        if (!TextUtils.isEmpty(mCallJsFunctionName)) {
            callJs(mCallJsFunctionName)
        }
    }


    /**
     * Calls the function with no arguments, e.g. fname "onReward" evaluates javascript:onReward().
     * The result callback ignores the value.
     */
    private fun callJs(fname: String) {
        val pwvChrome: ProgressWebView = findViewById(R.id.pwv_chrome)
        pwvChrome.evaluateJavascript(
            "javascript:$fname()"
        ) { }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configWebSetting() {
        val wb: ProgressWebView = findViewById(R.id.pwv_chrome)
        val settings = wb.settings
        settings?.javaScriptEnabled = true
        settings?.useWideViewPort = true
        settings?.setGeolocationEnabled(true)
        settings?.loadWithOverviewMode = true
        settings?.builtInZoomControls = false
        settings?.setSupportZoom(true)
        settings?.useWideViewPort = true
        settings?.displayZoomControls = false
        settings?.cacheMode = WebSettings.LOAD_DEFAULT
        settings?.setAppCacheEnabled(true)
        settings?.allowFileAccess = true
        settings?.setAllowFileAccessFromFileURLs(false)
        settings?.setAllowUniversalAccessFromFileURLs(false)
        settings?.allowContentAccess = true
        settings?.domStorageEnabled = true
        settings?.databaseEnabled = true
        val pwvChrome: ProgressWebView = findViewById(R.id.pwv_chrome)
        // Page scripts reach JsCallAndroid as the global object clienthandle.
        pwvChrome.addJavascriptInterface(JsCallAndroid(this), "clienthandle")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ADVideoShowEvent) {
        // Stored before the ad loads, so the play callback can later reach the function the page
        // asked for.
        mCallJsFunctionName = event.action
        val adManager = TTRewardVideoAdManager(this)
        // A load failure only shows a toast, and the page gets no callback.
        adManager.setRewardVideoListenerCallback { _, _ -> toast("广告加载失败") }
        adManager.setRewardVideoAdInteractionListenerCallback { _, _ -> callbackWebAdPlayed() }
        adManager.loadRewardVideoAd()
    }

    fun showProgressDialog() {
        progressDialog?.run {
            // show() is posted to the UI thread so callers off the main thread can use it. The
            // isShowing check avoids showing the dialog twice.
            if (!isShowing)
                runOnUiThread {
                    show()
                }
        }
    }

    fun dismissProgressDialog() {
        progressDialog?.run {
            dismiss()
        }
    }

    private fun configWebClient() {
        val pwvChrome: ProgressWebView = findViewById(R.id.pwv_chrome)
        pwvChrome.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Only the opened page's own site loads here, where the page has the clienthandle bridge
                if ((url.startsWith("https:") || url.startsWith("http:")) && isOpenedSite(url)) {
                    view.loadUrl(url)
                    return true
                }

                // Otherwise allow the OS to handle it
                try {
                    // Returning true tells the WebView the link was handled. Returning false when
                    // no app can open it lets the WebView load it itself.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                } catch (e: ActivityNotFoundException) {
                    return false
                }

            }

            override fun onReceivedSslError(
                webview: WebView,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError
            ) {
                // refuse pages with an invalid certificate
                sslErrorHandler?.cancel()
            }
        })
    }

    private fun isOpenedSite(url: String): Boolean {
        val opened = Uri.parse(intent.getStringExtra(TAG_URL) ?: "")
        val link = Uri.parse(url)
        return link.scheme == opened.scheme && link.authority == opened.authority
    }

    override fun onDestroy() {
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Back steps through the page history first and leaves the activity only when there is no
     * history.
     */
    override fun onBackPressed() {
        val pwvChrome: ProgressWebView = findViewById(R.id.pwv_chrome)
        if (pwvChrome.canGoBack()) {
            pwvChrome.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val TAG_URL = "url"
        private const val TAG_TITLE = "title"
        private const val TAG_IS_FULL_SCREEN = "isFullScreen"
        private const val TAG_COLOR = "color"

        fun open(context: Context?, link: String, title: String) {
            if (context == null || link.isNullOrEmpty()) {
                return
            }
            val fullScreen = link.contains("full_screen=1")
            val intent = Intent(context, WebActivity::class.java).apply {
                val bundle = bundleOf(
                    TAG_URL to link,
                    TAG_TITLE to title,
                    TAG_IS_FULL_SCREEN to fullScreen
                )
                putExtras(bundle)
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }

        /**
         * Opens the page with an empty title.
         */
        fun open(context: Context?, link: String) {
            open(context, link, "")
        }

        fun openUserProtocol(context: Context?) {
            this.open(context, "https://files.app.example/common/html/user.html")
        }

        fun openPrivacyPolicy(context: Context?) {
            this.open(context, "https://files.app.example/common/html/privary.html")
        }
    }
}
