/*
 * Starts DPSdk from an Application. init calls initDp and only prints any exception it throws.
 * initDp builds the config from the public flags and a stored font choice, then calls DPSdk.init
 * and then DPSdk.start. The flags are read when the builder is made, so set them before init.
 */
package com.melvonor.xingqiu.lounge

import android.app.Application
import android.content.Context
import android.util.Log
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig

object MediaInitHelper {
    const val TAG = "MediaInitHelper"

    var isDPStarted: Boolean = false
    var disableABTest: Boolean = false
    var newUser: Boolean = false

    /**
     * 火山引擎 存活时间配置，单位秒
     */
    var aliveSec: Int = 0

    @JvmStatic
    fun init(application: Application) {
        try {
            initDp(application)
        } catch (e: Exception) {
            // 初始化异常不影响主流程
            e.printStackTrace()
        }
    }

    fun initDp(application: Application) {
        val sharedPreferences = application.getSharedPreferences("sp_dpsdk", Context.MODE_PRIVATE)
        // Reads the flag from the private "sp_dpsdk" preferences. It is false when the key is
        // absent.
        val xlFont = sharedPreferences?.getBoolean("sp_key_xl_font", false) ?: false

        // 配置 SDK 的初始化
        val configBuilder = DPSdkConfig.Builder()
            .debug(true)
            .disableABTest(disableABTest)
            .newUser(newUser)
            .aliveSeconds(aliveSec)
            .fontStyle(if (xlFont) DPSdkConfig.ArticleDetailListTextStyle.FONT_XL else DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL)
            .apply {
                luckConfig(
                    DPSdkConfig.LuckConfig()
                        .application(application)
                        .enableLuck(false)
                )
            }

        DPSdk.init(application, "SDK_Setting_5443868.json", configBuilder.build())

        DPSdk.start(object : DPSdk.StartListener {
            /**
             * SDK 初始化结果监听回调
             */
            override fun onStartComplete(success: Boolean, msg: String?) {
                // Set only from this callback. It stays false before the callback runs and after a
                // failed start, so it may still be false right after init returns.
                isDPStarted = success
                Log.e(TAG, "start result=$success, msg=$msg")
            }
        })
    }
}
