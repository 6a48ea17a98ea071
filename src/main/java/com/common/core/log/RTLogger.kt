package com.common.core.log

import android.app.Application
import android.content.pm.ApplicationInfo
import android.util.Log

/**
 * Log lines of the app: debug lines only in a debuggable build, errors always.
 */
object RTLogger {
    /**
     * False until setup runs, so debug lines before it are dropped.
     */
    private var isDebuggable = false

    @JvmStatic
    fun setup(app: Application) {
        isDebuggable = (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (isDebuggable) Log.d(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String, extra: String? = null) {
        // For example, e("T", "failed", "timeout") logs "failed: timeout".
        Log.e(tag, if (extra == null) msg else "$msg: $extra")
    }
}
