/*
 * Declares Retrofit suspend calls that POST to endpoints under AppConfig.normalDomain and return
 * the response body as a String. Each endpoint address is a default @Url argument, and any caller
 * can override it. Form-encoded methods send their @Field values as the request body, and the
 * others send no fields.
 */
package com.zenviro.xingqiu.chat.model

import com.melvonor.xingqiu.common.config.AppConfig
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface ChatRemoteApi {

    @FormUrlEncoded
    @POST
    suspend fun GetChatInfo(
        @Field("page") page: String,
        @Field("size") size: String,
        @Url url: String = "${AppConfig.normalDomain}chat/info"
    ): String

    /**
     * With no body or fields, Retrofit sends this POST with an empty body.
     */
    @POST
    suspend fun getCoinMsg(@Url url: String = "${AppConfig.normalDomain}coin/getCoinMsg"): String

    @POST
    suspend fun DurationGoods(@Url url: String = "${AppConfig.normalDomain}vip/DurationGoods"): String

    @FormUrlEncoded
    @POST
    suspend fun createOrder(
        @Field("goods_id") goods_id: String,
        @Url url: String = "${AppConfig.normalDomain}payment/createOrder"
    ): String

    @POST
    suspend fun center(@Url url: String = "${AppConfig.normalDomain}vip/index"): String

    @POST
    suspend fun baidu(@Url url: String = "${AppConfig.normalDomain}vip/baidu"): String

    @POST
    suspend fun assistant(@Url url: String = "${AppConfig.normalDomain}index/assistant"): String

    @POST
    suspend fun indexHome(@Url url: String = "${AppConfig.normalDomain}index/home"): String

    @POST
    suspend fun instructList(@Url url: String = "${AppConfig.normalDomain}index/instructList"): String

    @POST
    suspend fun getInviteVip(@Url url: String = "${AppConfig.normalDomain}vip/getInviteVip"): String

    @POST
    suspend fun batchActivate(@Url url: String = "${AppConfig.normalDomain}vip/batchActivate"): String

    @FormUrlEncoded
    @POST
    suspend fun changeInstruct(
        @Field("id") id: String,
        @Url url: String = "${AppConfig.normalDomain}index/changeInstruct"
    ): String

    @POST
    suspend fun deleteInstruct(@Url url: String = "${AppConfig.normalDomain}index/deleteInstruct"): String

    @POST
    suspend fun othersAsking(@Url url: String = "${AppConfig.normalDomain}index/othersAsking"): String

    @FormUrlEncoded
    @POST
    suspend fun activate(
        @Field("invite_type") invite_type: String,
        @Field("invite_id") invite_id: String,
        @Url url: String = "${AppConfig.normalDomain}vip/activate"
    ): String

    @FormUrlEncoded
    @POST
    suspend fun giveGiftCard(
        @Field("order_id") order_id: String,
        @Url url: String = "${AppConfig.normalDomain}card/giveGiftCard"
    ): String

    @POST
    suspend fun voiceStatus(@Url url: String = "${AppConfig.normalDomain}index/voiceStatus"): String
}
