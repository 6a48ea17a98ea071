/*
 * Kotlin extension helpers for dp conversion by screen density, lenient string-to-number parsing
 * that yields -1 on failure, opening this app's activities by partial class name or another app by
 * package, and saving drawables or bitmaps to the gallery. Page opening first resolves the partial
 * name against the package's declared activities and then loads that class by name. Gallery saving
 * turns a Drawable into a Bitmap, then either writes a file under public DCIM before Android Q or
 * inserts a pending MediaStore entry on Q and later.
 */
package com.common.core.ktx

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils

import com.common.core.basic.BasicApp
import com.common.core.log.RandomStringProvider

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URI
import java.util.Locale

/**
 * dp转px
 */
val Int.dp: Int
    get() {
        // Density comes from BasicApp's context; adding 0.5 before truncating rounds to the
        // nearest pixel, so 10 at density 2.75 gives 27.5 + 0.5 = 28.
        val scale: Float = BasicApp.applicationContext.resources.displayMetrics.density
        return (this * scale + 0.5f).toInt()
    }

/**
 * dp转px
 */
val Float.dp: Float
    get() {
        // Unlike the Int version there is no rounding, so 10f at density 2.75 stays 27.5f.
        val scale: Float = BasicApp.applicationContext.resources.displayMetrics.density
        return this * scale
    }

/**
 * 转成Int
 */
fun String.safeToInt(): Int {
    var result: Int

    try {
        // A dot sends the text through Double, so "3.9" becomes 3 (truncated toward zero) and
        // "99999999999.0" saturates to Int.MAX_VALUE, while "3000000000" without a dot overflows
        // toInt and yields -1; unparsable text also yields -1, the same as a real "-1".
        result = if (this.indexOf(".") != -1) {
            toDouble().toInt()
        } else {
            toInt()
        }
    } catch (e: NumberFormatException) {
        result = -1
    }

    return result
}

/**
 * 转成Long
 */
fun String.safeToLong(): Long {
    var result: Long

    try {
        // Same dot rule as safeToInt: "7.8" gives 7, and non-numeric text or an out-of-range value
        // without a dot gives -1.
        result = if (this.indexOf(".") != -1) {
            toDouble().toLong()
        } else {
            toLong()
        }
    } catch (e: NumberFormatException) {
        result = -1
    }
    return result
}

/**
 * 转成Double
 */
fun String.safeToDouble(): Double {
    var result: Double

    try {
        result = toDouble()
    } catch (e: NumberFormatException) {
        result = -1.0
    }
    return result
}

const val PARAMS = "params"
const val FORMAT_FAILED_RESULT = -1

/**
 * 打开指定页面
 *
 * @param activityName Activity名称，可为完整类名的一部分
 */
fun Context?.openNativePage(activityName: String): Boolean {
    if (this != null)
        // Smart-cast to non-null, this resolves to the Context overload with no params and the
        // default needNewTask.
        return openNativePage(activityName = activityName)

    return false
}

/**
 * 打开指定页面
 *
 * @param activityName Activity名称，可为完整类名的一部分
 */
fun Context.openNativePage(
    activityName: String,
    params: HashMap<String, String>? = null,
    needNewTask: Boolean = this !is Activity
): Boolean {
    // needNewTask defaults to true for non-Activity contexts because Android requires
    // FLAG_ACTIVITY_NEW_TASK to start an activity from outside an activity; the result is false
    // for an empty name, no matching declared activity, or a class that cannot be loaded.
    if (!TextUtils.isEmpty(activityName)) {
        val activityPath = getIntegralActivityPath(activityName)
        if (!TextUtils.isEmpty(activityPath)) {
            var intent: Intent? = null

            try {
                // The matched name is loaded by reflection; ClassNotFoundException leaves intent
                // null, which falls through to false.
                intent = Intent(this, Class.forName(activityPath))
            } catch (ignored: ClassNotFoundException) {
            }
            if (intent != null) {
                params?.also {
                    // The whole map goes in as a single Serializable extra under the PARAMS key,
                    // so the target activity must read it by that key.
                    intent.putExtra(PARAMS, it)
                }
                if (needNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
                return true
            }
        }
    }
    return false
}

/**
 * 获取整个Activity路径
 *
 * @param activityName Activity名称，可为完整类名的一部分
 */
fun Context.getIntegralActivityPath(activityName: String): String {
    var packageInfo: PackageInfo? = null
    try {
        // GET_ACTIVITIES fills the activities array with this package's declared activities; a
        // lookup failure leaves packageInfo null and the result empty.
        packageInfo =
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
    } catch (e: PackageManager.NameNotFoundException) {
    }
    if (packageInfo != null) {
        // Plain substring match, first hit wins in the order the package manager lists them:
        // "Main" matches both "com.a.MainActivity" and "com.a.MainDetailActivity", and whichever
        // is listed first is returned; no match returns "".
        packageInfo.activities?.asList()?.forEach { cur ->
            if (cur.name.contains(activityName)) {
                return cur.name
            }
        }
    }
    return ""
}

/**
 * 打开其他应用app
 *
 * @param packageName 要打开的应用包名
 */
fun Context?.launchApp(packageName: String): Boolean {
    if (this == null)
        return false

    var ret = false
    if (packageName.isNotEmpty()) {
        try {
            // Null when the package is not installed or has no launcher activity; any exception,
            // including from startActivity, is swallowed and leaves the result false.
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                startActivity(intent)
                ret = true
            }
        } catch (e: Exception) {
            // ignore
        }
    }
    return ret
}

/**
 * Drawable转Bitmap
 */
fun Drawable.getBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        // Returns the drawable's own bitmap rather than a new one.
        return bitmap
    }

    // Drawables with no intrinsic size (-1) get one pixel in that dimension.
    val width = if (intrinsicWidth > 0) intrinsicWidth else 1
    val height = if (intrinsicHeight > 0) intrinsicHeight else 1

    // setBounds changes this drawable's bounds as a side effect so that draw fills the whole
    // bitmap, e.g. a 24x24 vector drawable renders into a 24x24 ARGB_8888 bitmap.
    setBounds(0, 0, width, height)

    val bitmap = Bitmap.createBitmap(
        width,
        height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    draw(canvas)

    return bitmap
}

/**
 * Bitmap转Drawable
 */
fun Bitmap.getDrawable(): Drawable {
    return BitmapDrawable(this)
}

/**
 * 保存到相册
 *
 * [format] The format of the compressed image
 *
 * [quality] 图片压缩质量0-100
 */
fun Drawable.save2Gallery(
    format: Bitmap.CompressFormat = (Bitmap.CompressFormat.PNG),
    quality: Int = 80
): File? {
    // Non-bitmap drawables are rendered at their intrinsic size before saving.
    val bitmap = getBitmap()

    return bitmap.save2Gallery(format, quality)
}

/**
 * 保存到相册
 *
 * [format] The format of the compressed image
 *
 * [quality] 图片压缩质量0-100
 */
fun Bitmap.save2Gallery(
    format: Bitmap.CompressFormat = (Bitmap.CompressFormat.PNG),
    quality: Int = 80
): File? {
    val appPackage: String = BasicApp.applicationContext.packageName
    // JPEG maps to "jpg"; other formats use their enum name lowercased, e.g. PNG gives "png" and
    // WEBP gives "webp".
    var suffix =
        if (Bitmap.CompressFormat.JPEG == format) "JPG" else format.name
    suffix = suffix.lowercase(Locale.getDefault())

    // Produces names like "<millis>_<random>_80.png"; the time and random part keep repeated saves
    // distinct, and the quality is embedded in the name.
    val fileName =
        "${System.currentTimeMillis()}_${RandomStringProvider().provide()}_$quality.$suffix"

    // Before Android Q the image is written straight into a DCIM/<package> folder on public
    // storage.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        val album =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val file = File(album, "$appPackage/$fileName")
        file.createNewFileAfterDeleteOldFile()

        var outputStream: OutputStream? = null
        return try {
            outputStream = BufferedOutputStream(FileOutputStream(file))
            // compress returns false when encoding fails, which yields null; on success the result
            // of the scan notification is returned.
            if (compress(format, quality, outputStream)) {
                file.notifySystemToScanBelowAndroidQ()
            } else {
                null
            }
        } catch (e: IOException) {
            null
        } finally {
            try {
                // Closing happens on every path, and close errors are ignored so they never
                // replace the result.
                outputStream?.close()
            } catch (ignore: IOException) {
            }
        }
    } else {
        val uri: Uri
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
            // The MIME subtype follows the suffix, with "jpg" mapped to "image/jpeg" and, e.g.,
            // "png" staying "image/png".
            put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + if (suffix == "jpg") "jpeg" else suffix)
        }

        // The external volume is used only when it is mounted; otherwise the internal content URI
        // is used.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            uri = MediaStore.Images.Media.INTERNAL_CONTENT_URI
        }
        contentValues.put(
            MediaStore.Images.ImageColumns.RELATIVE_PATH,
            Environment.DIRECTORY_DCIM.toString() + "/" + appPackage
        )

        // IS_PENDING = 1 keeps the entry hidden from other apps until the bytes are written and
        // the flag is cleared below.
        contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
        val mediaStoreUri: Uri? =
            BasicApp.applicationContext.contentResolver.insert(uri, contentValues)
        if (mediaStoreUri != null) {
            var outputStream: OutputStream? = null
            return try {
                outputStream =
                    BasicApp.applicationContext.contentResolver.openOutputStream(mediaStoreUri)
                // A failed encode goes to the catch below, which removes the entry.
                if (!compress(format, quality, outputStream!!)) throw IOException("compress failed")
                contentValues.clear()
                // Clearing IS_PENDING after a successful write publishes the image to the gallery.
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                BasicApp.applicationContext.contentResolver.update(
                    mediaStoreUri,
                    contentValues,
                    null,
                    null
                )
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The DATA column is queried to get a filesystem path for the returned File; a
                    // null cursor falls back to the URI's own path.
                    val cursor = BasicApp.applicationContext.contentResolver.query(
                        mediaStoreUri,
                        arrayOf(MediaStore.MediaColumns.DATA),
                        null,
                        null,
                        null
                    )
                    val result = if (cursor == null) {
                        mediaStoreUri.path ?: ""
                    } else {
                        try {
                            val columnIndex =
                                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                            cursor.moveToFirst()
                            cursor.getString(columnIndex)
                        } catch (e: IllegalArgumentException) {
                            ""
                        } finally {
                            cursor.close()
                        }
                    }
                    // An empty path, such as when the column lookup throws, returns null even
                    // though the image was stored.
                    if (result.isEmpty()) null else File(result)
                } else {
                    File(URI(mediaStoreUri.toString()))
                }
            } catch (e: Exception) {
                // Any exception after the insert deletes the pending entry, so no empty or partly
                // written item is left in the gallery.
                BasicApp.applicationContext.contentResolver.delete(mediaStoreUri, null, null)
                null
            } finally {
                try {
                    outputStream?.close()
                } catch (ignore: IOException) {
                }
            }
        }
    }

    // Reached when the MediaStore insert returns null.
    return null
}

fun Boolean.toInt(): Int {
    // Maps true to 1 and false to 0.
    return if (this) 1 else 0
}
