package com.common.core.ktx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Draws the laid-out [view] into a new bitmap of its size.
 */
fun dumpViewDrawingCache(view: View): Bitmap {
    // Throws if the view is not laid out yet, with width or height 0.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}
