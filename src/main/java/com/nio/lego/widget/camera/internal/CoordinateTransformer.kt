/*
 * Builds one Matrix at construction that maps preview-view coordinates onto the sensor active
 * array. It applies a horizontal mirror for front lenses, a rotation by minus the sensor
 * orientation, then a fill-scale onto the active array. The constructor's mapRect rewrites the
 * passed previewRect in place, and transformRect only reads the matrix.
 */
package com.nio.lego.widget.camera.internal

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.CameraCharacteristics

/**
 * Maps rectangles in preview coordinates to the active array of the camera sensor.
 */
internal class CoordinateTransformer(chr: CameraCharacteristics, previewRect: RectF) {
    private val transformMatrix: Matrix
    private val activeArray: RectF

    init {
        if (!isValidRect(previewRect)) {
            throw IllegalArgumentException("previewRect")
        }

        val activeArraySize: Rect? = chr.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
        // A missing sensor orientation is treated as 90, and a missing lens facing as not front.
        val orientation = chr.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 90
        activeArray = RectF(activeArraySize)

        val facingFront = chr.get(CameraCharacteristics.LENS_FACING)?.let {
            it == CameraCharacteristics.LENS_FACING_FRONT
        } ?: false
        transformMatrix = createTransformMatrix(facingFront, orientation, previewRect)
    }

    private fun isValidRect(f: RectF): Boolean {
        return f.width() != 0f && f.height() != 0f
    }

    private fun createTransformMatrix(facingFront: Boolean, orientation: Int, previewRect: RectF): Matrix {
        val matrix = Matrix()

        matrix.apply {
            // 前置需要镜像翻转
            setScale(if (facingFront) -1f else 1f, 1f)
            // 旋转
            postRotate(-orientation.toFloat())
            // 将previewFrame映射到正，基于左上角的（0，0）
            mapRect(previewRect)
        }

        val rectToRect = Matrix()
        rectToRect.setRectToRect(previewRect, activeArray, Matrix.ScaleToFit.FILL)
        // The concatenation applies mirror and rotation first, then the fill. With orientation 90,
        // a 1080x1920 preview rotates to (0,-1080,1920,0), and that box is stretched onto the
        // active array.
        matrix.setConcat(rectToRect, matrix)

        return matrix
    }

    fun transformRect(f: RectF?): RectF {
        return RectF().also {
            transformMatrix.mapRect(it, f)
        }
    }
}
