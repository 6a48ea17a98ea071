package com.common.core.module.model

import androidx.lifecycle.MutableLiveData

/**
 * Holds a request's result; setting a value also marks the request finished in [requestState], so
 * the loading state ends before the observers of the value run.
 */
class NotifyRequestFinishLiveData<T>(private val requestState: MutableLiveData<Int>) : MutableLiveData<T>() {
    override fun setValue(value: T?) {
        // Must run on the main thread, as both setValue calls require; postValue gets there
        // through setValue.
        requestState.value = BasicViewModel.REQUEST_STATE_FINISHED
        super.setValue(value)
    }
}
