/*
 * Runs each remoteApi request in a coroutine and publishes its raw String result on its own
 * NotifyRequestFinishLiveData, so a view calls a method and observes the matching stream. Every
 * method follows one path: build a RequestResponse, make the remoteApi call inside try, turn any
 * exception into errorMessage through remoteDataSource.getErrorMessage, then pass the response
 * through showMsgWhenRequestFailed and publish its data only when it is non-null. GetSignIndex,
 * GetReport and artList also show a non-empty errorMessage as a toast and stop before publishing.
 * Results are not parsed here; observers receive the strings as returned.
 */
package com.zenviro.xingqiu.main.model

import android.text.TextUtils
import com.common.core.module.model.NotifyRequestFinishLiveData
import com.common.core.module.model.RequestResponse
import com.common.core.utils.Toast1
import com.melvonor.xingqiu.common.viewmodel.BXBViewModel

/**
 * remoteApi is the only data source this class reads directly; launch, liveData, remoteDataSource
 * and showMsgWhenRequestFailed come from BXBViewModel.
 */
class MineViewModel(private val remoteApi: MineRemoteApi) : BXBViewModel() {
    /**
     * Each stream is written by the method of matching purpose only, so observing one never yields
     * another request's result; a call that ends without data leaves the previous value in place.
     */
    val inviteFriendDataSource: NotifyRequestFinishLiveData<String> = liveData()
    val indexDataSource: NotifyRequestFinishLiveData<String> = liveData()

    val reportDataSource: NotifyRequestFinishLiveData<String> = liveData()

    val userinfoDataSource: NotifyRequestFinishLiveData<String> = liveData()

    val taskListDataSource: NotifyRequestFinishLiveData<String> = liveData()

    val coinListDataSource: NotifyRequestFinishLiveData<String> = liveData()

    val levelListDataSource: NotifyRequestFinishLiveData<String> = liveData()

    val inviteIndexDataSource: NotifyRequestFinishLiveData<String> = liveData()

    val giftcardDataSource: NotifyRequestFinishLiveData<String> = liveData()

    val messageInviteListDataSource: NotifyRequestFinishLiveData<String> = liveData()

    val wakeFriendsDataSource: NotifyRequestFinishLiveData<String> = liveData()

    val earnGiftcardDataSource: NotifyRequestFinishLiveData<String> = liveData()

    val coinChangeDataSource: NotifyRequestFinishLiveData<String> = liveData()

    val userModifyDataSource: NotifyRequestFinishLiveData<String> = liveData()

    /**
     * Shares its name with the artList(page) method below; Kotlin allows a property and a function
     * to share a name, and inside that method artList.value refers to this property.
     */
    val artList: NotifyRequestFinishLiveData<String> = liveData()

    fun getInviteFriendPoster() {
        launch {
            val response = RequestResponse<String>("")
            try {
                // Any Exception from the call is caught below, so a failed request does not end
                // the coroutine with an error; data then keeps whatever the RequestResponse
                // constructor gave it.
                response.data = remoteApi.requestInviteShare()
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            // The stream is only updated when the response returned by showMsgWhenRequestFailed
            // carries non-null data; otherwise observers see no new value for this call.
            showMsgWhenRequestFailed(response).data?.let { details ->
                inviteFriendDataSource.value = details
            }
        }
    }

    fun GetSignIndex() {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.index()
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            // A non-empty errorMessage is shown as a toast and the coroutine returns, so
            // showMsgWhenRequestFailed never receives the failed response and indexDataSource is
            // not updated.
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show("" + response.errorMessage)
                return@launch
            }
            showMsgWhenRequestFailed(response).data?.let { details ->
                indexDataSource.value = details
            }
        }
    }

    fun GetReport() {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.report()
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            // Same early return as GetSignIndex: a non-empty errorMessage skips
            // showMsgWhenRequestFailed and leaves reportDataSource unchanged.
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show("" + response.errorMessage)
                return@launch
            }
            showMsgWhenRequestFailed(response).data?.let { details ->
                reportDataSource.value = details
            }
        }
    }

    fun userinfo() {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.userinfo()
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            showMsgWhenRequestFailed(response).data?.let { details ->
                userinfoDataSource.value = details
            }
        }
    }


    fun taskList() {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.taskList()
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            showMsgWhenRequestFailed(response).data?.let { details ->
                taskListDataSource.value = details
            }
        }
    }

    /**
     * The page size is fixed at 20, so coinList(2, 1) requests (2, 20, 1); every page lands on the
     * same coinListDataSource, replacing the previous page's value.
     */
    fun coinList(page: Int, data_type: Int) {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.coinList(page, 20, data_type)
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            showMsgWhenRequestFailed(response).data?.let { details ->
                coinListDataSource.value = details
            }
        }
    }

    fun levelList() {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.levelList()
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            showMsgWhenRequestFailed(response).data?.let { details ->
                levelListDataSource.value = details
            }
        }
    }

    /**
     * Same paging as coinList with a fixed size of 20; each page replaces the value of
     * inviteIndexDataSource.
     */
    fun inviteIndex(page: Int, data_type: Int) {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.inviteIndex(page, 20, data_type)
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            showMsgWhenRequestFailed(response).data?.let { details ->
                inviteIndexDataSource.value = details
            }
        }
    }

    fun giftcard() {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.giftcard()
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            showMsgWhenRequestFailed(response).data?.let { details ->
                giftcardDataSource.value = details
            }
        }
    }

    fun messageInviteList() {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.messageInviteList()
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            showMsgWhenRequestFailed(response).data?.let { details ->
                messageInviteListDataSource.value = details
            }
        }
    }

    /**
     * Makes the same remoteApi.messageInviteList call as messageInviteList but publishes to
     * wakeFriendsDataSource, so observers of one stream are not notified by the other method.
     */
    fun getWakeFriendData() {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.messageInviteList()
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            showMsgWhenRequestFailed(response).data?.let { details ->
                wakeFriendsDataSource.value = details
            }
        }
    }

    /**
     * c_id is passed to remoteApi.earnGiftcard unchanged; no range check happens here.
     */
    fun earnGiftcard(c_id: Int) {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.earnGiftcard(c_id)
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            showMsgWhenRequestFailed(response).data?.let { details ->
                earnGiftcardDataSource.value = details
            }
        }
    }

    /**
     * type and adid go to remoteApi.coinChange as given, with no check for empty strings.
     */
    fun coinChange(type: String, adid: String) {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.coinChange(type, adid)
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            showMsgWhenRequestFailed(response).data?.let { details ->
                coinChangeDataSource.value = details
            }
        }
    }

    /**
     * Both userModify overloads publish to userModifyDataSource, so an observer cannot tell which
     * overload produced a value; this one also sends ai_pid.
     */
    fun userModify(ai_pid: Int, ai_nickname: String, nickname: String, avatar: String) {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.userModify(ai_pid, ai_nickname, nickname, avatar)
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            showMsgWhenRequestFailed(response).data?.let { details ->
                userModifyDataSource.value = details
            }
        }
    }

    /**
     * Overload without ai_pid; it calls the three-argument remoteApi.userModify and otherwise
     * behaves as the four-argument version.
     */
    fun userModify(ai_nickname: String, nickname: String, avatar: String) {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.userModify(ai_nickname, nickname, avatar)
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            showMsgWhenRequestFailed(response).data?.let { details ->
                userModifyDataSource.value = details
            }
        }
    }
    /**
     * Unlike coinList and inviteIndex, the page and page size are sent as strings, with the size
     * fixed at "20".
     */
    fun artList(page: String) {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.artList(page, "20")
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            // As in GetSignIndex, a non-empty errorMessage is toasted and the coroutine returns
            // before artList is updated.
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show("" + response.errorMessage)
                return@launch
            }
            showMsgWhenRequestFailed(response).data?.let { details ->
                artList.value = details
            }
        }
    }

}
