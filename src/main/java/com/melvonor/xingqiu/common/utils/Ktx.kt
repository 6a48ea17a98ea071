/*
 * String extensions: a split wrapper and a QR encoder. The encoder turns the string into a ZXing
 * bit matrix, then copies each cell as black or white into an ARGB pixel array that fills a new
 * Bitmap.
 */
package com.melvonor.xingqiu.common.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

fun String.kotlinSplit(regex: String): List<String> {
    return this.split(regex)
}

fun String.drawQrCode(size: Int = 400): Bitmap? {
    // Empty input returns null before any encoding is attempted.
    if (isEmpty()) {
        return null
    }
    val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")
    // 图像数据转换，使用了矩阵转换
    val bitMatrix = MultiFormatWriter().encode(
        this,
        BarcodeFormat.QR_CODE,
        size,
        size,
        hints
    )
    // Pixels are row-major at y * width + x; in a matrix 400 wide, cell (3, 2) lands at index 803.
    val pixels = IntArray(bitMatrix.width * bitMatrix.height)
    for (y in 0 until bitMatrix.height) {
        for (x in 0 until bitMatrix.width) {
            if (bitMatrix.get(x, y)) {
                pixels[y * bitMatrix.width + x] = Color.BLACK
            } else {
                pixels[y * bitMatrix.width + x] = Color.WHITE
            }
        }
    }
    val bitmap = Bitmap.createBitmap(
        bitMatrix.width,
        bitMatrix.height,
        Bitmap.Config.ARGB_8888
    )
    // The stride equals the width because the rows sit back to back in pixels.
    bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
    return bitmap
}
