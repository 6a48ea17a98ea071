/*
 * Declares the Retrofit service for the backend's creation, user, coin, pupil, draw and portrait
 * endpoints. Every method is a suspend POST whose @Url parameter defaults to
 * AppConfig.getNormalDomain() plus a fixed path. Kotlin evaluates that default on each call, so
 * the domain is read per request, and a caller may pass its own full URL instead. Every method
 * returns the raw response body as a String, so the caller does all parsing. The Retrofit instance
 * that creates this interface must therefore register a converter able to produce String. In a
 * suspend call, a non-2xx HTTP status throws instead of returning a body.
 */
package com.zenviro.xingqiu.create.model

import com.melvonor.xingqiu.common.config.AppConfig
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface CreateRemoteApi {

    /**
     * 获取升星的信息
     */
    @POST
    suspend fun GetUpgrade(
        @Url url: String = AppConfig.getNormalDomain() + "chat/upgrade"
    ): String

    /**
     * 获取用户足迹
     */
    @POST
    suspend fun getPupilindex(
        @Url url: String = AppConfig.getNormalDomain() + "pupil/index"
    ): String

    /**
     * 获取作品解锁位置
     */
    @POST
    suspend fun getArt_UnlockPosition(
        @Url url: String = AppConfig.getNormalDomain() + "art/unlockPosition"
    ): String

    /**
     * 获取创作页面的东西
     */
    @POST
    suspend fun creation(
        @Url url: String = AppConfig.getNormalDomain() + "index/creation"
    ): String

    /**
     * 获取创作列表
     */
    @FormUrlEncoded
    @POST
    suspend fun creationRecord(
        @Field("page") page: String,
        @Field("size") size: String,
        @Url url: String = AppConfig.getNormalDomain() + "chat/creationRecord"
    ): String

    /**
     * 获取快速创作页面
     */
    @POST
    suspend fun getIndex(
        @Url url: String = AppConfig.getNormalDomain() + "sign/index"
    ): String

    /**
     * 获取绘画结果
     */
    @FormUrlEncoded
    @POST
    suspend fun draw(
        @Field("type") type: String,
        @Url url: String = AppConfig.getNormalDomain() + "draw/draw"
    ): String


    /**
     * 绑定微信
     */
    @FormUrlEncoded
    @POST
    suspend fun bindWx(
        @Field("avatar") avatar: String,
        @Field("nickname") nickname: String,
        @Field("wx_openid") wx_openid: String,
        @Url url: String = AppConfig.getNormalDomain() + "members/bindWx",
    ): String

    /**
     * 获取用户状态
     */
    @POST
    suspend fun getUserStatus(
        @Url url: String = AppConfig.getNormalDomain() + "members/getUserStatus",
    ): String


    /**
     * 获取VIP商品
     */
    @POST
    suspend fun remakeGoodsData(
        @Url url: String = AppConfig.getNormalDomain() + "vip/remakeGoods",
    ): String

    /**
     * 获取设置信息
     */
    @POST
    suspend fun setup(
        @Url url: String = AppConfig.getNormalDomain() + "members/setup",
    ): String

    /**
     * 获取用户状态信息页面
     */
    @POST
    suspend fun getUserInfo(
        @Url url: String = AppConfig.getNormalDomain() + "user/getUserInfo",
    ): String

    /**
     * 获取账号信息页面
     */
    @POST
    suspend fun userinfo(
        @Url url: String = AppConfig.getNormalDomain() + "members/userinfo",
    ): String

    /**
     * 获取历史消息
     */
    @FormUrlEncoded
    @POST
    suspend fun GetHistory(
        @Field("page") page: String,
        @Field("size") size: String,
        @Field("id") id: String,
        @Field("session_id") session_id: String,
        @Url url: String = AppConfig.getNormalDomain() + "chat/history",
    ): String

    /**
     * 获取的星格的用户名字
     */
    @FormUrlEncoded
    @POST
    suspend fun getNickname(
        @Field("nickname") nickname: String,
        @Url url: String = AppConfig.getNormalDomain() + "user/nickname",
    ): String

    /**
     * 获取创作接口
     */
    @FormUrlEncoded
    @POST
    suspend fun aicreation(
        @Field("type") type: String,
        @Field("words") words: String,
        @Field("prompt") prompt: String,
        @Field("creation_id") creation_id: Int,
        @Url url: String = AppConfig.getNormalDomain() + "chat/aicreation",
    ): String

    /**
     * 看广告获取星币
     */
    @POST
    suspend fun getAddCoinByAd(
        @Url url: String = AppConfig.getNormalDomain() + "user/addCoinByAd",
    ): String

    /**
     * 分享获取星币
     */
    @POST
    suspend fun getAddCoinByShare(
        @Url url: String = AppConfig.getNormalDomain() + "user/addCoinByShare",
    ): String

    /**
     * 获取Share的接口
     *
     */
    @POST
    suspend fun Share(
        @Url url: String = AppConfig.getNormalDomain() + "pupil/imgs",
    ): String

    /**
     * 兑换接口
     */
    @FormUrlEncoded
    @POST
    suspend fun exchange(
        @Field("type") type: String,
        @Field("astro_id") astro_id: String,
        @Url url: String = AppConfig.getNormalDomain() + "integral/exchange",
    ): String

    /**
     * 上报接口
     */
    @FormUrlEncoded
    @POST
    suspend fun report(
        @Field("type") type: String,
        @Url url: String = AppConfig.getNormalDomain() + "task/report",
    ): String


    /**
     * 用户获取星币余额
     */
    @POST
    suspend fun getCoin(
        @Url url: String = AppConfig.getNormalDomain() + "user/coin",
    ): String

    /**
     * 获取用户等级
     */
    @POST
    suspend fun getGrade(
        @Url url: String = AppConfig.getNormalDomain() + "user/grade",
    ): String


    /**
     * 获取用户创作列表
     */
    @FormUrlEncoded
    @POST
    suspend fun getArts(
        @Field("page") page: String,
        @Field("size") size: String,
        @Url url: String = AppConfig.getNormalDomain() + "user/arts",
    ): String

    /**
     * 提交用户头像
     */
    @FormUrlEncoded
    @POST
    suspend fun getAvatar(
        @Field("avatar") avatar: String,
        @Url url: String = AppConfig.getNormalDomain() + "user/avatar",
    ): String

    /**
     * 领取星币
     */
    @FormUrlEncoded
    @POST
    suspend fun receiveGrade(
        @Field("grade_id") grade_id: String,
        @Url url: String = AppConfig.getNormalDomain() + "user/receiveGrade",
    ): String

    /**
     * 获取足迹
     */
    @FormUrlEncoded
    @POST
    suspend fun getPupilList(
        @Field("page") page: String,
        @Url url: String = AppConfig.getNormalDomain() + "pupil/list",
    ): String

    /**
     * 热门应用
     */
    @FormUrlEncoded
    @POST
    suspend fun hotStart(
        @Field("type") type: String,
        @Url url: String = AppConfig.getNormalDomain() + "draw/hotStart",
    ): String

    /**
     * 拍照列表
     */
    @FormUrlEncoded
    @POST
    suspend fun artList(
        @Field("page") page: String,
        @Field("page_size") page_size: String,
        @Url url: String = AppConfig.getNormalDomain() + "draw/artList",
    ): String

    /**
     * Ai人像风格
     */
    @FormUrlEncoded
    @POST
    suspend fun styleList(
        @Field("page") page: String,
        @Field("page_size") page_size: String,
        @Url url: String = AppConfig.getNormalDomain() + "portrait/styleList",
    ): String

    /**
     * Ai人像作品
     */
    @FormUrlEncoded
    @POST
    suspend fun portraitList(
        @Field("page") page: String,
        @Field("page_size") page_size: String,
        @Url url: String = AppConfig.getNormalDomain() + "portrait/portraitList",
    ): String


    /**
     * Ai人像风格详情
     */
    @FormUrlEncoded
    @POST
    suspend fun styleDetail(
        @Field("id") id: String,
        @Url url: String = AppConfig.getNormalDomain() + "portrait/styleDetail",
    ): String


    /**
     * 解锁Ai人像风格
     */
    @FormUrlEncoded
    @POST
    suspend fun unlockStyle(
        @Field("id") id: String,
        @Url url: String = AppConfig.getNormalDomain() + "portrait/unlockStyle",
    ): String

    /**
     * model选择页面
     */
    @POST
    suspend fun modelList(
        @Url url: String = AppConfig.getNormalDomain() + "portrait/modelList",
    ): String


    /**
     * model设置
     */
    @FormUrlEncoded
    @POST
    suspend fun setModel(
        @Field("id") id: String,
        @Url url: String = AppConfig.getNormalDomain() + "portrait/setModel",
    ): String

    /**
     * 上传图片
     */
    @FormUrlEncoded
    @POST
    suspend fun changeModel(
        @Field("image") image: String,
        @Url url: String = AppConfig.getNormalDomain() + "portrait/changeModel",
    ): String


    /**
     * 绘画
     */
    @FormUrlEncoded
    @POST
    suspend fun painting(
        @Field("image") image: String,
        @Field("prompts") prompts: String,
        @Field("style_id") style_id: String,
        @Field("pixel_id") pixel_id: String,
        @Field("type") type: String,
        @Url url: String = AppConfig.getNormalDomain() + "draw/painting",
    ): String


    /**
     * Ai人像绘画
     */
    @FormUrlEncoded
    @POST
    suspend fun paintingData(
        @Field("image") image: String,
        @Field("style_id") style_id: String,
        @Url url: String = AppConfig.getNormalDomain() + "portrait/painting",
    ): String


}
