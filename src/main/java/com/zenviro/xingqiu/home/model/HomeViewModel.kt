/*
 * Runs a set of remote requests and publishes each result as a String to its own
 * NotifyRequestFinishLiveData field. Each request method starts a coroutine through the view
 * model's launch helper and calls HomeRemoteApi inside remoteDataSource.getResponse. If
 * errorMessage is non-empty, the method shows that text in a toast and stops. Otherwise the result
 * goes through showMsgWhenRequestFailed, and its data is posted only when it is non-null. A method
 * writes only to the field declared just above it, and the methods share no other state.
 */
package com.zenviro.xingqiu.home.model

import android.text.TextUtils
import com.common.core.module.model.NotifyRequestFinishLiveData
import com.common.core.utils.Toast1
import com.melvonor.xingqiu.common.viewmodel.BXBViewModel

class HomeViewModel(private val remoteApi: HomeRemoteApi) : BXBViewModel() {

    /**
     * Holds the last page payload. It keeps its previous value when a request stops early or
     * returns null data.
     */
    val artIndexDataSource: NotifyRequestFinishLiveData<String> = liveData()
    fun GetArt_Index(page: String) {
        launch({
            // The call is handed to getResponse as a block, and the returned object exposes the
            // errorMessage and data used below.
            var result = remoteDataSource.getResponse<String> {
                remoteApi.getArt_Index(page)
            }
            // TextUtils.isEmpty treats null and "" alike, so the toast shows only for real text;
            // the empty-string prefix makes the toast argument a plain String.
            if (!TextUtils.isEmpty(result.errorMessage)) {
                Toast1.show("" + result.errorMessage)
                // This labelled return leaves only the lambda given to launch, so neither
                // showMsgWhenRequestFailed nor the field assignment runs for this request.
                return@launch
            }
            // Only results that carried no errorMessage reach this line, and the returned result
            // replaces the original.
            result = showMsgWhenRequestFailed(result)
            // When data is null, nothing is assigned, so observers get no new emission for this
            // call.
            result.data?.let {
                // Assigning value rather than calling postValue relies on launch running this
                // block on the main thread.
                artIndexDataSource.value = it
            }
        })
    }

    val artDetailDataSource: NotifyRequestFinishLiveData<String> = liveData()
    /**
     * Follows the same sequence as GetArt_Index, with art_id forwarded unchanged to getArt_Detail.
     */
    fun GetArt_Detail(art_id: String) {
        launch({
            var result = remoteDataSource.getResponse<String> {
                remoteApi.getArt_Detail(art_id)
            }
            if (!TextUtils.isEmpty(result.errorMessage)) {
                Toast1.show("" + result.errorMessage)
                return@launch
            }
            result = showMsgWhenRequestFailed(result)
            result.data?.let {
                artDetailDataSource.value = it
            }
        })
    }

    val artDrawDataSource: NotifyRequestFinishLiveData<String> = liveData()
    /**
     * The same style_id string is accepted here and by GetArt_UnlockStyle and GetArt_Begin, each
     * posting to a separate field.
     */
    fun GetArt_Draw(style_id: String) {
        launch({
            var result = remoteDataSource.getResponse<String> {
                remoteApi.getArt_Draw(style_id)
            }
            if (!TextUtils.isEmpty(result.errorMessage)) {
                Toast1.show("" + result.errorMessage)
                return@launch
            }
            result = showMsgWhenRequestFailed(result)
            result.data?.let {
                artDrawDataSource.value = it
            }
        })
    }

    val artUnlockStyleDataSource: NotifyRequestFinishLiveData<String> = liveData()
    fun GetArt_UnlockStyle(style_id: String) {
        launch({
            var result = remoteDataSource.getResponse<String> {
                remoteApi.getArt_UnlockStyle(style_id)
            }
            if (!TextUtils.isEmpty(result.errorMessage)) {
                Toast1.show("" + result.errorMessage)
                return@launch
            }
            result = showMsgWhenRequestFailed(result)
            result.data?.let {
                artUnlockStyleDataSource.value = it
            }
        })
    }

    val artBeginDataSource: NotifyRequestFinishLiveData<String> = liveData()
    /**
     * is_free stays a String and is forwarded as is; the argument order matches getArt_Begin's
     * parameters.
     */
    fun GetArt_Begin(style_id: String, prompt: String,is_free:String) {
        launch({
            var result = remoteDataSource.getResponse<String> {
                remoteApi.getArt_Begin(style_id, prompt,is_free)
            }
            if (!TextUtils.isEmpty(result.errorMessage)) {
                Toast1.show("" + result.errorMessage)
                return@launch
            }
            result = showMsgWhenRequestFailed(result)
            result.data?.let {
                artBeginDataSource.value = it
            }
        })
    }

    val artSaveDataSource: NotifyRequestFinishLiveData<String> = liveData()
    /**
     * Arguments go to getArt_Save in the order thumb, prompt, style_id, which differs from
     * GetArt_Begin, where style_id comes first.
     */
    fun GetArt_Save(thumb: String, prompt: String,style_id: String) {
        launch({
            var result = remoteDataSource.getResponse<String> {
                remoteApi.getArt_Save(thumb, prompt,style_id)
            }
            if (!TextUtils.isEmpty(result.errorMessage)) {
                Toast1.show("" + result.errorMessage)
                return@launch
            }
            result = showMsgWhenRequestFailed(result)
            result.data?.let {
                artSaveDataSource.value = it
            }
        })
    }

    val artDataSource: NotifyRequestFinishLiveData<String> = liveData()
    /**
     * This method takes no input and calls remoteApi.GetArt_Data, whose name is capitalised unlike
     * the other API methods.
     */
    fun GetArt_Data() {
        launch({
            var result = remoteDataSource.getResponse<String> {
                remoteApi.GetArt_Data()
            }
            if (!TextUtils.isEmpty(result.errorMessage)) {
                Toast1.show("" + result.errorMessage)
                return@launch
            }
            result = showMsgWhenRequestFailed(result)
            result.data?.let {
                artDataSource.value = it
            }
        })
    }

    val artDownDataSource: NotifyRequestFinishLiveData<String> = liveData()
    /**
     * Takes no arguments; its result lands in artDownDataSource, not artDataSource.
     */
    fun GetArt_Down() {
        launch({
            var result = remoteDataSource.getResponse<String> {
                remoteApi.getArt_Down()
            }
            if (!TextUtils.isEmpty(result.errorMessage)) {
                Toast1.show("" + result.errorMessage)
                return@launch
            }
            result = showMsgWhenRequestFailed(result)
            result.data?.let {
                artDownDataSource.value = it
            }
        })
    }

    val userInfoDataSource: NotifyRequestFinishLiveData<String> = liveData()
    /**
     * User information comes back as a raw String, and any parsing is left to whoever observes
     * userInfoDataSource.
     */
    fun GetUserInfo() {
        launch({
            var result = remoteDataSource.getResponse<String> {
                remoteApi.getUserInfo()
            }
            if (!TextUtils.isEmpty(result.errorMessage)) {
                Toast1.show("" + result.errorMessage)
                return@launch
            }
            result = showMsgWhenRequestFailed(result)
            result.data?.let {
                userInfoDataSource.value = it
            }
        })
    }

    val artdeleteDataSource: NotifyRequestFinishLiveData<String> = liveData()
    /**
     * art_id is passed straight to getArt_delete, and the response payload is published to
     * artdeleteDataSource like the other calls.
     */
    fun GetArt_delete(art_id: String) {
        launch({
            var result = remoteDataSource.getResponse<String> {
                remoteApi.getArt_delete(art_id)
            }
            if (!TextUtils.isEmpty(result.errorMessage)) {
                Toast1.show("" + result.errorMessage)
                return@launch
            }
            result = showMsgWhenRequestFailed(result)
            result.data?.let {
                artdeleteDataSource.value = it
            }
        })
    }

}
