package com.common.core.cache.sp

import android.content.Context
import android.content.SharedPreferences
import com.common.core.basic.BasicApp

/**
 * Small values kept across starts, in the shared preferences of [defaultCache].
 */
class SimpleLocalCache private constructor(context: Context) {

    /**
     * One preferences file holds every key; a key never written reads as false.
     */
    val defaultCache = Cache(context.getSharedPreferences("simple_local_cache", Context.MODE_PRIVATE))

    class Cache(private val preferences: SharedPreferences) {
        fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

        fun putBoolean(key: String, value: Boolean) {
            preferences.edit().putBoolean(key, value).apply()
        }
    }

    companion object {
        /**
         * Calling setup again replaces the instance; both read the same file.
         */
        private var sInstance: SimpleLocalCache? = null

        @JvmStatic
        fun setup(context: Context) {
            // The application context, so the instance holds no activity.
            sInstance = SimpleLocalCache(context.applicationContext)
        }

        /** Set up from the application context on first use if setup has not run yet. */
        @JvmStatic
        fun instance(): SimpleLocalCache =
            sInstance ?: SimpleLocalCache(BasicApp.applicationContext).also { sInstance = it }
    }
}
