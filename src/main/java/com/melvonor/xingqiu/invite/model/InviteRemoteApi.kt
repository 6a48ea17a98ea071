/*
 * Declares the Retrofit endpoints for the invite screen. Both POST to a path appended to
 * AppConfig.getNormalDomain() and return the raw response body as a String.
 */
package com.melvonor.xingqiu.invite.model

import com.melvonor.xingqiu.common.config.AppConfig
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface InviteRemoteApi {

    @POST
    suspend fun inviteIndex(
        @Url url: String = AppConfig.getNormalDomain() + "invite/index",
    ): String

    /**
     * Sends type, page and page_size as form-encoded fields, all as strings.
     */
    @FormUrlEncoded
    @POST
    suspend fun companyList(
        @Field("type") type: String,
        @Field("page") page: String,
        @Field("page_size") page_size: String,
        @Url url: String = AppConfig.getNormalDomain() + "invite/companyList",
    ): String

}
