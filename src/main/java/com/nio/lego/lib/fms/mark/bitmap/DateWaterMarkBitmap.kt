/*
 * Renders today's date and weekday as white, anti-aliased, shadowed text into a fixed 95 x 18 dp
 * transparent bitmap. The base class calls createBitmap() while it is being constructed, so the
 * text is fixed when the object is created and never refreshed. Because spacing is 0,
 * WaterMarkBitmapManager places it directly under the time bitmap.
 */
package com.nio.lego.lib.fms.mark.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.text.StaticLayout
import android.text.TextPaint
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.lib.fms.mark.bitmap.base.BaseWaterMarkBitmap
import com.nio.lego.lib.fms.utils.DateUtils

class DateWaterMarkBitmap : BaseWaterMarkBitmap() {
    
    companion object {
        const val WIDTH = 95f
        const val HEIGHT = 18f
        const val TEXT_SIZE = 11f
    }
    
    /**
     * Runs from the base constructor, so it may use only companion constants, not instance fields
     * of this class. It replaces size with a new PointF, which bounds then reports.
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
            setShadowLayer(2f, 0f, 1f, Color.parseColor("#26000000"))
        }
        // Seconds since epoch
        val time = System.currentTimeMillis() / 1000
        val dateStr = "${
            DateUtils.formatDateWithPattern(
                time, "yyyy" + ".MM" +
                        ".dd"
            )
        }" +
                " ${
                    DateUtils.getWeekdayName(
                        time
                    )
                }"
        // The layout wraps at the bitmap width, so text wider than 95 dp continues on further
        // lines that fall outside the 18 dp height and are not visible.
        val staticLayout = StaticLayout.Builder.obtain(dateStr, 0, dateStr.length, textPaint, size.x.toInt()).build()
        staticLayout.draw(canvas)
        canvas.save()
        canvas.restore()
        return bitmap
    }
    
    override val spacing: Int
        get() = 0
}
