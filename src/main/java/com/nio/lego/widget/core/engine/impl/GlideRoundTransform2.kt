/*
 * A Glide transformation that rounds each corner of a bitmap by its own radius, keeping the
 * bitmap's size. roundBitmap builds a rounded path from the four pixel radii and clips a canvas
 * over a pool bitmap to that path. It then fills the whole rect through a bitmap shader, so only
 * the area inside the path is drawn.
 */
package com.nio.lego.widget.core.engine.impl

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
    topLeft: Int = 3,
    topRight: Int = 3,
    bottomLeft: Int = 3,
    bottomRight: Int = 3
) :
    BitmapTransformation() {
    /**
     * Each dp value is converted with the system density, so 3dp at density 3 gives 9 px.
     */
    private val topLeftRadius = (topLeft * Resources.getSystem().displayMetrics.density)
    private val topRightRadius = (topRight * Resources.getSystem().displayMetrics.density)
    private val bottomLeftRadius = (bottomLeft * Resources.getSystem().displayMetrics.density)
    private val bottomRightRadius = (bottomRight * Resources.getSystem().displayMetrics.density)

    /**
     * Dashes keep the rounded radii apart, so radii 1 and 11 do not give the same string as 11 and
     * 1.
     */
    private fun cacheKey() =
        GlideRoundTransform2::class.java.name + "-" + topLeftRadius.roundToInt() + "-" + topRightRadius.roundToInt() + "-" + bottomLeftRadius.roundToInt() + "-" + bottomRightRadius.roundToInt()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKey().toByteArray())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // roundBitmap returns null only for a null bitmap, and toTransform is non-null, so the
        // assertion holds.
        return roundBitmap(pool, toTransform)!!
    }

    private fun roundBitmap(pool: BitmapPool, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null

        val result = pool.get(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val rectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        val radius = floatArrayOf(
            topLeftRadius, //左上圆角（x方向）
            topLeftRadius,//左上圆角（y方向）
            topRightRadius, //右上圆角(x方向)
            topRightRadius, //右上圆角(y方向)
            bottomRightRadius, //右下圆角(x方向)
            bottomRightRadius, //右下圆角(y方向)
            bottomLeftRadius, //左下圆角(x方向)
            bottomLeftRadius //左下圆角(y方向)
        )
        val path = Path()
        path.addRoundRect(rectF, radius, Path.Direction.CW)
        //使用bitmapShader设置，可以不会比列拉伸（保存宽高比）
        val paint = Paint().apply {
            shader =
                BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            isAntiAlias = true
        }

        // save and restore bracket the clip. On a new canvas the current clip is the whole bitmap,
        // so intersecting with the path on API 28 and up and replacing the clip below 28 both
        // leave just the rounded path.
        canvas.save()
        //API >= 28 clipPath(path),16-27 为clipPath(path, Region.Op.REPLACE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(path)
        } else {
            canvas.clipPath(path, Region.Op.REPLACE)
        }
        canvas.drawRect(rectF, paint)
        canvas.restore()
        return result
    }

}
