package com.nio.lego.lib.fms.mark.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import com.nio.lego.lib.fms.mark.WaterMark
import com.nio.lego.lib.fms.mark.bitmap.base.BaseWaterMarkBitmap
import java.util.LinkedList
import kotlin.math.max

/**
 * List order is the top-to-bottom drawing order. WaterMark.NULL or any other value leaves the list
 * empty.
 */
class WaterMarkBitmapManager(waterMark: WaterMark = WaterMark.NULL) {
    
    private var bitmaps: MutableList<BaseWaterMarkBitmap> = LinkedList<BaseWaterMarkBitmap>()
    
    init {
        when (waterMark) {
            WaterMark.DATE -> {
                bitmaps.add(TimeWaterMarkBitmap())
                bitmaps.add(DateWaterMarkBitmap())
            }
            
            WaterMark.NIO_SERVICE -> {
                bitmaps.add(TimeWaterMarkBitmap())
                bitmaps.add(DateWaterMarkBitmap())
                bitmaps.add(NioServiceWaterMarkBitmap())
            }
            
            else -> {
            }
        }
    }
    
    /**
     * Stacks all watermark bitmaps vertically, each preceded by its spacing.
     */
    fun compose(): Bitmap {
        val size = PointF(0f, 0f)
        for (bitmap in bitmaps) {
            val bound = bitmap.bounds
            size.x = max(size.x, bound.x)
            // Width is the widest entry. Height adds each entry's height and its spacing, e.g. 26
            // dp time + 18 dp date + icon height + 8 dp.
            size.y += bound.y + bitmap.spacing
        }
        // An empty list gives a 0 x 0 size, which Bitmap.createBitmap rejects, so each side is
        // kept at least 1 px and an empty list yields a blank 1 x 1 bitmap.
        val bitmap = Bitmap.createBitmap(max(1, size.x.toInt()), max(1, size.y.toInt()), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        var top = 0f
        for (wm in bitmaps) {
            val left = 0f
            top += wm.spacing
            canvas.drawBitmap(wm.bitmap, left, top, null)
            top += wm.bounds.y
        }
        return bitmap
    }
    
    /**
     * The passed list is kept by reference, so later changes to it also change what compose()
     * draws.
     */
    fun setBitmaps(bitmaps: MutableList<BaseWaterMarkBitmap>) {
        this.bitmaps.clear()
        this.bitmaps = bitmaps
    }
}
