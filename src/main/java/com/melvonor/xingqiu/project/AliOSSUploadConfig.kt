/*
 * Holds the credentials, bucket, object key and client settings for an Alibaba Cloud OSS upload,
 * and checks that the required values are set.
 */
package com.melvonor.xingqiu.project

import com.alibaba.sdk.android.oss.ClientConfiguration

data class AliOSSUploadConfig (

    // 阿里云通讯密钥
    var accessKey: String = "",

    // 阿里云通讯秘钥
    var accessSecret: String = "",

    // 阿里云地域
    var endPoint: String = "",

    // 阿里云项目名称
    var bucketName: String = "",

    // 阿里云上传对象名
    var objectKey: String = "",

    // 阿里云安全令牌
    var securityToken: String = "",

    // 阿里云上传客户端配置
    var clientConfig: ClientConfiguration = ClientConfiguration().apply {
        /**
         * Both timeouts are in milliseconds, so 15 * 1000 gives 15 seconds.
         */
        connectionTimeout = 15 * 1000
        socketTimeout = 15 * 1000
    },

) {
    // Returns true if any of the five checked fields is empty; securityToken and clientConfig are
    // not checked.
    fun isIllegal(): Boolean {
        if (accessKey.isEmpty()) {
            return true
        } else if (accessSecret.isEmpty()) {
            return true
        } else if (endPoint.isEmpty()) {
            return true
        } else if (bucketName.isEmpty()) {
            return true
        } else if (objectKey.isEmpty()) {
            return true
        }
        return false
    }
}
