package com.common.core.ktx

import android.content.Intent
import android.net.Uri
import com.common.core.basic.BasicApp
import java.io.File

/**
 * Deletes the file if it exists and creates it anew, empty, with its folders.
 */
fun File.createNewFileAfterDeleteOldFile(): Boolean {
    // If the delete fails, the old file stays and createNewFile returns false.
    if (exists()) delete()
    // Missing folders are made first; without them createNewFile would throw IOException.
    parentFile?.mkdirs()
    return createNewFile()
}

/**
 * Asks the media scanner to add the file to the gallery (the way below Android Q); returns the file.
 */
@Suppress("DEPRECATION")
fun File.notifySystemToScanBelowAndroidQ(): File {
    BasicApp.applicationContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(this)))
    return this
}
