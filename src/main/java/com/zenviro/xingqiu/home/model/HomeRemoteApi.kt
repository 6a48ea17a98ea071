/*
 * Declares Retrofit suspend endpoints that each POST to a path under AppConfig.normalDomain and
 * are declared to return a String. Every method takes its full address through @Url. The default
 * is evaluated at each call, so a change to normalDomain applies to later requests. Callers may
 * also pass another URL. Methods with parameters send them as form fields; the rest send no form
 * body.
 */
package com.zenviro.xingqiu.home.model

import com.melvonor.xingqiu.common.config.AppConfig
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface HomeRemoteApi {
    @FormUrlEncoded
    @POST
    suspend fun requestHome(
        @Field("nid") nid: String,
        @Url url: String = AppConfig.normalDomain + "index/home"
    ): String

    @FormUrlEncoded
    @POST
    suspend fun getArt_Begin(
        @Field("style_id") style_id: String,
        @Field("prompt") prompt: String,
        @Field("is_free") is_free: String,
        @Url url: String = AppConfig.normalDomain + "art/begin"
    ): String

    @FormUrlEncoded
    @POST
    suspend fun getArt_Draw(
        @Field("style_id") style_id: String,
        @Url url: String = AppConfig.normalDomain + "art/draw"
    ): String

    /**
     * Targets the same art/draw path as getArt_Draw but sends no style_id field.
     */
    @POST
    suspend fun GetArt_Data(
        @Url url: String = AppConfig.normalDomain + "art/draw"
    ): String

    @POST
    suspend fun getArt_Down(
        @Url url: String = AppConfig.normalDomain + "art/down"
    ): String


    @FormUrlEncoded
    @POST
    suspend fun getArt_Detail(
        @Field("art_id") art_id: String,
        @Url url: String = AppConfig.normalDomain + "art/detail"
    ): String

    @FormUrlEncoded
    @POST
    suspend fun getArt_UnlockStyle(
        @Field("style_id") style_id: String,
        @Url url: String = AppConfig.normalDomain + "art/unlockStyle"
    ): String

    @POST
    suspend fun getUserInfo(
        @Url url: String = AppConfig.normalDomain + "members/userinfo"
    ): String


    @FormUrlEncoded
    @POST
    suspend fun getArt_delete(
        @Field("art_id") art_id: String,
        @Url url: String = AppConfig.normalDomain + "art/delete"
    ): String

    /**
     * The page number is sent as text, so callers convert it themselves.
     */
    @FormUrlEncoded
    @POST
    suspend fun getArt_Index(
        @Field("page") page: String,
        @Url url: String = AppConfig.normalDomain + "art/index"
    ): String

    @FormUrlEncoded
    @POST
    suspend fun getArt_Save(
        @Field("thumb") thumb: String,
        @Field("prompt") prompt: String,
        @Field("style_id") style_id: String,
        @Url url: String = AppConfig.normalDomain + "art/save"
    ): String
}
