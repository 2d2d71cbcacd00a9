/*
 * Fills its bounds with a color and draws a tinted logo, pre-rendered into a bitmap, centered on
 * top. The constructor renders the logo at its intrinsic size. The first draw picks a logo size
 * from the smaller side of the bounds: 40dp if that side is at least 40dp, otherwise 20dp.
 * setLogoSize renders the logo again into a square bitmap at the new size. Alpha and color filter
 * are applied to both the background paint and the logo paint.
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
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R
import kotlin.math.min

/**
 * 统一占位图
 * color 颜色
 */
@Keep
class LgNioPlaceholderDrawable(
    context: Context = AppContext.getApp(),
    @ColorRes color: Int = R.color.lg_widget_core_mb6_back
) : Drawable() {
    /**
     * dp2px results in pixels, compared against bounds sizes in draw.
     */
    private val size40 = UiUtils.dp2px(context, 40f)
    private val size20 = UiUtils.dp2px(context, 20f)
    private val paintBackground = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintLogo = Paint(Paint.ANTI_ALIAS_FLAG)
    private val drawableLogo =
        ContextCompat.getDrawable(context, R.drawable.lg_widget_core_internal_place_holder)!!
    private var bitmapLogo: Bitmap
    private var logoSize = 0

    init {
        paintBackground.color = ContextCompat.getColor(context, color)

        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of the same drawable resource.
        DrawableCompat.setTint(
            drawableLogo.mutate(),
            ContextCompat.getColor(context, R.color.lg_widget_core_color_bg_disabled)
        )
        // Initial bitmap at the intrinsic size, drawn only through the intrinsic-size branch of
        // draw.
        bitmapLogo = Bitmap.createBitmap(
            drawableLogo.intrinsicWidth,
            drawableLogo.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(bitmapLogo!!)
        drawableLogo.setBounds(0, 0, drawableLogo.intrinsicWidth, drawableLogo.intrinsicHeight)
        drawableLogo.draw(c)
    }

    override fun draw(canvas: Canvas) {
        // The rectangle is anchored at the canvas origin and sized to the bounds width and height.
        val rectF = RectF(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat())
        canvas.drawRect(rectF, paintBackground)
        // Example: with 2 px per dp, size40 is 80px and size20 is 40px, so bounds of 300x60 give a
        // smaller side of 60, which is below 80, so the logo becomes 40px. needToInvalidate is
        // false because the drawable is already drawing.
        if (logoSize == 0) {
            val minSize = min(bounds.width(), bounds.height())
            if (minSize >= size40) {
                setLogoSize(size40, false)
            } else {
                setLogoSize(size20, false)
            }
        }
        if (logoSize > 0) {
            canvas.drawBitmap(
                bitmapLogo!!,
                (bounds.width() - logoSize) / 2f,
                (bounds.height() - logoSize) / 2f,
                paintLogo
            )
        } else {
            // Reached only while logoSize is not positive, so centering uses the drawable's
            // intrinsic dimensions.
            canvas.drawBitmap(
                bitmapLogo!!,
                (bounds.width() - drawableLogo!!.intrinsicWidth) / 2f,
                (bounds.height() - drawableLogo.intrinsicHeight) / 2f,
                paintLogo
            )
        }
    }

    override fun setAlpha(alpha: Int) {
        paintBackground.alpha = alpha
        paintLogo.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paintBackground.colorFilter = colorFilter
        paintLogo.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    /**
     * Public entry point that also calls invalidateSelf so the host redraws with the new logo.
     */
    fun setLogoSize(logoSize: Int) {
        setLogoSize(logoSize, true)
    }

    fun setLogoSize(logoSize: Int, needToInvalidate: Boolean) {
        // An unchanged size is a no-op: no new bitmap and no invalidation.
        if (this.logoSize != logoSize) {
            this.logoSize = logoSize
            bitmapLogo = Bitmap.createBitmap(logoSize, logoSize, Bitmap.Config.ARGB_8888)
            val c = Canvas(bitmapLogo!!)
            drawableLogo!!.setBounds(0, 0, logoSize, logoSize)
            drawableLogo.draw(c)
            if (needToInvalidate) {
                invalidateSelf()
            }
        }
    }
}
