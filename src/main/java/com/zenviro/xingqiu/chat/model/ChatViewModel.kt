/*
 * Runs each call on the injected remote API inside a coroutine and passes the call's string
 * payload to a matching observable field. The UI starts a request by calling a method and reads
 * the outcome from that field. Every method follows the same path: request through
 * remoteDataSource, stop with a toast if an error message came back, otherwise read data from
 * showMsgWhenRequestFailed() and publish it when it is not null. The methods return at once and
 * results arrive later, so nothing here makes one request wait for another.
 */
package com.zenviro.xingqiu.chat.model

import android.text.TextUtils
import com.common.core.module.model.NotifyRequestFinishLiveData
import com.common.core.module.model.RequestResponse
import com.common.core.utils.Toast1
import com.melvonor.xingqiu.common.viewmodel.BXBViewModel

/**
 * remoteApi supplies each request body, while launch, remoteDataSource and liveData come from
 * BXBViewModel, so the coroutine scope and threading are decided there.
 */
class ChatViewModel(private val remoteApi: ChatRemoteApi) : BXBViewModel() {

    /**
     * Each field holds the raw string payload of one request and is written in one method below.
     * Observers parse it themselves, and a failed or null response leaves the previous value in
     * place.
     */
    val chatInfoDataSource = liveData<String>()
    val assistantDataSource = liveData<String>()
    val indexhomeDataSource = liveData<String>()
    val centerDataSource = liveData<String>()
    val durationGoodsDataSource = liveData<String>()
    val getInviteVipDataSource = liveData<String>()
    val createOrderDataSource = liveData<String>()
    val othersAskingDataSource = liveData<String>()
    val instructListDataSource = liveData<String>()
    val changeInstructDataSource = liveData<String>()
    val activateDataSource = liveData<String>()
    val batchActivateDataSource = liveData<String>()
    val voiceStatusDataSource = liveData<String>()
    val videoDataSource = liveData<String>()
    val deleteInstructDataSource = liveData<String>()
    val getCoinMsgDataSource = liveData<String>()
    val baiduDataSource = liveData<String>()
    val giveGiftCardDataSource = liveData<String>()


    /**
     * page and size are passed through as strings without checks. Trace of the shared pattern:
     * with errorMessage "timeout" the toast shows and the method returns before any field is
     * touched. With errorMessage null or "", TextUtils.isEmpty is true and the code goes on. Data
     * "abc" is then published, while null data publishes nothing.
     */
    fun GetChatInfo(page:String,size:String) { launch {
        val data = remoteDataSource.requestData {
            remoteApi.GetChatInfo(page,size)
        }
        // This check runs before showMsgWhenRequestFailed, so an error with text is reported by
        // this toast alone and data is never read.
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       // result?.apply skips the assignment for a null payload, so observers get no new value in
       // that case.
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                chatInfoDataSource.value = this
            }
    } }

    /**
     * Takes no arguments and sends the assistant payload to assistantDataSource when no error text
     * was returned.
     */
    fun assistant() { launch {
        val data = remoteDataSource.requestData {
            remoteApi.assistant()
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                assistantDataSource.value = this
            }
    } }

    /**
     * This is the one method that publishes with postValue rather than assigning value directly.
     * Keep that in mind when changing the thread this coroutine runs on.
     */
    fun indexHome() { launch {
        val data = remoteDataSource.requestData {
            remoteApi.indexHome()
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                indexhomeDataSource.postValue(this)
            }
    } }

    /**
     * Same flow as the others, and the payload goes to centerDataSource.
     */
    fun center() { launch {
        val data = remoteDataSource.requestData {
            remoteApi.center()
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                centerDataSource.value = this
            }
    } }

    /**
     * Takes no arguments, and a non-null payload ends up in durationGoodsDataSource.
     */
    fun DurationGoods() { launch {
        val data = remoteDataSource.requestData {
            remoteApi.DurationGoods()
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                durationGoodsDataSource.value = this
            }
    } }

    /**
     * On success, getInviteVipDataSource receives the payload unchanged.
     */
    fun getInviteVip() { launch {
        val data = remoteDataSource.requestData {
            remoteApi.getInviteVip()
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                getInviteVipDataSource.value = this
            }
    } }

    /**
     * goods_id is forwarded unchanged, and an empty string is still sent because nothing here
     * checks it.
     */
    fun createOrder(goods_id:String) { launch {
        val data = remoteDataSource.requestData {
            remoteApi.createOrder(goods_id)
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                createOrderDataSource.value = this
            }
    } }

    /**
     * Fills othersAskingDataSource, following the same order of error check, then null check, then
     * publish.
     */
    fun othersAsking() { launch {
        val data = remoteDataSource.requestData {
            remoteApi.othersAsking()
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                othersAskingDataSource.value = this
            }
    } }

    /**
     * The list arrives as one string in instructListDataSource, and parsing it is left to the
     * observer.
     */
    fun instructList() { launch {
        val data = remoteDataSource.requestData {
            remoteApi.instructList()
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                instructListDataSource.value = this
            }
    } }

    /**
     * id is sent as given, and the response lands in changeInstructDataSource rather than
     * refreshing instructListDataSource.
     */
    fun changeInstruct(id:String) { launch {
        val data = remoteDataSource.requestData {
            remoteApi.changeInstruct(id)
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                changeInstructDataSource.value = this
            }
    } }

    /**
     * invite_type and invite_id are passed positionally in this order, so swapping them at the
     * call site changes the request.
     */
    fun activate(invite_type: String, invite_id: String) { launch {
        val data = remoteDataSource.requestData {
            remoteApi.activate(invite_type,invite_id)
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                activateDataSource.value = this
            }
    } }

    /**
     * Takes no arguments, and the result goes to batchActivateDataSource, separate from
     * activateDataSource.
     */
    fun batchActivate() { launch {
        val data = remoteDataSource.requestData {
            remoteApi.batchActivate()
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                batchActivateDataSource.value = this
            }
    } }

    /**
     * The method is named voice but calls remoteApi.voiceStatus, and the result goes to
     * voiceStatusDataSource.
     */
    fun voice() { launch {
        val data = remoteDataSource.requestData {
            remoteApi.voiceStatus()
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                voiceStatusDataSource.value = this
            }
    } }

    fun video() { launch {
        val data = remoteDataSource.requestData {
            remoteApi.voiceStatus()
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                videoDataSource.value = this
            }
    } }

    /**
     * Takes no arguments, so which entry is removed is not chosen by this method.
     */
    fun deleteInstruct() { launch {
        val data = remoteDataSource.requestData {
            remoteApi.deleteInstruct()
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                deleteInstructDataSource.value = this
            }
    } }

    /**
     * A non-null payload is assigned to getCoinMsgDataSource after the error check passes.
     */
    fun getCoinMsg() { launch {
        val data = remoteDataSource.requestData {
            remoteApi.getCoinMsg()
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                getCoinMsgDataSource.value = this
            }
    } }

    /**
     * Takes no arguments and republishes the payload through baiduDataSource.
     */
    fun baidu() { launch {
        val data = remoteDataSource.requestData {
            remoteApi.baidu()
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                baiduDataSource.value = this
            }
    } }

    /**
     * order_id is forwarded unchanged, and the result reaches giveGiftCardDataSource only when no
     * error text came back.
     */
    fun giveGiftCard(order_id:String) { launch {
        val data = remoteDataSource.requestData {
            remoteApi.giveGiftCard(order_id)
        }
        if (!TextUtils.isEmpty(data.errorMessage)) {
            Toast1.show("${data.errorMessage}")
            return@launch
        }
       val result = data.showMsgWhenRequestFailed().data
            result?.apply {
                giveGiftCardDataSource.value = this
            }
    } }
}
