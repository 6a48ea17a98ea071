package com.common.core.module.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.common.core.module.datasource.RemoteDataSource
import com.common.core.utils.Toast1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * View model base: runs requests on the main thread with [launch] and reports their state in
 * [requestState] (REQUEST_STATE_START while one runs, REQUEST_STATE_FINISHED after).
 */
open class BasicViewModel : ViewModel() {

    val requestState = MutableLiveData<Int>()

    /**
     * With SupervisorJob, one failed request does not cancel the others. The main dispatcher is
     * needed because requestState is written with setValue.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    open fun getRemoteDataSource(): RemoteDataSource = RemoteDataSource()

    protected val remoteDataSource: RemoteDataSource
        /**
         * Calls getRemoteDataSource on every read, and the default makes a new one each time.
         */
        @JvmName("remoteDataSource") get() = getRemoteDataSource()

    protected fun <T> liveData(): NotifyRequestFinishLiveData<T> = NotifyRequestFinishLiveData(requestState)

    protected fun launch(block: suspend CoroutineScope.() -> Unit): Job = mScope.launch {
        requestState.value = REQUEST_STATE_START
        try {
            block()
        } finally {
            // In finally, so FINISHED follows failure and cancellation too. With overlapping
            // requests, the first to end closes the loading state.
            requestState.value = REQUEST_STATE_FINISHED
        }
    }

    /**
     * Toasts the error message of a failed [response] and clears its data, so a failure never
     * reaches the live data; returns the response.
     */
    protected fun <T> showMsgWhenRequestFailed(response: RequestResponse<T>): RequestResponse<T> {
        if (!TextUtils.isEmpty(response.errorMessage)) {
            Toast1.show(response.errorMessage!!)
            response.data = null
        }
        return response
    }

    @JvmName("showMsgOfResponseWhenRequestFailed")
    protected fun <T> RequestResponse<T>.showMsgWhenRequestFailed(): RequestResponse<T> =
        showMsgWhenRequestFailed(this)

    override fun onCleared() {
        // Cancels running requests, so none sets values after the view model is gone.
        mScope.cancel()
        super.onCleared()
    }

    companion object {
        /**
         * Any state but START dismisses the loading dialog in observeRequestState.
         */
        const val REQUEST_STATE_START = 0
        const val REQUEST_STATE_FINISHED = 1
    }
}
