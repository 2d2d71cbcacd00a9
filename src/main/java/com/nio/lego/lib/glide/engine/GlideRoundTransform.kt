/*
 * Glide bitmap transformation that redraws each bitmap with all four corners rounded by one radius
 * given in dp. The radius is converted to pixels once, transform paints the source through a
 * shader into a pooled bitmap of the same size, and the disk cache key carries the rounded pixel
 * radius.
 */
package com.nio.lego.lib.glide.engine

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

class GlideRoundTransform @JvmOverloads constructor(dp: Int = 3) : BitmapTransformation() {

    private var radius = 0f

    init {
        // Uses the system display density, so the default 3 dp at density 2.75 gives 8.25 px.
        radius = Resources.getSystem().displayMetrics.density * dp
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // outWidth and outHeight are ignored, so the output keeps the source size; roundBitmap
        // returns null only for a null bitmap, so the assertion holds.
        return roundBitmap(pool, toTransform)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(buildCacheKey().toByteArray())
    }

    private fun buildCacheKey(): String {
        // The key is the class name followed by the rounded pixel radius, so 8.25 px adds 8 and
        // radii that round alike share cache entries.
        return this::class.java.name + radius.roundToInt()
    }

    private fun roundBitmap(pool: BitmapPool, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val result = pool.get(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)

        val paint = Paint()

        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true

        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)

        return result
    }

}
