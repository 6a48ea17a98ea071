package com.common.core.utils

import android.content.Context
import android.widget.Toast
import com.common.core.basic.BasicApp

/**
 * One toast at a time: a new message replaces the one still showing.
 */
object Toast1 {
    private var mContext: Context? = null
    private var mLastToast: Toast? = null

    @JvmStatic
    fun setup(context: Context) {
        mContext = context.applicationContext
    }

    @JvmStatic
    fun show(msg: String) {
        // Cancels the previous toast so messages don't queue behind it.
        mLastToast?.cancel()
        // Falls back to BasicApp's context when setup has not run.
        mLastToast = Toast.makeText(mContext ?: BasicApp.applicationContext, msg, Toast.LENGTH_SHORT).apply { show() }
    }
}
