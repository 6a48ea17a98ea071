/*
 * Exposes a set of finance requests to the UI, each as a method that runs one remoteApi call
 * inside launch and a NotifyRequestFinishLiveData field that receives its String result. Every
 * method takes the same path: it calls the API, turns any thrown Exception into a message with
 * remoteDataSource.getErrorMessage, and shows that message with Toast1 and stops. Otherwise it
 * passes the response through showMsgWhenRequestFailed and publishes its data. Each method writes
 * only its own field, and the methods share no state beyond remoteApi, so the shown code needs no
 * call order.
 */
package com.melvonor.xingqiu.finance.model

import android.text.TextUtils
import com.common.core.module.model.NotifyRequestFinishLiveData
import com.common.core.module.model.RequestResponse
import com.common.core.utils.Toast1
import com.melvonor.xingqiu.common.viewmodel.BXBViewModel

/**
 * remoteApi is the only constructor dependency, and every request method goes through it.
 */
class WithdrawViewModel constructor(private val remoteApi: WithdrawRemoteApi) : BXBViewModel() {
    /**
     * Only confirm writes this field, so its observers never see results from the other requests.
     */
    val confirmData: NotifyRequestFinishLiveData<String> = liveData()
    fun confirm (wid:String, adid:String) {
        launch {
            // A fresh response is built on each call, so an error message from an earlier call
            // cannot carry over into this one.
            val response = RequestResponse<String>("")
            try {
                // If this call throws, the assignment is skipped and control goes straight to the
                // catch block.
                response.data = remoteApi.confirm(wid, adid)
            } catch (e: Exception) {
                // Any Exception from the call is caught here instead of escaping the coroutine,
                // and only its message form is kept.
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            // TextUtils.isEmpty is true for both null and zero-length text, so only a non-empty
            // message counts as a failure.
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show("" + response.errorMessage)
                // return@launch leaves only this coroutine block, so on failure the field keeps
                // its previous value and observers get no new one.
                return@launch
            }
            // This value is assigned only when data is non-null, so a null body from the API
            // leaves confirmData unchanged and sends observers nothing.
            response.showMsgWhenRequestFailed().data?.let { confirmData.value = it }
        }
    }

    val financeIndexData: NotifyRequestFinishLiveData<String> = liveData()
    fun financeIndex () {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.financeIndex()
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show("" + response.errorMessage)
                return@launch
            }
            response.showMsgWhenRequestFailed().data?.let { financeIndexData.value = it }
        }
    }

    /**
     * Each page fetched by logList replaces the previous value instead of being appended to it.
     */
    val logListData: NotifyRequestFinishLiveData<String> = liveData()
    fun logList (page:String) {
        launch {
            val response = RequestResponse<String>("")
            try {
                // Only the page comes from the caller, and the second argument is always the
                // literal "20".
                response.data = remoteApi.logList(page, "20")
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show("" + response.errorMessage)
                return@launch
            }
            response.showMsgWhenRequestFailed().data?.let { logListData.value = it }
        }
    }

    /**
     * Like logListData, this holds only the latest page that withdrawLog fetched.
     */
    val withdrawLogData: NotifyRequestFinishLiveData<String> = liveData()
    fun withdrawLog (page:String) {
        launch {
            val response = RequestResponse<String>("")
            try {
                // This uses the same fixed "20" as logList, so the two methods differ only in the
                // remoteApi call and the field they write.
                response.data = remoteApi.withdrawLog(page, "20")
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show("" + response.errorMessage)
                return@launch
            }
            response.showMsgWhenRequestFailed().data?.let { withdrawLogData.value = it }
        }
    }

    val grantSalaryData: NotifyRequestFinishLiveData<String> = liveData()
    /**
     * the_salary_month is forwarded as given, with no format check in this class.
     */
    fun grantSalary (the_salary_month:String) {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.grantSalary(the_salary_month)
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show("" + response.errorMessage)
                return@launch
            }
            response.showMsgWhenRequestFailed().data?.let { grantSalaryData.value = it }
        }
    }

    val withdrawaPageData: NotifyRequestFinishLiveData<String> = liveData()
    fun withdrawaPage () {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.withdrawaPage()
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show("" + response.errorMessage)
                return@launch
            }
            response.showMsgWhenRequestFailed().data?.let { withdrawaPageData.value = it }
        }
    }

    val dayTaskData: NotifyRequestFinishLiveData<String> = liveData()
    fun dayTask () {
        launch {
            val response = RequestResponse<String>("")
            try {
                // The remoteApi method shares its name with the dayTaskData field, but it is a
                // separate member on the API.
                response.data = remoteApi.dayTaskData()
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show("" + response.errorMessage)
                return@launch
            }
            response.showMsgWhenRequestFailed().data?.let { dayTaskData.value = it }
        }
    }

    val dayTaskUpdateData: NotifyRequestFinishLiveData<String> = liveData()
    /**
     * adid and price are sent as Strings, with no parsing or range check here.
     */
    fun dayTaskUpdate (adid:String,price:String) {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.dayTaskUpdate(adid, price)
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show("" + response.errorMessage)
                return@launch
            }
            response.showMsgWhenRequestFailed().data?.let { dayTaskUpdateData.value = it }
        }
    }

    val withdrawalData: NotifyRequestFinishLiveData<String> = liveData()
    /**
     * wid and source are forwarded unchanged, and withdrawalData is set only when no error message
     * was recorded.
     */
    fun withdrawal (wid:String,source:String) {
        launch {
            val response = RequestResponse<String>("")
            try {
                response.data = remoteApi.withdrawal(wid, source)
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show("" + response.errorMessage)
                return@launch
            }
            response.showMsgWhenRequestFailed().data?.let { withdrawalData.value = it }
        }
    }

    /**
     * This field breaks the naming used by the other fields, but it is still the one that
     * userModify writes.
     */
    val userModifySource: NotifyRequestFinishLiveData<String> = liveData()
    fun userModify (openid:String,alipay_user_id:String) {
        launch {
            val response = RequestResponse<String>("")
            try {
                // openid and alipay_user_id go to the API exactly as the caller passed them.
                response.data = remoteApi.userModify(openid, alipay_user_id)
            } catch (e: Exception) {
                response.errorMessage = remoteDataSource.getErrorMessage(e)
            }
            if (!TextUtils.isEmpty(response.errorMessage)) {
                Toast1.show("" + response.errorMessage)
                return@launch
            }
            response.showMsgWhenRequestFailed().data?.let { userModifySource.value = it }
        }
    }
}
