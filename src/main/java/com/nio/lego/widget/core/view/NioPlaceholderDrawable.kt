/*
 * Fills its bounds with a solid color and draws a placeholder icon centred on top. The icon is
 * rendered only once, at construction, into an ARGB_8888 bitmap at its intrinsic size. Each draw
 * paints the fill and then that bitmap, and alpha and the color filter apply to both layers.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.nio.lego.widget.core.R

/**
 * 用背景色填充，并在中间绘制占位图
 */
@Deprecated(
    "Use LgPlaceholderDrawable or lg_widget_core_place_holder.xml",
    ReplaceWith("LgNioPlaceholderDrawable")
)
class NioPlaceholderDrawable(context: Context, @ColorRes colorRes: Int = R.color.lg_widget_core_mb6_back) :
    Drawable() {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmap: Bitmap
    private val placeholderDrawable: Drawable

    init {
        fillPaint.color = ContextCompat.getColor(context, colorRes)
        placeholderDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.lg_widget_core_internal_place_holder
        )!!
        // Bitmap.createBitmap throws IllegalArgumentException unless the placeholder has a
        // positive intrinsic width and height.
        bitmap = Bitmap.createBitmap(
            placeholderDrawable.intrinsicWidth,
            placeholderDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        ).apply {
            val canvas = Canvas(this)
            placeholderDrawable.setBounds(
                0,
                0,
                placeholderDrawable.intrinsicWidth,
                placeholderDrawable.intrinsicHeight
            )
            placeholderDrawable.draw(canvas)
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(
            RectF(
                0f,
                0f,
                bounds.width().toFloat(),
                bounds.height().toFloat()
            ),
            fillPaint
        )
        // Centres the icon: bounds of 200x100 with a 48x48 icon give offsets of 76 and 26; when
        // the bounds are smaller than the icon, the offsets go negative.
        canvas.drawBitmap(
            bitmap,
            (bounds.width() - placeholderDrawable.intrinsicWidth).toFloat() / 2,
            (bounds.height() - placeholderDrawable.intrinsicHeight).toFloat() / 2,
            bitmapPaint
        )
    }

    /**
     * Both paints always get the same alpha, so getOpacity reads it from fillPaint alone.
     */
    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        bitmapPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        bitmapPaint.colorFilter = colorFilter
    }

    /**
     * Opaque when the fill covers the whole bounds at full alpha, translucent otherwise.
     */
    override fun getOpacity(): Int {
        return if (fillPaint.alpha == 255) PixelFormat.OPAQUE else PixelFormat.TRANSLUCENT
    }
}
