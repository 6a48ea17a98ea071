/*
 * Carries an OSS upload's error message, uploaded path and put result together.
 */
package com.melvonor.xingqiu.project

import com.alibaba.sdk.android.oss.model.PutObjectResult

data class AliOSSUploadResponse(
    var errorMessage: String,   // 错误信息
    var aliOssPath: String = "",// 上传的地址
    var result: PutObjectResult? = null // 上传结果
)
