/*
 * Runs each CreateRemoteApi call in its own launched block and publishes the reply string on a
 * LiveData field, one field per method. Every method takes the same path. A non-empty errorMessage
 * is reported and ends the call; painting posts it as a CreateMessageBean event and all other
 * methods show it as a toast. Otherwise the response passes through showMsgWhenRequestFailed, and
 * only non-null data is written. The fields hold the last successful reply for each endpoint, and
 * the methods can be called in any order because none reads another's field.
 */
package com.zenviro.xingqiu.create.model

import android.text.TextUtils
import com.common.core.module.model.NotifyRequestFinishLiveData
import com.common.core.utils.Toast1
import com.melvonor.xingqiu.common.viewmodel.BXBViewModel
import com.melvonor.xingqiu.main.utils.EventBusUtils
import com.melvonor.xingqiu.project.bean.CreateMessageBean

/**
 * Every request goes to the injected remoteApi. The helpers launch, remoteDataSource,
 * showMsgWhenRequestFailed and liveData are inherited from BXBViewModel, so their threading and
 * error handling are defined there, not here.
 */
class CreateViewModel(private val remoteApi: CreateRemoteApi) : BXBViewModel() {
    /**
     * Each field below is written by exactly one method, and only after a request ends with no
     * errorMessage and non-null data. A failed call leaves the earlier value in place, so
     * observers get no new value when a call fails.
     */
    val nicknameDataSource = liveData<String>()
    val artUnlockPositionDataSource = liveData<String>()
    val gradeDataSource = liveData<String>()
    val creationDataSource = liveData<String>()
    val aicreationDataSource = liveData<String>()
    val creationRecordDataSource = liveData<String>()
    val setupDataSource = liveData<String>()
    /**
     * Filled by userinfo(), not by a method with this name.
     */
    val getUserinfo = liveData<String>()
    /**
     * From here on, every field except exchangeDataSource shares its name with the method that
     * fills it. Inside such a method, an expression like bindWx.value resolves to the property, so
     * renaming either side means checking the other.
     */
    val bindWx = liveData<String>()
    val draw = liveData<String>()
    val painting = liveData<String>()
    val hotStart = liveData<String>()
    val artList = liveData<String>()
    val exchangeDataSource = liveData<String>()
    val styleList = liveData<String>()
    val portraitList = liveData<String>()
    val styleDetail = liveData<String>()
    val paintingData = liveData<String>()
    val changeModel = liveData<String>()
    val remakeGoodsData = liveData<String>()
    val modelList = liveData<String>()
    val setModel = liveData<String>()
    val unlockStyle = liveData<String>()
    val getUserStatus = liveData<String>()

    /**
     * Passes nickname to remoteApi.getNickname. What reaches nicknameDataSource is the server's
     * reply string, not the nickname that was sent.
     */
    fun SetNickname(nickname:String) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.getNickname(nickname)
            }

            // TextUtils.isEmpty is true for null and for zero-length text, so the !! below cannot
            // throw. The compiler does not smart-cast through that call, which is why the
            // assertion is written. Returning here skips showMsgWhenRequestFailed and the LiveData
            // write for any response that carries an errorMessage.
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            // Null data after the helper is dropped with no toast from this method and no LiveData
            // update, so a screen waiting on nicknameDataSource receives nothing for that call.
            if (result != null) {
                // 通过LiveData发起更新通知nicknameDataSource
                nicknameDataSource.value = result
            }
        }
    }

    /**
     * Takes no input. The reply is forwarded unparsed to artUnlockPositionDataSource, so observers
     * do all decoding.
     */
    fun GetArt_UnlockPosition() {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.getArt_UnlockPosition()
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知artUnlockPositionDataSource
                artUnlockPositionDataSource.value = result
            }
        }
    }

    /**
     * Same flow as GetArt_UnlockPosition: no arguments, and the result goes to gradeDataSource
     * only when data is non-null.
     */
    fun GetGrade() {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.getGrade()
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知gradeDataSource
                gradeDataSource.value = result
            }
        }
    }

    /**
     * Each call starts a separate launch block. Nothing here cancels or merges an earlier call, so
     * repeated taps each send a request and each may write creationDataSource.
     */
    fun creation() {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.creation()
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知creationDataSource
                creationDataSource.value = result
            }
        }
    }

    /**
     * Forwards all four arguments in the order received. creation_id is the only Int parameter in
     * this class; every other input is passed as a String.
     */
    fun aicreation(type:String, words:String, prompt:String, creation_id:Int) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.aicreation(type, words, prompt, creation_id)
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知aicreationDataSource
                aicreationDataSource.value = result
            }
        }
    }

    /**
     * The second argument is fixed at "20" here and in artList, styleList and portraitList, so
     * callers choose only page. For example, creationRecord("2") sends ("2", "20"). Each result
     * replaces the field's value instead of being appended, so combining pages is up to the
     * observer.
     */
    fun creationRecord(page:String) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.creationRecord(page, "20")
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知creationRecordDataSource
                creationRecordDataSource.value = result
            }
        }
    }

    /**
     * No parameters. Observers of setupDataSource must treat the value as the raw reply string.
     */
    fun setup() {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.setup()
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知setupDataSource
                setupDataSource.value = result
            }
        }
    }

    /**
     * Writes to getUserinfo. Unlike most pairs, the method and field names differ here.
     */
    fun userinfo() {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.userinfo()
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知getUserinfo
                getUserinfo.value = result
            }
        }
    }

    /**
     * Sends avatar, nickname and wx_openid in that order. Nothing is checked on this side, so
     * empty values reach the server unchanged.
     */
    fun bindWx(avatar:String, nickname:String, wx_openid:String) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.bindWx(avatar, nickname, wx_openid)
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知bindWx
                bindWx.value = result
            }
        }
    }

    /**
     * The type argument is passed straight through, and the reply is stored in the property draw,
     * not returned to the caller.
     */
    fun draw(type:String) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.draw(type)
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知draw
                draw.value = result
            }
        }
    }

    /**
     * The only method whose errorMessage branch posts a CreateMessageBean through EventBusUtils
     * instead of showing a toast. Whatever displays painting errors must therefore subscribe to
     * that event. A successful result still arrives only through the painting field.
     */
    fun painting(image: String, prompts: String, style_id: String, pixel_id: String, type: String) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.painting(image, prompts, style_id, pixel_id, type)
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                // The same guarantee holds as in the toast branches: isEmpty being false means
                // errorMessage is non-null here.
                EventBusUtils.postEvent(CreateMessageBean( response.errorMessage!!))
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知painting
                painting.value = result
            }
        }
    }

    /**
     * Takes a type string. Errors are shown as a toast and success updates hotStart, following the
     * shared pattern.
     */
    fun hotStart(type:String) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.hotStart(type)
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知hotStart
                hotStart.value = result
            }
        }
    }

    /**
     * Paged like creationRecord, with the same fixed second argument. For example, artList("1")
     * sends ("1", "20").
     */
    fun artList(page:String) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.artList(page, "20")
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知artList
                artList.value = result
            }
        }
    }

    /**
     * Publishes to exchangeDataSource, the one field after bindWx whose name does not match its
     * method. Both type and astro_id are sent unchanged.
     */
    fun exchange(type:String, astro_id: String ) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.exchange(type, astro_id)
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知exchangeDataSource
                exchangeDataSource.value = result
            }
        }
    }

    /**
     * Same paging rule as artList. Each page's reply overwrites styleList.
     */
    fun styleList(page:String) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.styleList(page, "20")
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知styleList
                styleList.value = result
            }
        }
    }

    /**
     * Same paging rule again. Loading page 3 then page 1 leaves page 1's reply in portraitList,
     * provided that call finishes last.
     */
    fun portraitList(page:String) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.portraitList(page, "20")
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知portraitList
                portraitList.value = result
            }
        }
    }

    /**
     * id is sent as given. An empty id is not rejected before the request.
     */
    fun styleDetail(id:String) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.styleDetail(id)
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知styleDetail
                styleDetail.value = result
            }
        }
    }

    /**
     * Takes only image and style_id. Unlike painting, its errors are reported by toast, not
     * through the event bus.
     */
    fun paintingData(image:String, style_id:String) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.paintingData(image, style_id)
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知paintingData
                paintingData.value = result
            }
        }
    }

    /**
     * Sends a single image value. The result lands in changeModel, which shares the method's name.
     */
    fun changeModel(image:String) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.changeModel(image)
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知changeModel
                changeModel.value = result
            }
        }
    }

    /**
     * No parameters. The reply is stored in remakeGoodsData for observers to parse.
     */
    fun remakeGoodsData() {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.remakeGoodsData()
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知remakeGoodsData
                remakeGoodsData.value = result
            }
        }
    }

    /**
     * The reply is the raw list string. This class does not cache or compare it with earlier
     * results.
     */
    fun modelList() {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.modelList()
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知modelList
                modelList.value = result
            }
        }
    }

    /**
     * Stores the server's reply in setModel. A caller that then needs the current list must call
     * modelList itself, because nothing here chains the two calls.
     */
    fun setModel(id:String) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.setModel(id)
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知setModel
                setModel.value = result
            }
        }
    }

    /**
     * Sends only the id. Whatever the reply holds is published on unlockStyle without inspection.
     */
    fun unlockStyle(id:String) {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.unlockStyle(id)
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            if (result != null) {
                // 通过LiveData发起更新通知unlockStyle
                unlockStyle.value = result
            }
        }
    }

    /**
     * The property getUserStatus and this function can coexist because Kotlin keeps property and
     * function names apart; the assignment below targets the property.
     */
    fun getUserStatus() {
        launch {// 发起网络请求
            val response = remoteDataSource.request {
                remoteApi.getUserStatus()
            }

            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show( response.errorMessage!!)
                return@launch
            }

            // 优化http请求错误的提示处理
            val result = showMsgWhenRequestFailed(response).data

            // As in every method, the write happens inside the launched block after the request
            // returns. The field therefore keeps its old value until then, and after any failure.
            if (result != null) {
                // 通过LiveData发起更新通知getUserStatus
                getUserStatus.value = result
            }
        }
    }
}
