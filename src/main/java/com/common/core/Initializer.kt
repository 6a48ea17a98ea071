/*
 * Registered as an androidx.startup initializer, it hands the application context to the logger,
 * toast helper, local cache and channel utility during app startup; it declares no dependencies,
 * so no other startup initializer is ordered before it.
 */
package com.common.core

import android.app.Application
import android.content.Context

import com.common.core.cache.sp.SimpleLocalCache
import com.common.core.log.RTLogger
import com.common.core.utils.Toast1
import com.common.core.utils.channel.ChannelUtil

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Initializer : androidx.startup.Initializer<Unit> {
    override fun create(context: Context) {
        // The four setup calls run in a GlobalScope coroutine, after create has returned and off
        // the main thread, in the order written.
        GlobalScope.launch {
            val applicationContext = context.applicationContext
            RTLogger.setup(applicationContext as Application)
            Toast1.setup(applicationContext)
            SimpleLocalCache.setup(applicationContext)
            ChannelUtil.setApplicationContext(applicationContext)
        }
    }

    override fun dependencies(): MutableList<Class<out androidx.startup.Initializer<*>>> {
        return mutableListOf()
    }
}
