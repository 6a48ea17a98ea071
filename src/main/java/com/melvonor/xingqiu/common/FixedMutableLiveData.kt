package com.melvonor.xingqiu.common

import androidx.lifecycle.MutableLiveData

/**
 * The app's own MutableLiveData type for its app-wide events (App.sBackgroundEvent).
 */
open class FixedMutableLiveData<T> : MutableLiveData<T>()
