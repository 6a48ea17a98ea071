/*
 * This Retrofit interface lists the account, coin, sign-in and invite endpoints. Each suspend
 * method sends a POST to AppConfig.normalDomain plus a fixed path, given as a default @Url
 * argument, so callers usually leave the URL out. Each returns the raw response body as a String
 * for the caller to parse. Methods marked FormUrlEncoded send their @Field values as a form body,
 * and the others send no fields.
 */
package com.zenviro.xingqiu.main.model

import com.melvonor.xingqiu.common.config.AppConfig
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface MineRemoteApi {

    // 会员信息
    @POST
    suspend fun userinfo(
        @Url url: String = AppConfig.normalDomain + "members/userinfo"
    ): String

    // 任务列表
    @POST
    suspend fun taskList(
        @Url url: String = AppConfig.normalDomain + "coin/taskList"
    ): String

    //任务级别列表
    @POST
    suspend fun levelList(
        @Url url: String = AppConfig.normalDomain + "coin/levelList"
    ): String

    /**
     * Page and size are sent as strings here, while the other paged calls take Int.
     */
    @FormUrlEncoded
    @POST
    suspend fun artList(
        @Field("page")
        page: String,
        @Field("size")
        size: String,
        @Url
        url: String = AppConfig.normalDomain + "integral/index"
    ):String


    // 金币明细
    @FormUrlEncoded
    @POST
    suspend fun coinList(
        @Field("page")
        page: Int,
        @Field("page_size")
        page_size: Int,
        @Field("data_type")
        data_type: Int,
        @Url
        url: String = AppConfig.normalDomain + "coin/logList"
    ): String

    /**
     * This sends no parameters, so the server decides the result from the request alone.
     */
    @POST
    suspend fun messageInviteList(
        @Url
        url: String = AppConfig.normalDomain + "invite/messageInviteList"
    ):String

    @POST
    suspend fun index(
        @Url url: String = AppConfig.normalDomain + "signin/index"
    ):String

    /**
     * This calls signin/getReward even though the method is named report.
     */
    @POST
    suspend fun report(
        @Url url: String = AppConfig.normalDomain + "signin/getReward"
    ):String

    @POST
    suspend fun giftcard(
        @Url url: String = AppConfig.normalDomain + "invite/giftcard"
    ):String

    @POST
    suspend fun requestInviteShare(
        @Url url: String = AppConfig.normalDomain + "invite/share"
    ):String


    /**
     * This sends c_id as a form field to invite/earnGiftcard.
     */
    @FormUrlEncoded
    @POST
    suspend fun earnGiftcard(
        @Field("c_id") c_id: Int,
        @Url url: String = AppConfig.normalDomain + "invite/earnGiftcard"
    ):String


    /**
     * This sends type and adid as strings to coin/coinChange.
     */
    @FormUrlEncoded
    @POST
    suspend fun coinChange(
        @Field("type") type: String,
        @Field("adid") adid: String,
        @Url url: String = AppConfig.normalDomain + "coin/coinChange"
    ):String


    /**
     * The page_size argument is sent under the form field name "size", unlike coinList, which
     * sends "page_size".
     */
    @FormUrlEncoded
    @POST
    suspend fun inviteIndex(
        @Field("page") page: Int,
        @Field("size") page_size: Int,
        @Field("data_type") data_type: Int,
        @Url url: String = AppConfig.normalDomain + "invite/index"
    ):String




    /**
     * This is the overload that includes ai_pid in the form.
     */
    @FormUrlEncoded
    @POST
    suspend fun userModify(
        @Field("ai_pid") ai_pid: Int,      // 头像ID
        @Field("ai_nickname") ai_nickname: String, // 头像名称
        @Field("nickname") nickname: String, // 名称
        @Field("avatar") avatar: String, // 头像
        @Url url: String = AppConfig.normalDomain + "members/userModify"
    ):String

    /**
     * This overload leaves out ai_pid entirely, so the server gets no ai_pid field rather than a
     * default value.
     */
    @FormUrlEncoded
    @POST
    suspend fun userModify(
        @Field("ai_nickname") ai_nickname: String, // 头像名称
        @Field("nickname") nickname: String, // 名称
        @Field("avatar") avatar: String, // 头像
        @Url url: String = AppConfig.normalDomain + "members/userModify"
    ):String


}
