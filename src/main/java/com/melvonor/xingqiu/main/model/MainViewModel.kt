package com.melvonor.xingqiu.main.model

import android.text.TextUtils
import com.common.core.utils.Toast1
import com.melvonor.xingqiu.common.viewmodel.BXBViewModel

class MainViewModel(private val remoteApi: MainRemoteApi) : BXBViewModel() {
    val loginDataSource = liveData<String>()
    val updateAppDataSource = liveData<String>()

    val sendCodeDataSource = liveData<String>()

    fun sendCode(phone: String) {
        launch {
            val response = remoteDataSource.invokeForResponse { remoteApi.sendCode(phone) }
            // A non-empty errorMessage is toasted and ends the request, so sendCodeDataSource is
            // not updated for that call.
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show(response.errorMessage.toString())
                return@launch
            } else {
                // Only a non-null data payload is posted; a null payload leaves the previous value
                // in sendCodeDataSource.
                showMsgWhenRequestFailed(response).data?.apply {
                    sendCodeDataSource.value = this
                }
            }
        }
    }

    fun login(phone: String, code: String, type: String, token: String) {
        launch {
            val response = remoteDataSource.invokeForResponse {
                remoteApi.requestUserLogin(phone, code, type, token)
            }
            // Same early exit as sendCode: with an error message, loginDataSource keeps its
            // previous value.
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show(response.errorMessage.toString())
                return@launch
            } else {
                showMsgWhenRequestFailed(response).data?.apply {
                    loginDataSource.value = this
                }
            }
        }
    }

    fun doCheckVersion() {
        launch {
            val response = remoteDataSource.invokeForResponse {
                remoteApi.requestUpdate()
            }
            // No errorMessage check here, so any reporting of a failed check is left to
            // showMsgWhenRequestFailed alone.
            showMsgWhenRequestFailed(response).data?.apply {
                updateAppDataSource.value = this
            }
        }
    }
}
