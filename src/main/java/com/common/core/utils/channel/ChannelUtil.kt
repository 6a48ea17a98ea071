package com.common.core.utils.channel

import android.content.Context
import android.content.pm.PackageManager

/**
 * The channel the app was published through: the manifest's application meta-data "CHANNEL".
 */
object ChannelUtil {
    private var mContext: Context? = null

    @JvmStatic
    fun setApplicationContext(context: Context) {
        // Kept as given; the application context keeps no activity alive.
        mContext = context
    }

    @JvmStatic
    fun getChannel(): String? {
        // Null before setApplicationContext or when CHANNEL is missing; a numeric value comes back
        // as its digits.
        val context = mContext ?: return null
        return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("CHANNEL")?.toString()
    }
}
