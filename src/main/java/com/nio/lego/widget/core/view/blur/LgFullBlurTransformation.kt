/*
 * Shrinks a source bitmap, paints it over a solid overlay color at a set opacity, and then blurs
 * the result, for use as a Glide transformation. The setters only store values, and transform
 * reads them on each call, so they must be set before the load runs. updateDiskCacheKey mixes the
 * same four values into the key, so instances with different settings do not share disk cache
 * entries.
 */
package com.nio.lego.widget.core.view.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * 缩放并叠加背景色后进行高斯模糊
 **/
class LgFullBlurTransformation(private val context: Context) : BitmapTransformation() {

    private var blurRadius = DEFAULT_BLUR_RADIUS
    /**
     * Applied to both source dimensions; the default 0.0625 turns a 1600 by 1200 source into a 100
     * by 75 bitmap.
     */
    private var scale = DEFAULT_SCALE
    private var overlayColor: Int = 0
    private var alpha: Float = 1.0F

    fun setOverlayColor(@ColorInt color: Int) {
        overlayColor = color
    }

    /**
     * 设置图片的透明度，0 透明 / 1 不透明
     */
    fun setAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        this.alpha = alpha
    }

    /**
     * 设置模糊度
     */
    fun setBlurRadius(@IntRange(from = 0, to = 25) radius: Int) {
        this.blurRadius = radius
    }

    fun setScale(@FloatRange(from = 0.0, to = 1.0) scale: Float) {
        this.scale = scale
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        // The result size follows the source size and scale, not outWidth and outHeight, and toInt
        // drops any fraction.
        val bitmap = pool[(toTransform.width * scale).toInt(),
                (toTransform.height * scale).toInt(), Bitmap.Config.ARGB_8888]
        val paint = Paint()
        // Opacity maps 0..1 onto 0..255, so 0.5 gives 127.
        paint.alpha = (alpha * 255).toInt()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        val canvas = Canvas(bitmap)
        // The overlay fills the canvas before the image is drawn, so it shows through when alpha
        // is below 1.
        canvas.drawColor(overlayColor)
        canvas.scale(scale, scale)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        if (blurRadius == 0) return bitmap
        return LgBlur.blur(context, bitmap, blurRadius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        messageDigest.update("$blurRadius;$scale;$overlayColor;$alpha".toByteArray(Charset.forName("UTF-8")))
    }

    companion object {
        private const val ID = "com.nio.lego.widget.core.view.blur.LgFullBlurTransformation"
        private const val DEFAULT_SCALE: Float = 0.0625f
        private const val DEFAULT_BLUR_RADIUS = 25

        private val idBytes = ID.toByteArray(Charset.forName("UTF-8"))
    }

}
