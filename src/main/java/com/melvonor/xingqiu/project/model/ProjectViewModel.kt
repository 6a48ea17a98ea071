/*
 * Wraps a set of ProjectRemoteApi endpoints so the UI can start each request and observe its
 * result. Each public method starts a coroutine through launch and runs the matching remoteApi
 * call inside remoteDataSource.requestResponse. If the response has an errorMessage, the method
 * shows it as a toast and stops. Otherwise it passes the response through showMsgWhenRequestFailed
 * and publishes any non-null data to its own NotifyRequestFinishLiveData field. Each field carries
 * its payload as a String and is written only by the method declared right after it.
 */
package com.melvonor.xingqiu.project.model

import android.text.TextUtils
import com.common.core.module.model.NotifyRequestFinishLiveData
import com.common.core.utils.Toast1
import com.melvonor.xingqiu.common.viewmodel.BXBViewModel

/**
 * remoteApi is the only constructor dependency, and every request method delegates its network
 * call to it; remoteDataSource, launch, liveData and showMsgWhenRequestFailed come from
 * BXBViewModel.
 */
class ProjectViewModel(private val remoteApi: ProjectRemoteApi) : BXBViewModel() {
    /**
     * Receives the data from getHome; it keeps its previous value whenever a call ends early or
     * returns null data.
     */
    val homeDataSource: NotifyRequestFinishLiveData<String> = liveData()

    fun getHome( ) = launch {
        val response = remoteDataSource.requestResponse {
            remoteApi.home()
        }
        // TextUtils.isEmpty treats null and an empty string alike, so the toast path runs only
        // when the message has at least one character; the live data is then left untouched, so
        // observers get nothing for this call.
        if(!TextUtils.isEmpty(response.errorMessage)){
            // Concatenating with an empty string turns the nullable message into a plain String
            // for Toast1.show.
            Toast1.show("" + response.errorMessage)
            return@launch
        }
        // With no error message the response still passes through showMsgWhenRequestFailed, and
        // only a non-null data value is pushed to homeDataSource.
        showMsgWhenRequestFailed(response).data?.let {
            homeDataSource.setValue(it)
        }
    }

    val cultivateSource: NotifyRequestFinishLiveData<String> = liveData()

    /**
     * adid, staff_id and price go to the endpoint as strings with no local checks, and the result
     * lands in cultivateSource.
     */
    fun cultivate(adid: String, staff_id: String, price: String ) = launch {
        val response = remoteDataSource.requestResponse {
            remoteApi.cultivate(adid, staff_id, price)
        }
        if(!TextUtils.isEmpty(response.errorMessage)){
            Toast1.show("" + response.errorMessage)
            return@launch
        }
        showMsgWhenRequestFailed(response).data?.let {
            cultivateSource.setValue(it)
        }
    }

    val doLoafJobSource: NotifyRequestFinishLiveData<String> = liveData()
    /**
     * Uses the same error-then-data handling as cultivate, but its result is delivered to
     * doLoafJobSource.
     */
    fun doLoafJob(adid: String, staff_id: String, price: String ) = launch {
        val response = remoteDataSource.requestResponse {
            remoteApi.doLoafJob(staff_id, adid, price)
        }
        if(!TextUtils.isEmpty(response.errorMessage)){
            Toast1.show("" + response.errorMessage)
            return@launch
        }
        showMsgWhenRequestFailed(response).data?.let {
            doLoafJobSource.setValue(it)
        }
    }

    val staffPageSource: NotifyRequestFinishLiveData<String> = liveData()

    /**
     * staff_id is forwarded unchanged, and the result goes to staffPageSource under the same
     * toast-or-publish rule.
     */
    fun staffPage(staff_id: String ) = launch {
        val response = remoteDataSource.requestResponse {
            remoteApi.staffPage(staff_id)
        }
        if(!TextUtils.isEmpty(response.errorMessage)){
            Toast1.show("" + response.errorMessage)
            return@launch
        }
        showMsgWhenRequestFailed(response).data?.let {
            staffPageSource.setValue(it)
        }
    }

    val staffInfoSource: NotifyRequestFinishLiveData<String> = liveData()

    /**
     * type is passed straight to remoteApi.staffInfo, and the result reaches staffInfoSource only
     * when there is no error message and the data is non-null.
     */
    fun staffInfo(type: String ) = launch {
        val response = remoteDataSource.requestResponse {
            remoteApi.staffInfo(type)
        }
        if(!TextUtils.isEmpty(response.errorMessage)){
            Toast1.show("" + response.errorMessage)
            return@launch
        }
        showMsgWhenRequestFailed(response).data?.let {
            staffInfoSource.setValue(it)
        }
    }

    val taskListSource: NotifyRequestFinishLiveData<String> = liveData()

    fun taskList( ) = launch {
        val response = remoteDataSource.requestResponse {
            remoteApi.taskList()
        }
        if(!TextUtils.isEmpty(response.errorMessage)){
            Toast1.show("" + response.errorMessage)
            return@launch
        }
        showMsgWhenRequestFailed(response).data?.let {
            taskListSource.setValue(it)
        }
    }

    val wordSource: NotifyRequestFinishLiveData<String> = liveData()

    /**
     * word and share both take a project_id but call different endpoints and publish to separate
     * live data fields.
     */
    fun word(project_id: String ) = launch {
        val response = remoteDataSource.requestResponse {
            remoteApi.word(project_id)
        }
        if(!TextUtils.isEmpty(response.errorMessage)){
            Toast1.show("" + response.errorMessage)
            return@launch
        }
        showMsgWhenRequestFailed(response).data?.let {
            wordSource.setValue(it)
        }
    }

    val shareSource: NotifyRequestFinishLiveData<String> = liveData()

    fun share(project_id: String ) = launch {
        val response = remoteDataSource.requestResponse {
            remoteApi.share(project_id)
        }
        if(!TextUtils.isEmpty(response.errorMessage)){
            Toast1.show("" + response.errorMessage)
            return@launch
        }
        showMsgWhenRequestFailed(response).data?.let {
            shareSource.setValue(it)
        }
    }

    val userModifySource: NotifyRequestFinishLiveData<String> = liveData()

    /**
     * avatar and nickname are forwarded unchanged; userModifySource gets a value only when the
     * response has no error message and carries non-null data.
     */
    fun userModify(avatar: String ,nickname: String ) = launch {
        val response = remoteDataSource.requestResponse {
            remoteApi.userModify(avatar ,nickname)
        }
        if(!TextUtils.isEmpty(response.errorMessage)){
            Toast1.show("" + response.errorMessage)
            return@launch
        }
        showMsgWhenRequestFailed(response).data?.let {
            userModifySource.setValue(it)
        }
    }

    val signinIndexSource: NotifyRequestFinishLiveData<String> = liveData()

    /**
     * Takes no arguments; repeated calls each launch a new request, and each result overwrites
     * signinIndexSource.
     */
    fun signinIndex( ) = launch {
        val response = remoteDataSource.requestResponse {
            remoteApi.signinIndex()
        }
        if(!TextUtils.isEmpty(response.errorMessage)){
            Toast1.show("" + response.errorMessage)
            return@launch
        }
        showMsgWhenRequestFailed(response).data?.let {
            signinIndexSource.setValue(it)
        }
    }

    val getRewardSource: NotifyRequestFinishLiveData<String> = liveData()

    fun getReward( ) = launch {
        val response = remoteDataSource.requestResponse {
            remoteApi.getReward()
        }
        if(!TextUtils.isEmpty(response.errorMessage)){
            Toast1.show("" + response.errorMessage)
            return@launch
        }
        showMsgWhenRequestFailed(response).data?.let {
            getRewardSource.setValue(it)
        }
    }

    val advertReportSource: NotifyRequestFinishLiveData<String> = liveData()

    /**
     * advertReport and addFire take the same adid and price pair but publish to different fields,
     * so observing one never reports the other.
     */
    fun advertReport(adid: String ,price: String ) = launch {
        val response = remoteDataSource.requestResponse {
            remoteApi.advertReport(adid,price)
        }
        if(!TextUtils.isEmpty(response.errorMessage)){
            Toast1.show("" + response.errorMessage)
            return@launch
        }
        showMsgWhenRequestFailed(response).data?.let {
            advertReportSource.setValue(it)
        }
    }

    val addFireSource: NotifyRequestFinishLiveData<String> = liveData()

    /**
     * Ends the set of requests and follows the same sequence: request, toast and return on an
     * error message, otherwise publish non-null data to addFireSource.
     */
    fun addFire(adid: String ,price: String ) = launch {
        val response = remoteDataSource.requestResponse {
            remoteApi.addFire(adid,price)
        }
        if(!TextUtils.isEmpty(response.errorMessage)){
            Toast1.show("" + response.errorMessage)
            return@launch
        }
        showMsgWhenRequestFailed(response).data?.let {
            addFireSource.setValue(it)
        }
    }

}
