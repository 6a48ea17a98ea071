/*
 * Declares Retrofit suspend POST calls that return the response body as a plain String, each
 * aiming at AppConfig.normalDomain plus a path unless a caller passes another URL.
 */
package com.melvonor.xingqiu.main.model

import com.melvonor.xingqiu.common.config.AppConfig
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface MainRemoteApi {
    @POST
    suspend fun requestUpdate(@Url url: String = AppConfig.normalDomain + "members/version"): String

    /**
     * Form-encoded, so the phone number travels as a field in the request body.
     */
    @FormUrlEncoded
    @POST
    suspend fun sendCode(@Field("phone") phone: String, @Url url: String = AppConfig.normalDomain + "/sms/index"): String

    /**
     * Sends phone, code, type and token together as form fields in one request.
     */
    @FormUrlEncoded
    @POST
    suspend fun requestUserLogin(@Field("phone") phone: String, @Field("code") code: String, @Field("type") type: String,
                                 @Field("token") token: String, @Url url: String = AppConfig.normalDomain + "/members/login"): String

}
