/*
 * Hilt application class that stores itself in a static field on creation and posts true to
 * sBackgroundEvent once the system reports the UI as hidden; the companion also holds process-wide
 * mutable values.
 */
package com.melvonor.xingqiu

import com.melvonor.xingqiu.common.FixedMutableLiveData
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {

    companion object {
        val sBackgroundEvent = FixedMutableLiveData<Boolean>()
        var application: App? = null
        var isFirst = true
        var isSupportOaid = false
        var errorCode = 0
        var oaid: String = ""
        var channelid: String = ""
    }

    override fun onCreate() {
        super.onCreate()
        // Set only here, so application stays null until onCreate has run.
        application = this
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        when (level) {
            TRIM_MEMORY_UI_HIDDEN -> { //App进入后台
                sBackgroundEvent.postValue(true)
            }
        }
    }

}
