/*
 * Declares three suspend Retrofit POST endpoints that return raw String bodies.
 */
package com.melvonor.xingqiu.lounge.model

import com.melvonor.xingqiu.common.config.AppConfig
import retrofit2.http.POST
import retrofit2.http.Url

interface LoungeRemoteApi {
    @POST
    suspend fun messageInviteList(@Url url: String = AppConfig.normalDomain + "invite/messageInviteList"): String

    @POST
    suspend fun requestInviteShare(@Url url: String = AppConfig.normalDomain + "invite/share"): String

    @POST
    suspend fun welfare(@Url url: String = AppConfig.normalDomain + "Lounge/welfare"): String
}
