/*
 * Draws a battery gauge. At progress 100 it stretches the full-battery bitmap over the whole view.
 * Otherwise it stretches the empty bitmap and paints a rounded, gradient-filled bar from the left
 * edge, as wide as that percentage of the view width. setProgress stores the value and invalidates
 * the view so onDraw repaints. onMeasure uses the bitmap height unless the parent gives an exact
 * height, and always sets the width to twice the height.
 */
package com.nio.pe.lib.widget.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.nio.pe.lib.widget.core.utils.PEDisplayUtil

class PeBatteryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Percent value; null is drawn as 0. In edit mode, init replaces it with a random whole number
     * from 0 to 99.
     */
    private var progress: Int? = 0
    private var fullBitmap: Bitmap
    private var emptyBitmap: Bitmap
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var cornerRadius: Float

    init {
        if (isInEditMode) {
            progress = (Math.random() * 100).toInt();
        }
        fullBitmap =
            BitmapFactory.decodeResource(resources, R.drawable.mp_powercharging_powerswap_battery_full_bg)
        emptyBitmap =
            BitmapFactory.decodeResource(resources, R.drawable.mp_powercharging_powerswap_battery_bg)
        // Converted from 2 dp to pixels once, at construction, and used for both corner radii of
        // the bar.
        cornerRadius = PEDisplayUtil.dpToPx(context, 2f).toFloat()
    }

    private fun drawProgress(canvas: Canvas?) {
        val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = LinearGradient(
                0f,
                0f,
                this@PeBatteryView.height.toFloat(),
                0f,
                intArrayOf(Color.parseColor("#B8E8EB"), Color.parseColor("#00BEBE")),
                null,
                Shader.TileMode.CLAMP
            )
        }

        // Integer math that multiplies before dividing: a width of 120 at progress 45 gives 5400 /
        // 100 = 54 px, whereas dividing first would truncate to 0.
        val progressWidth = width * (progress ?: 0) / 100
        val progressRect = RectF(0f, 0f, progressWidth.toFloat(), height.toFloat())
        canvas?.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)
    }

    fun setProgress(p: Int?) {
        progress = p
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // The source rect covers the full bitmap's whole size and is used for both bitmaps.
        val oriRect = Rect(0, 0, fullBitmap.width, fullBitmap.height)

        val bitmapRect = Rect(0, 0, width, height)

        // Only exactly 100 shows the full bitmap; null and every other value take the
        // empty-bitmap-plus-bar path.
        if (progress == 100) {
            canvas?.drawBitmap(fullBitmap, oriRect, bitmapRect, bitmapPaint)
        } else {
            canvas?.drawBitmap(emptyBitmap, oriRect, bitmapRect, null)
            drawProgress(canvas)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec

        // For example, with wrap_content and a 40 px bitmap, the height becomes exactly 40 and the
        // width below becomes 80.
        if (MeasureSpec.getMode(newHeightMeasureSpec) != MeasureSpec.EXACTLY) {
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(fullBitmap.height, MeasureSpec.EXACTLY)
        }

        // Width is fixed at twice the height.
        val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(newHeightMeasureSpec) * 2,
            MeasureSpec.EXACTLY
        )

        // Both specs are EXACTLY, so the default measurement adopts those sizes unchanged.
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)

    }
}
