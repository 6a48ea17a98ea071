package com.melvonor.xingqiu.project

import java.io.File

/**
 * Uploads a picture chosen in PictureSelectorDialog with the upload settings that members/setup
 * saved (`key_id`, `secret`, `endpoint`, `bucket`).
 */
suspend fun syncUploadToAliOSS(file: File): AliOSSUploadResponse = file.syncUploadHeadToAliOSS()
