/*
 * Top-level helpers shared across the app: coroutine repeat and countdown loops, seconds-to-clock
 * formatting, clipboard copy, rendering a ZXing QR matrix into a bitmap, and number shortening
 * with 万/亿 units. It also holds silent sound stubs, EventBus wrappers, and a system image share.
 * The share path depends on File.uri to turn the image file into a shareable Uri.
 */
package com.melvonor.xingqiu.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.common.core.basic.BasicApp
import com.common.core.ktx.safeToDouble
import com.common.core.utils.Toast1
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.umeng.socialize.media.UMImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.math.BigDecimal

/**
 * Runs scheduleAction at once, then again after every period until the coroutine is cancelled. A
 * non-positive period returns immediately instead of spinning without delay.
 */
suspend fun CoroutineScope.schedule(
    periodMillSeconds: Long,
    scheduleAction: () -> Unit
) {
    if (periodMillSeconds <= 0) {
        return
    }
    while (isActive) {
        scheduleAction()
        delay(periodMillSeconds)
    }
}

/**
 * Countdown that passes the remaining time before each delay. For total 3000 and period 1000, the
 * action gets 3000, 2000, then 1000 and the loop stops at 0. A total of 2500 gives 2500, 1500,
 * then 500.
 */
suspend fun CoroutineScope.schedule(
    totalTimeMillSeconds: Long,
    periodMillSeconds: Long = 1000L,
    scheduleAction: (Long) -> Unit,
) {
    var timeMillSeconds = totalTimeMillSeconds
    if (timeMillSeconds <= 0 || periodMillSeconds <= 0) {
        return
    }
    while (isActive && timeMillSeconds > 0) {
        scheduleAction(timeMillSeconds)
        delay(periodMillSeconds)
        timeMillSeconds -= periodMillSeconds
    }
}

fun String.kotlinSplit(regex: String) = split(regex)

/**
 * Treats the receiver as seconds and returns HH:MM:SS. For 3725, minutes becomes 62 and seconds 5,
 * then hours becomes 1 and minutes 2, giving 01:02:05. Zero or negative input gives 00:00:00, and
 * hours above 99 print with more than two digits.
 */
fun Long.getTimeString(): String {
    var seconds = this
    var hours = 0L
    var minutes = 0L
    if (seconds > 0) {
        if (seconds >= 60) {
            minutes = seconds / 60
        }
        if (minutes > 0) {
            seconds %= 60
        }
        if (minutes >= 60) {
            hours = minutes / 60
        }
        if (hours > 0) {
            minutes %= 60
        }

        return (if (hours < 10) {
            "0$hours"
        } else {
            "$hours"
        }) + ":" + (if (minutes < 10) {
            "0$minutes"
        } else {
            "$minutes"
        }) + ":" + (if (seconds < 10) {
            "0$seconds"
        } else {
            "$seconds"
        })

    }
    return "00:00:00"
}

fun CharSequence.copyText2Clipboard(isShowTips: Boolean = true): Boolean {
    // The result is false only when the clipboard service can't be obtained.
    val clipboard = BasicApp.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) ?: return false
    (clipboard as ClipboardManager).setPrimaryClip(
        ClipData.newPlainText(
            "com.melvonor.xingqiu",
            this
        )
    )
    if (isShowTips) {
        Toast1.show("复制成功！")
    }
    return true
}

fun String.drawQrCode(size: Int = 400): Bitmap {
    val hints = mapOf(
        EncodeHintType.CHARACTER_SET to "UTF-8"
    )

    // ZXing's encode can throw WriterException, and this function doesn't catch it. The loops
    // below use the matrix's own width and height.
    val matrix = MultiFormatWriter().encode(this, BarcodeFormat.QR_CODE, size, size, hints)

    val width = matrix.width

    val height = matrix.height

    // 二维矩阵转为一维像素数组,也就是一直横着排了
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
        for (x in 0 until width) {
            if (matrix.get(x, y)) {
                // Row-major index, so pixel (x, y) lands at y * width + x.
                pixels[y * width + x] = Color.BLACK
            } else {
                pixels[y * width + x] = Color.WHITE
            }
        }
    }

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    return bitmap
}

fun String.isNumber(): Boolean {
    return safeToDouble() != -1.0
}


/**
 * Values under 10000 are returned unchanged. Values under 100000000 are divided by 10000 and get
 * 万; larger values are divided by 100000000 and get 亿. Unparseable input returns "0".
 */
fun String.getFormatUnitNumString(): String {
    val stringBuilder = StringBuilder()
    if (safeToDouble() == -1.0) {
        return "0"
    }
    val w = BigDecimal("10000")
    val y = BigDecimal("100000000")
    val value = BigDecimal(this)
    var doneText = ""
    var unit = ""
    kotlin.run {
        //如果值小于1W,不修改,直接拼接
        if (value.compareTo(w) == -1) {
            stringBuilder.append(value.toString())
            return@run
        }
        //如果值大于1W,小于亿
        if ((value.compareTo(w) == 0 && (value.compareTo(w) == 1)) || value.compareTo(y) == -1) {
            // Rounds half up to two decimals. For example, 123456 becomes 12.35.
            doneText = value.divide(w, 2, BigDecimal.ROUND_HALF_UP).toString()
            unit = "万"
            return@run
        }


        //如果值大于等于1亿
        if ((value.compareTo(y) == 0) || value.compareTo(y) == 1) {
            doneText = value.divide(y, 2, BigDecimal.ROUND_HALF_UP).toString()
            unit = "亿"
            return@run
        }
    }
    if (doneText.isNotEmpty()) {

        if (doneText.indexOf(".") == -1) {
            stringBuilder.append(doneText)
            stringBuilder.append(unit)
        } else {
            // Takes the two decimal digits. For doneText 12.35, start is 3 and end is 5, so 12.35万
            // is appended.
            val start = doneText.indexOf(".") + 1
            val end = doneText.indexOf(".") + 3
            val tmp = doneText.substring(start, end)
            if (tmp != "0") {
                val s = doneText.substring(0, end)
                stringBuilder.append(s)
                stringBuilder.append(unit)
            } else {
                val s = doneText.substring(0, start - 2)
                stringBuilder.append(s)
                stringBuilder.append(unit)
            }
        }
    }
    return if (stringBuilder.isEmpty()) "0" else stringBuilder.toString()
}


fun Context.playOnceBeepSound() {
    // Both sound helpers pass 0 to playSound, whose body does nothing.
    playSound(0)
}

fun Context.playOnceGuZhangSound() {
    playSound(0)
}


fun Context.playSound(rawResourceId: Int) {
    // 目前不播放任何声音
}

fun Any.postEvent() {
    EventBus.getDefault().post(this)
}

fun Any.registerEventBus() {
    // EventBus throws if the receiver declares no @Subscribe methods.
    EventBus.getDefault().register(this)
}

fun Any.unregisterEventBus() {
    EventBus.getDefault().unregister(this)
}

/**
 * 获取文件的Uri
 * @receiver File
 */
fun File.uri(context: Context): Uri {
    // On API 24 and above, a content Uri is built whose authority must match a FileProvider
    // declared in the manifest. Older versions get a plain file Uri.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(context, "${context.packageName}.CommonCoreProvider", this)
    } else {
        Uri.fromFile(this)
    }
}

fun Context.shareBySystem(umImage: UMImage) {
    // Returns without sharing when the image has no backing file.
    val uri = umImage.asFileImage()?.uri(this) ?: return
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.type = "image/*"
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享")
    val chooserIntent = Intent.createChooser(shareIntent, "分享")
    // NEW_TASK lets this start from a non-Activity context.
    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(chooserIntent)
}
