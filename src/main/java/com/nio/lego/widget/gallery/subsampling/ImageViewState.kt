package com.nio.lego.widget.gallery.subsampling

import android.graphics.PointF
import java.io.Serializable

/**
 * A simple class representing two axes of pan and zoom, a scale and an orientation. Instances of
 * this class are immutable.
 */
class ImageViewState(
    /**
     * Get the scale of the view.
     */
    val scale: Float,
    /**
     * Get the center point of the current view in source image coordinates.
     */
    center: PointF,
    /**
     * Get the orientation in degrees.
     */
    val orientation: Int
) : Serializable {
    /**
     * The center is stored as two floats and rebuilt as a new PointF on every read, so changing a
     * returned point never alters this state.
     */
    private val centerX: Float
    private val centerY: Float

    init {
        this.centerX = center.x
        this.centerY = center.y
    }
    val center: PointF
        get() = PointF(this.centerX, this.centerY)
}
