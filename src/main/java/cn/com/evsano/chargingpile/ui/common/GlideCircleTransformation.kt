/*
 * Turns a bitmap into a circular avatar with an optional ring around it, for use as a Glide bitmap
 * transformation. The constructor builds a stroke paint from a colour resource and a ring width,
 * and every call to transform reuses that paint. createCircleBitmap crops a centred square from
 * the source, paints it as a filled circle through a BitmapShader onto a bitmap taken from Glide's
 * pool, then strokes the ring on top. The requested output width and height are ignored, so the
 * result's size comes only from the source bitmap.
 */
package cn.com.evsano.chargingpile.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GlideCircleTransformation(context: Context, width: Int, color: Int) : BitmapTransformation() {
    private var paint: Paint?
    private var strokeWidth: Float

    init {
        strokeWidth = width.toFloat()
        paint = Paint().apply {
            isDither = true
            isAntiAlias = true
            // color is a colour resource, as the caller passes R.color.white.
            this.color = ContextCompat.getColor(context, color)
            style = Paint.Style.STROKE
            strokeWidth = this@GlideCircleTransformation.strokeWidth
        }
    }

    private fun createCircleBitmap(pool: BitmapPool, bitmap: Bitmap?): Bitmap? {
        bitmap ?: return bitmap
        // The square side is the shorter edge minus half the ring width, truncated; for a 100x80
        // bitmap with width 4 that is (80 - 2).toInt() = 78, and the next two lines centre it at x
        // = 11, y = 1.
        val size = (Math.min(bitmap.width, bitmap.height) - strokeWidth / 2).toInt()
        val x = (bitmap.width - size) / 2
        val y = (bitmap.height - size) / 2
        val squared = Bitmap.createBitmap(bitmap, x, y, size, size)
        // Falls back to a freshly allocated bitmap of the same size when the pool yields none.
        var result = pool.get(size, size, Bitmap.Config.ARGB_8888)
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(result)
        val paint = Paint()
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val radius = size / 2f
        canvas.drawCircle(radius, radius, radius, paint)
        // A zero ring width skips the stroke, leaving just the clipped circle.
        if (this.paint != null && strokeWidth != 0f) {
            // The stroke is centred on the path, so the radius is pulled in by half its width;
            // with size 78 and width 4 the ring spans radius 35 to 39 and stays inside the bitmap.
            canvas.drawCircle(radius, radius, radius - strokeWidth / 2, this.paint!!)
        }
        return result
    }

    fun getClassName(): String {
        return this::class.java.name
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        return createCircleBitmap(pool, toTransform)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    }
}
