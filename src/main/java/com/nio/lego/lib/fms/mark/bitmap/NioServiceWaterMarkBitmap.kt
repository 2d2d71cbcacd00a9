/*
 * Supplies the service icon drawable as a watermark bitmap sized to the decoded image, with an 8
 * dp gap that WaterMarkBitmapManager inserts above it.
 */
package com.nio.lego.lib.fms.mark.bitmap

import android.graphics.Bitmap
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.lib.fms.R
import com.nio.lego.lib.fms.mark.bitmap.base.BaseWaterMarkBitmap
import com.nio.lego.lib.fms.utils.BitmapUtils

class NioServiceWaterMarkBitmap : BaseWaterMarkBitmap() {
    
    companion object {
        const val SPACING = 8f
    }
    
    override fun createBitmap(): Bitmap {
        val bitmap = BitmapUtils.getBitmapFromResource(
            AppContext.getApp()
                .applicationContext, R.drawable.lg_lib_fms_icon_nio_service
        )
        // Mutates the existing PointF instead of replacing it; this works because the base class
        // initializes size before it calls createBitmap().
        size.x = bitmap.width.toFloat()
        size.y = bitmap.height.toFloat()
        return bitmap
    }
    
    override val spacing: Int
        get() = UiUtils.dp2px(
            AppContext.getApp()
                .applicationContext, SPACING
        )
}
