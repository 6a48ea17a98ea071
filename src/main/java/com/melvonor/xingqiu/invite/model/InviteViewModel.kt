/*
 * Runs the two invite requests in coroutines and publishes each raw String body to its own
 * LiveData. Failed requests go through showMsgWhenRequestFailed first.
 */
package com.melvonor.xingqiu.invite.model

import com.common.core.module.model.NotifyRequestFinishLiveData
import com.melvonor.xingqiu.common.viewmodel.BXBViewModel

class InviteViewModel(private val remoteApi: InviteRemoteApi) : BXBViewModel() {

    val inviteIndexDataSource: NotifyRequestFinishLiveData<String> = liveData()

    fun inviteIndex() {
        launch {

            // Only a non-null data is posted, so a failed or empty response leaves the LiveData
            // with its previous value.
            var response = remoteDataSource.invokeForResponse { remoteApi.inviteIndex() }
            response = showMsgWhenRequestFailed(response)
            response.data?.let { inviteIndexDataSource.value = it }

        }
    }

    val companyListDataSource: NotifyRequestFinishLiveData<String> = liveData()

    fun companyList(type: String, page: String) {
        launch {

            // Page size is fixed at "20". The caller supplies and tracks the page.
            var response = remoteDataSource.invokeForResponse { remoteApi.companyList(type, page, "20") }

            response = showMsgWhenRequestFailed(response)
            response.data?.let { companyListDataSource.value = it }

        }
    }

}
