/*
 * Builds new ARGB_8888 bitmaps from existing ones. One function stacks a list of bitmaps top to
 * bottom into a single image. The other decodes a drawable resource and resizes it to an exact
 * width and height.
 */
package com.nio.lego.widget.map.api.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import androidx.annotation.DrawableRes

object BitmapUtils {

    /**
     * The list must be non-empty, because bitmaps[0] is read first. Output width is the widest
     * input and height is the sum of all heights, so 100x20 and 80x30 give 100x50.
     */
    fun stitchVertically(bitmaps: List<Bitmap>) : Bitmap {
        var width = bitmaps[0].width
        var height = bitmaps[0].height

        for (i in 1 until bitmaps.size) {
            if (width < bitmaps[i].width) {
                width = bitmaps[i].width
            }
            height+=bitmaps[i].height
        }

        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawBitmap(bitmaps[0], 0f, 0f, null)
        // Each bitmap is drawn at the left edge, starting where the previous one ends. Narrower
        // bitmaps leave the rest of their rows transparent.
        var current = bitmaps[0].height.toFloat()
        for (i in 1 until bitmaps.size) {
            canvas.drawBitmap(bitmaps[i], 0f, current, null)
            current += bitmaps[i].height
        }
        return bmp
    }

    /**
     * 缩放原始Bitmap
     * @param resId    原始Bitmap的ID
     * @param w        Bitmap的目标宽度
     * @param h        Bitmap的目标高度
     * @param appContext 上下文
     */
    fun loadScaledBitmap(
        @DrawableRes resId: Int,
        w: Int,
        h: Int,
        appContext: Context
    ): Bitmap {
        val BmpOriginal: Bitmap = BitmapFactory.decodeResource(appContext.resources, resId)
        val width = BmpOriginal.width
        val height = BmpOriginal.height
        val matrix = Matrix()
        // Each axis is scaled on its own, so the aspect ratio is not kept. A 200x100 source with
        // w=50 and h=50 scales by 0.25 and 0.5, giving a 50x50 result.
        val scaleWidht = w.toFloat() / width
        val scaleHeight = h.toFloat() / height
        matrix.postScale(scaleWidht, scaleHeight)
        return Bitmap.createBitmap(BmpOriginal, 0, 0, width, height, matrix, true)
    }
}
