package com.common.updateapp

import com.common.core.ktx.createNewFileAfterDeleteOldFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * One client for all downloads, made on first use. It has no interceptor, so no access_token is
 * added.
 */
private val downloadClient by lazy { OkHttpClient() }

/**
 * Downloads [from] into the folder [toDir], under the last segment of its path, reporting the
 * progress 0..100 to [onProgress] (from the download's thread). A file already there is used as it
 * is unless [isReDownload]. Returns the file, or null when the download fails.
 */
suspend fun startDownload(from: String, toDir: String, isReDownload: Boolean, onProgress: (Int) -> Unit): File? =
    withContext(Dispatchers.IO) {
        try {
            // A malformed URL throws IllegalArgumentException, which is caught below as a failed
            // download.
            val url = HttpUrl.get(from)
            val file = File(toDir, url.pathSegments().lastOrNull { it.isNotEmpty() } ?: "download.apk")
            if (!isReDownload && file.exists()) {
                // An existing file reports 100 at once, without any download.
                onProgress(100)
                return@withContext file
            }
            // Written under another name first, so the file itself only ever holds a whole download.
            val partFile = File(toDir, file.name + ".part")
            partFile.createNewFileAfterDeleteOldFile()
            downloadClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) return@withContext null
                // The length is -1 when unknown, and progress then stays 0 until the final 100.
                val total = body.contentLength()
                var done = 0L
                var progress = 0
                onProgress(progress)
                body.byteStream().use { input ->
                    FileOutputStream(partFile).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            // Cancelling the job stops the download between reads; the
                            // CancellationException is not caught below.
                            ensureActive()
                            val count = input.read(buffer)
                            if (count == -1) break
                            output.write(buffer, 0, count)
                            done += count
                            // Reported only when the percent changes, so at most 101 calls. The
                            // arithmetic is Long, so done * 100 can't overflow. For example, 3 MB
                            // of 12 MB gives 25.
                            if (total > 0 && (done * 100 / total).toInt() != progress) {
                                progress = (done * 100 / total).toInt()
                                onProgress(progress)
                            }
                        }
                    }
                }
                // Also sends 100 when the length was unknown.
                if (progress != 100) onProgress(100)
            }
            // The old file is removed before the rename, and a failed rename gives null.
            file.delete()
            if (partFile.renameTo(file)) file else null
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }
