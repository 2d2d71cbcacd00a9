/*
 * Renders the current time from DateUtils.formatDateDefault as bold white shadowed text in a fixed
 * 53 x 26 dp transparent bitmap, once, when the base constructor calls createBitmap().
 * WaterMarkBitmapManager places it first, with no gap above it, followed by the date bitmap.
 */
package com.nio.lego.lib.fms.mark.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.lib.fms.mark.bitmap.base.BaseWaterMarkBitmap
import com.nio.lego.lib.fms.utils.DateUtils

class TimeWaterMarkBitmap : BaseWaterMarkBitmap() {
    
    companion object {
        const val WIDTH = 53f
        const val HEIGHT = 26f
        const val TEXT_SIZE = 18f
    }
    
    /**
     * Sizes go through dp2px, so the 18 dp text and the bitmap scale together with screen density.
     * size must be assigned here because bounds reads it.
     */
    override fun createBitmap(): Bitmap {
        val width = UiUtils.dp2px(
            AppContext.getApp()
                .applicationContext, WIDTH
        ).toFloat()
        val height = UiUtils.dp2px(
            AppContext.getApp()
                .applicationContext, HEIGHT
        ).toFloat()
        size = PointF(width, height)
        
        val bitmap = Bitmap.createBitmap(size.x.toInt(), size.y.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val textPaint = TextPaint()
        textPaint.apply {
            isAntiAlias = true
            textSize = UiUtils.dp2px(
                AppContext.getApp()
                    .applicationContext, TEXT_SIZE
            ).toFloat()
            color = Color.WHITE
            typeface = Typeface.defaultFromStyle(
                Typeface.BOLD
            )
            setShadowLayer(2f, 0f, 1f, Color.parseColor("#26000000"))
        }
        val timeStr = DateUtils.formatDateDefault(System.currentTimeMillis() / 1000)
        // A null timeStr becomes an empty layout of length 0, which leaves the bitmap fully
        // transparent instead of throwing.
        val staticLayout =
            StaticLayout.Builder.obtain(timeStr ?: "", 0, timeStr?.length ?: 0, textPaint, size.x.toInt())
                .build()
        staticLayout.draw(canvas)
        canvas.save()
        canvas.restore()
        return bitmap
    }
    
    override val spacing: Int
        get() = 0
}
