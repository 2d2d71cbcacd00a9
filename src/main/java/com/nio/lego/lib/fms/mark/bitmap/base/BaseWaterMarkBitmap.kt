package com.nio.lego.lib.fms.mark.bitmap.base

import android.graphics.Bitmap
import android.graphics.PointF

/**
 * createBitmap() runs before subclass fields are initialized, so it may use only constants and
 * size.
 */
abstract class BaseWaterMarkBitmap {
    var size = PointF(0f, 0f)
    
    // Created during construction; implementations set [size] in createBitmap()
    val bitmap: Bitmap = createBitmap()
    
    /**
     * Returns the same object as size, not a copy.
     */
    val bounds: PointF
        get() = size
    
    abstract fun createBitmap(): Bitmap
    
    abstract val spacing: Int
}
