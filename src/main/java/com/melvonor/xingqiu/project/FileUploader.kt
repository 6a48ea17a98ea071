/*
 * Uploads a local file to an OSS bucket as a suspend call and reports the outcome as an
 * AliOSSUploadResponse. The two no-argument extensions build an object key from today's date and
 * the "uid" stored in SPUtils, plus connection settings (fixed values or values stored in
 * SPUtils), then delegate to the general upload function. That function validates its input,
 * chooses a credential provider, creates a client on the IO dispatcher, blocks until the put
 * finishes, and wraps either the result or an error message.
 */
package com.melvonor.xingqiu.project

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.SPUtils
import com.common.core.basic.BasicApp
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 上传文件
 * 自动根据时间生成目录结构
 */
suspend fun File.syncUploadToAliOSS(): AliOSSUploadResponse {
    // The date parts and the millisecond file name all come from this one Calendar snapshot, so
    // the folder and the name match.
    val calendar = Calendar.getInstance()
    val year = calendar[Calendar.YEAR]
    val month = calendar[Calendar.MONTH]
    val day = calendar[Calendar.DAY_OF_MONTH]
    // If no uid has been stored, "0" is used, so uploads from every such user share one folder.
    val uid = SPUtils.getInstance().getString("uid", "0")
    // 目录名（objectKey）
    val objectKey =
            "common/avatar/idCards/${year}/${month + 1}/${day}/${uid}/${calendar.timeInMillis}.jpg"
    // The endpoint and bucket are fixed here, so this path ignores the settings stored in SPUtils.
    val config = AliOSSUploadConfig(
            "YOUR_ACCESS_KEY_ID",
            "YOUR_ACCESS_KEY_SECRET",
            "https://oss-cn-beijing.aliyuncs.com",
            "technology-tycoon",
            objectKey = objectKey
    )
    // Passes the application context; the general function also switches to applicationContext
    // itself.
    return syncUploadToAliOSS(BasicApp.applicationContext, config)
}

/**
 * 上传文件
 * 自动根据时间生成目录结构
 */
suspend fun File.syncUploadHeadToAliOSS(): AliOSSUploadResponse {
    val calendar = Calendar.getInstance()
    val year = calendar[Calendar.YEAR]
    val month = calendar[Calendar.MONTH]
    val day = calendar[Calendar.DAY_OF_MONTH]
    val uid = SPUtils.getInstance().getString("uid", "0")
    // 目录名（objectKey） roop/source/<年><月>/<随机串>/<uid>.jpg
    val objectKey =
            "roop/source/${year}${month + 1}/${generateRandomString(10)}/${uid}.jpg"
    // These four settings are read from SPUtils without defaults, so missing entries make the
    // config check at the delegate return an error response.
    val keyId = SPUtils.getInstance().getString("key_id")
    val secret = SPUtils.getInstance().getString("secret")
    val endpoint = "http://" + SPUtils.getInstance().getString("endpoint")
    val bucket = SPUtils.getInstance().getString("bucket")
    val config = AliOSSUploadConfig(
            keyId,
            secret,
            endpoint,
            bucket,
            objectKey = objectKey
    )
    return syncUploadToAliOSS(BasicApp.applicationContext, config)
}

/**
 * 生成由字母和数字组成、字符互不重复的随机字符串
 */
fun generateRandomString(length: Int): String {
    // The pool holds 62 distinct characters.
    val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    val randomString = StringBuilder(length)
    val generatedChars = mutableSetOf<Char>()

    repeat(length) {
        var nextChar: Char
        // Draws again until it finds a character not yet used, so no character appears twice in
        // the result.
        do {
            nextChar = allowedChars.random()
        } while (generatedChars.contains(nextChar))
        generatedChars.add(nextChar)
        randomString.append(nextChar)
    }

    return randomString.toString()
}

/**
 * 在IO线程中创建阿里云OSS客户端，并将文件上传至 <bucketName>/<objectKey>，
 * 其中bucketName和objectKey都是从config中取出而来。
 * 文件不存在或配置不完整时，response只有错误信息。
 *
 * @receiver 要上传的文件
 * @param context android 的上下文对象
 * @param config 上传配置
 * @return 上传结果
 */
suspend fun File.syncUploadToAliOSS(context: Context, config: AliOSSUploadConfig): AliOSSUploadResponse {
    // Both checks return before any thread switch or client creation.
    if (!this.exists()) {
        return AliOSSUploadResponse(errorMessage = "can not upload a not exist file!")
    }
    if (config.accessKey.isEmpty() || config.accessSecret.isEmpty() || config.endPoint.isEmpty() || config.bucketName.isEmpty() || config.objectKey.isEmpty()) {
        return AliOSSUploadResponse(errorMessage = "the $config is illegal config, please check it!")
    }
    return withContext(Dispatchers.IO) {
        val applicationContext = context.applicationContext
        // A non-empty securityToken selects STS temporary credentials; otherwise the plain access
        // key and secret are used.
        val credentialProvider: OSSCredentialProvider = if (config.securityToken.isNotEmpty()) {
            OSSStsTokenCredentialProvider(
                    config.accessKey,
                    config.accessSecret,
                    config.securityToken
            )
        } else {
            OSSPlainTextAKSKCredentialProvider(config.accessKey, config.accessSecret)
        }
        val ossClient =
                OSSClient(applicationContext, config.endPoint, credentialProvider, config.clientConfig)
        val result = ossClient.asyncPutObject(
                PutObjectRequest(
                        config.bucketName,
                        config.objectKey,
                        this@syncUploadToAliOSS.absolutePath
                ),
                null
        )
        // Blocks this IO thread until the async put completes, so the call behaves synchronously.
        result.waitUntilFinished()
        val response = AliOSSUploadResponse("", config.objectKey)
        try {
            // Reading result rethrows a failed upload; the catches below turn it into
            // errorMessage.
            response.result = result.result
        } catch (e: ClientException) {
            response.errorMessage = "upload failed, the client error is: ${e.message}"
        } catch (e: Exception) {
            response.errorMessage = "upload failed, the error message is: ${e.message}"
        }
        return@withContext response
    }
}
