package com.common.core.basic

import android.app.Application
import android.content.Context

/**
 * The application base: keeps the application context where code without a context of its own
 * reaches it, as [applicationContext] or [getApplicationContext].
 */
open class BasicApp : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Set before onCreate and before content providers start, so both already find it; reading
        // it any earlier throws.
        sApplicationContext = this
    }

    companion object {
        private var sApplicationContext: Context? = null

        val applicationContext: Context
            @JvmName("applicationContext") get() = sApplicationContext!!

        fun getApplicationContext(): Context = applicationContext
    }
}
