/*
 * Converts drawables into bitmaps. A bitmap drawable hands back its own bitmap. A vector drawable
 * is drawn onto a new ARGB_8888 bitmap at its intrinsic size. getBitmapFromResource first loads
 * the resource through ContextCompat, then uses the same type dispatch as drawableToBitmap. Any
 * other drawable type raises IllegalArgumentException.
 */
package com.nio.lego.lib.fms.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

object BitmapUtils {

    fun getBitmapFromResource(context: Context, @DrawableRes resId: Int): Bitmap {
        // A null drawable is reported with the same exception as an unsupported drawable type.
        val drawable = ContextCompat.getDrawable(context, resId)
            ?: throw IllegalArgumentException("unsupported drawable type")
        return when (drawable) {
            is BitmapDrawable -> {
                drawable.bitmap
            }
            is VectorDrawable, is VectorDrawableCompat -> {
                // The output takes the vector's intrinsic size, so a 24x24 vector yields a 24x24
                // bitmap.
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                // A drawable paints only inside its bounds, so the bounds are set to cover the
                // whole canvas before drawing.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }
            else -> {
                throw IllegalArgumentException("unsupported drawable type")
            }
        }
    }

    /**
     * Applies the same dispatch as getBitmapFromResource, but to a drawable that is already
     * loaded.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        return when (drawable) {
            is BitmapDrawable -> {
                drawable.bitmap
            }
            is VectorDrawable, is VectorDrawableCompat -> {
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }
            else -> {
                throw IllegalArgumentException("unsupported drawable type")
            }
        }
    }
}
