/*
 * Turns a touch point on the preview into a square MeteringRectangle in sensor coordinates. The
 * square is centred on the touch, pushed back inside the view rect, mapped through a
 * CoordinateTransformer and rounded to whole pixels. A fresh transformer is built from a copy of
 * viewRect on every call, so the caller's rect is not altered.
 */
package com.nio.lego.widget.camera.internal

import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.MeteringRectangle

internal object FocusUtil {

    private fun createMeteringRectangle(
        viewRect: Rect, transformer: CoordinateTransformer, x: Float, y: Float, areaSize: Int, weight: Int
    ): MeteringRectangle {

        val areaRadius = areaSize / 2

        // Keeps the square inside the view: with a 0..1080 view and side 216, a tap at x 50 gives
        // left 0, and a tap at x 1050 gives left 864.
        val left = clamp(x.toInt() - areaRadius, viewRect.left, viewRect.right - areaSize)

        val top = clamp(y.toInt() - areaRadius, viewRect.top, viewRect.bottom - areaSize)

        val previewArea = transformer.transformRect(
            RectF(
                left.toFloat(),
                top.toFloat(),
                (left + areaSize).toFloat(),
                (top + areaSize).toFloat()
            )
        )

        val meteringRect = Rect()
        // Math.round rounds half up to the nearest pixel of the mapped bounds.
        meteringRect.left = Math.round(previewArea.left)
        meteringRect.top = Math.round(previewArea.top)
        meteringRect.right = Math.round(previewArea.right)
        meteringRect.bottom = Math.round(previewArea.bottom)

        return MeteringRectangle(meteringRect, weight)
    }

    private fun toRectF(rect: Rect) = RectF(rect)

    /**
     * The square side is viewRect.width()/4 when largeArea, else width/5. A 1080 px view gives 270
     * or 216. Weight 1000 is the maximum MeteringRectangle accepts.
     */
    fun buildMeteringRectangle(
        chr: CameraCharacteristics, viewRect: Rect, x: Float, y: Float, largeArea: Boolean
    ): MeteringRectangle {
        val transformer = CoordinateTransformer(chr, toRectF(viewRect))
        return if (largeArea) {
            createMeteringRectangle(viewRect, transformer, x, y, viewRect.width() / 4, 1000)
        } else {
            createMeteringRectangle(viewRect, transformer, x, y, viewRect.width() / 5, 1000)
        }
    }

    // The upper bound wins when it is below the lower bound.
    private fun clamp(value: Int, min: Int, max: Int): Int {
        if (value > max) {
            return max
        }
        return if (value < min) min else value
    }
}
