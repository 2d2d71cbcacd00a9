/*
 * A Glide transformation that redraws a bitmap with all four corners rounded by one radius,
 * keeping the input's size rather than outWidth and outHeight.
 */
package com.nio.lego.widget.core.engine.impl

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.roundToInt

class GlideRoundTransform @JvmOverloads constructor(radiusDp: Int = 3) : BitmapTransformation() {

    /**
     * Converted to pixels with the system density, so 3dp at density 2 gives 6 px.
     */
    private val radius = radiusDp * Resources.getSystem().displayMetrics.density

    /**
     * The rounded pixel radius is part of the key, so instances with the same pixel radius share
     * disk cache entries.
     */
    private fun cacheKey() = GlideRoundTransform::class.java.name + radius.roundToInt()

    private fun roundBitmap(pool: BitmapPool, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null

        val result = pool.get(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        //使用bitmapShader设置，可以不会比列拉伸（保存宽高比）
        val paint = Paint().apply {
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            isAntiAlias = true
        }

        val rectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // Only the rounded rectangle is painted, so the corners keep the pool bitmap's cleared
        // pixels; the shader maps the source 1:1 because both bitmaps are the same size.
        canvas.drawRoundRect(rectF, radius, radius, paint)
        return result
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return roundBitmap(pool, toTransform)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKey().toByteArray())
    }

}
