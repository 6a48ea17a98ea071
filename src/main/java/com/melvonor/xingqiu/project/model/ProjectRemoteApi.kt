/*
 * Declares the network calls for the sign-in, home, staff, task, ad-report and profile screens as
 * Retrofit suspend functions, so callers must invoke them from a coroutine. Every method is a POST
 * that returns the raw response body as a String, which callers parse themselves. Each target URL
 * is a default @Url argument built from AppConfig.getNormalDomain(). Kotlin evaluates default
 * arguments on every call, so a domain change applies to the next request.
 */
package com.melvonor.xingqiu.project.model

import com.melvonor.xingqiu.common.config.AppConfig
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface ProjectRemoteApi {

    @POST
    suspend fun signinIndex(
        @Url url: String = "${AppConfig.getNormalDomain()}/signin/index"
    ): String

    /**
     * Sends no parameters, so the server must identify the user from request state outside these
     * arguments.
     */
    @POST
    suspend fun getReward(
        @Url url: String = "${AppConfig.getNormalDomain()}/signin/getReward"
    ): String

    /**
     * Passing a different url replaces the default /index/home path entirely.
     */
    @POST
    suspend fun home(
        @Url url: String = "${AppConfig.getNormalDomain()}/index/home"
    ): String

    /**
     * 摸鱼任务
     *
     * [staff_id] 选择的员工
     * [adid] 广告ID
     * [price] 选择广告对应的 task_price
     */
    @FormUrlEncoded
    @POST
    suspend fun doLoafJob(
        @Field("staff_id") staff_id: String,
        @Field("adid") adid: String,
        @Field("price") price: String,
        @Url url: String = "${AppConfig.getNormalDomain()}/index/doLoafJob"
    ): String

    /**
     * 分享任务
     *
     * [project_id] 当前任务ID
     */
    @FormUrlEncoded
    @POST
    suspend fun share(
        @Field("project_id") project_id: String,
        @Url url: String = "${AppConfig.getNormalDomain()}/task/share"
    ): String

    /**
     * 员工信息
     */
    @FormUrlEncoded
    @POST
    suspend fun staffInfo(
        @Field("type") type: String,
        @Url url: String = "${AppConfig.getNormalDomain()}/staff/staffInfo"
    ): String

    /**
     * 员工详情
     * 
     * [staff_id] 员工ID
     */
    @FormUrlEncoded
    @POST
    suspend fun staffPage(
        @Field("staff_id") staff_id: String,
        @Url url: String = "${AppConfig.getNormalDomain()}/staff/staffPage"
    ): String

    /**
     * 添加摸鱼令
     * 
     * [adid] 广告ID
     * [price] 单价
     */
    @FormUrlEncoded
    @POST
    suspend fun addFire(
        @Field("adid") adid: String,
        @Field("price") price: String,
        @Url url: String = "${AppConfig.getNormalDomain()}/staff/addFire"
    ): String

    /**
     * 码字
     *
     * [project_id] 当前任务ID
     */
    @FormUrlEncoded
    @POST
    suspend fun word(
        @Field("project_id") project_id: String,
        @Url url: String = "${AppConfig.getNormalDomain()}/task/word"
    ): String

    /**
     * Sends the same adid, staff_id and price fields as doLoafJob, but posts them to
     * /staff/cultivate.
     */
    @FormUrlEncoded
    @POST
    suspend fun cultivate(
        @Field("adid") adid: String,
        @Field("staff_id") staff_id : String,
        @Field("price") price: String,
        @Url url: String = "${AppConfig.getNormalDomain()}/staff/cultivate"
    ): String


    /**
     * Is a parameterless POST, like signinIndex, getReward and home.
     */
    @POST
    suspend fun taskList(
        @Url url: String = "${AppConfig.getNormalDomain()}/task/taskList"
    ): String


    /**
     * 上传广告统计
     * 
     * [adid] 广告ID
     * [price] 广告单价
     */
    @FormUrlEncoded
    @POST
    suspend fun advertReport(
        @Field("adid") adid: String,
        @Field("price") price: String,
        @Url url: String = "${AppConfig.getNormalDomain()}/finance/advertReport"
    ): String

    /**
     * 更新用户信息
     *
     * [avatar] 用户头像
     * [nickname] 用户名称
     */
    @FormUrlEncoded
    @POST
    suspend fun userModify(
        @Field("avatar") avatar: String,
        @Field("nickname") nickname: String,
        @Url url: String = "${AppConfig.getNormalDomain()}/members/userModify"
    ): String

}
