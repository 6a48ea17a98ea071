/*
 * Declares Retrofit suspend POST calls against the domain returned by AppConfig.getNormalDomain(),
 * each resolving to the response body as a String. Methods marked @FormUrlEncoded send their
 * @Field values as a form body, while financeIndex, dayTaskData and withdrawaPage send no
 * parameters. Each endpoint path is a default @Url argument, so the domain is read again on every
 * call that omits it, and a caller may pass a full URL instead.
 */
package com.melvonor.xingqiu.finance.model

import com.melvonor.xingqiu.common.config.AppConfig
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface WithdrawRemoteApi {
    /**
     * Sends openid and alipay_user_id to the members path rather than the finance path.
     */
    @FormUrlEncoded
    @POST
    suspend fun userModify(
        @Field("openid") openid: String,
        @Field("alipay_user_id") alipay_user_id: String,
        @Url apiUrl: String = "${AppConfig.getNormalDomain()}/members/userModify"
    ): String

    @POST
    suspend fun financeIndex(
        @Url apiUrl: String = "${AppConfig.getNormalDomain()}/finance/index",
       ): String

    @POST
    suspend fun dayTaskData(
        @Url apiUrl: String = "${AppConfig.getNormalDomain()}/finance/dayTask",
    ): String

    @POST
    suspend fun withdrawaPage(
        @Url apiUrl: String = "${AppConfig.getNormalDomain()}/finance/withdrawaPage",
    ): String

    @FormUrlEncoded
    @POST
    suspend fun grantSalary(
        @Field("the_salary_month") the_salary_month: String,
        @Url apiUrl: String = "${AppConfig.getNormalDomain()}/finance/grantSalary",
    ): String

    /**
     * Page and page size travel as strings, so callers convert numbers before calling.
     */
    @FormUrlEncoded
    @POST
    suspend fun withdrawLog(@Field("page") page: String,
                            @Field("page_size") page_size: String,
        @Url apiUrl: String = "${AppConfig.getNormalDomain()}/finance/withdrawLog",
    ): String

    @FormUrlEncoded
    @POST
    suspend fun logList(@Field("page") page: String,
                            @Field("page_size") page_size: String,
        @Url apiUrl: String = "${AppConfig.getNormalDomain()}/finance/logList",
    ): String

    @FormUrlEncoded
    @POST
    suspend fun withdrawal(
        @Field("wid") wid: String,
        @Field("source") source: String,
        @Url apiUrl: String = "${AppConfig.getNormalDomain()}/finance/withdrawal",
    ): String

    /**
     * Unlike the other calls here, confirm posts to the withdraws path.
     */
    @FormUrlEncoded
    @POST
    suspend fun confirm(
        @Field("wid") wid: String,
        @Field("adid") adid: String,
        @Url apiUrl: String = "${AppConfig.getNormalDomain()}/withdraws/confirm",
    ): String

    @FormUrlEncoded
    @POST
    suspend fun dayTaskUpdate(
        @Field("adid") adid: String,
        @Field("price") price: String,
        @Url apiUrl: String = "${AppConfig.getNormalDomain()}/finance/dayTaskUpdate",
    ): String
}
