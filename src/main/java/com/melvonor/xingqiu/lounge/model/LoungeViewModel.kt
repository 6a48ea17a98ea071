/*
 * Fetches three lounge payloads through LoungeRemoteApi and publishes each raw String to its own
 * LiveData. Each method launches a coroutine and catches any exception, turning it into an error
 * message. It publishes to the LiveData only when showMsgWhenRequestFailed leaves non-null data.
 */
package com.melvonor.xingqiu.lounge.model

import com.common.core.module.model.RequestResponse
import com.melvonor.xingqiu.common.viewmodel.BXBViewModel

class LoungeViewModel(private val remoteApi: LoungeRemoteApi) : BXBViewModel() {
    val wakeFriendsDataSource = liveData<String>()
    val inviteFriendDataSource = liveData<String>()
    val welfareDataSource = liveData<String>()
    fun getWakeFriendData() {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.messageInviteList()
            } catch (e: Exception) {
                // Catching here keeps a failed request from escaping the coroutine; the text comes
                // from remoteDataSource.
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            // When data is null, the LiveData is not touched, so observers keep their previous
            // value.
            response.showMsgWhenRequestFailed().data?.let {
                wakeFriendsDataSource.value = it
            }
        }
    }

    fun getInviteFriendPoster() {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.requestInviteShare()
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            response.showMsgWhenRequestFailed().data?.let {
                inviteFriendDataSource.value = it
            }
        }
    }

    fun welfare() {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.welfare()
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            response.showMsgWhenRequestFailed().data?.let {
                welfareDataSource.value = it
            }
        }
    }

}
