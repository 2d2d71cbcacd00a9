/*
 * Glide bitmap transformation that rounds each corner of a bitmap with its own radius in dp. Radii
 * are converted to pixels at construction, transform clips a pooled canvas of the same size to a
 * rounded-rectangle path and fills it with the source through a shader, and the disk cache key
 * lists all four rounded pixel radii.
 */
package com.nio.lego.lib.glide.engine

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.os.Build
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.roundToInt

class GlideRoundTransform2 @JvmOverloads constructor(
    leftTop: Int = 3,
    rightTop: Int = 3,
    leftBottom: Int = 3,
    rightBottom: Int = 3
) : BitmapTransformation() {

    private var leftTopRadius = 0f
    private var rightTopRadius = 0f
    private var leftBottomRadius = 0f
    private var rightBottomRadius = 0f

    init {
        // Each corner uses the system display density, so 3 dp at density 2 becomes 6 px.
        leftTopRadius = Resources.getSystem().displayMetrics.density * leftTop
        rightTopRadius = Resources.getSystem().displayMetrics.density * rightTop
        leftBottomRadius = Resources.getSystem().displayMetrics.density * leftBottom
        rightBottomRadius = Resources.getSystem().displayMetrics.density * rightBottom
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
        messageDigest.update(buildCacheKey().toByteArray())
    }

    private fun buildCacheKey(): String {
        // The order here is left-top, right-top, left-bottom, right-bottom; at density 2 with the
        // defaults the key ends in -6-6-6-6.
        return this::class.java.name + "-" + leftTopRadius.roundToInt() +
                "-" + rightTopRadius.roundToInt() +
                "-" + leftBottomRadius.roundToInt() +
                "-" + rightBottomRadius.roundToInt()
    }

    private fun roundBitmap(pool: BitmapPool, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val result = pool.get(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)

        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // addRoundRect expects x/y pairs clockwise from top-left, so bottom-right comes before
        // bottom-left, unlike the constructor order.
        val radii = floatArrayOf(
            leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius,
            rightBottomRadius, rightBottomRadius,
            leftBottomRadius, leftBottomRadius
        )
        val path = Path()
        path.addRoundRect(rect, radii, Path.Direction.CW)

        val paint = Paint()

        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true

        canvas.save()
        // Region.Op.REPLACE is rejected from API 28 on, so newer devices use the intersecting
        // overload; on this fresh canvas both clip to the same path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(path)
        } else {
            canvas.clipPath(path, Region.Op.REPLACE)
        }
        canvas.drawRect(rect, paint)
        canvas.restore()

        return result
    }

}
