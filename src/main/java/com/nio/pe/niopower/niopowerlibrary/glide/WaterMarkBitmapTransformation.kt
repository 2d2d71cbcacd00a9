/*
 * Draws a fixed logo in the bottom-left corner of a Glide-loaded bitmap and, when a text string is
 * given, draws that text beside the logo as a blurred dark copy under a white copy. Glide calls
 * transform, which hands the incoming bitmap to drawWatermark; that method paints on the same
 * bitmap under Glide's drawable lock and returns it. The pool and output size are not used.
 * ellipsizeText shortens the text to fit the space right of the logo. Cache identity depends only
 * on the text: equals compares it, hashCode is constant, and the disk cache key hashes the package
 * name and the text.
 */
package com.nio.pe.niopower.niopowerlibrary.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.niopower.niopowerlibrary.R
import java.nio.charset.Charset
import java.security.MessageDigest

class WaterMarkBitmapTransformation(var context: Context, var watermarkerstr: String = "") : BitmapTransformation() {

    private val packageName = "com.nio.pe.niopower.niopowerlibrary.glide"
    private val packageNameBytes = packageName.toByteArray(Charset.forName("UTF-8"))
    /**
     * Created once per instance and reused on every draw. drawWatermark changes its shadow, color,
     * mask filter, typeface and text size, and restores only the shadow, color and mask filter.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
        }
    }

    companion object {
        /**
         * Shared by all instances. If loading the asset fails, it stays null, and the next call
         * tries again.
         */
        private var typeface: Typeface? = null
        fun loadTypeface(context: Context): Typeface? {
            if (typeface != null) {
                return typeface
            }
            try {
                typeface = Typeface.createFromAsset(context.assets, "font/blueskystandard/BlueSkyStandardRegular.ttf")
            } catch (ignored: Throwable) {
            }
            return typeface
        }
    }


    /**
     * Two instances with the same text count as equal, whatever their context.
     */
    override fun equals(other: Any?): Boolean {
        return other is WaterMarkBitmapTransformation && other.watermarkerstr == watermarkerstr
    }

    /**
     * A constant hash agrees with equals, because equal objects always share it.
     */
    override fun hashCode(): Int {
        return packageName.hashCode()
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return drawWatermark(toTransform)
    }

    /**
     * Adding the text means each different watermark text gets its own disk cache entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(packageNameBytes)
        messageDigest.update(watermarkerstr.toByteArray(Charset.forName("UTF-8")))
    }

    private fun drawWatermark(bitmap: Bitmap): Bitmap {
        val logo = BitmapFactory.decodeResource(context.resources, R.drawable.logo_powerupii)
        val logoFrame = RectF()
        // The logo is 6.7% of the bitmap width and keeps its own aspect ratio. For example, a 1000
        // px bitmap with a 200x100 logo gives 67 x 33.5.
        val logoWidth = bitmap.width * 0.067f
        val logoHeight = logo.height * logoWidth / logo.width
        logoFrame.bottom = bitmap.height - 0f
        logoFrame.left = 0f
        logoFrame.top = logoFrame.bottom - logoHeight
        logoFrame.right = logoWidth + 0f

        var canvas: Canvas? = null

        // The lock is held for all canvas work and released in finally, even if drawing throws.
        val lock = TransformationUtils.getBitmapDrawableLock()
        lock.lock()
        try {
            canvas = Canvas(bitmap)
            canvas.drawBitmap(logo, null, logoFrame, paint)
            // The shadow is set after the logo is drawn, so only the text gets it.
            paint.setShadowLayer(3f, 0f, 0f, 0x1a000000)
            if (watermarkerstr.isNotEmpty()) {
                loadTypeface(context)?.run {
                    paint.typeface = this
                }
                val textSize = 48f
                paint.textSize = textSize
                // First the line height is measured at 48, then the size is scaled so the line is
                // 49% of the logo height. For example, a 56 px line at 48 with a 33.5 px logo
                // gives 48*33.5*0.49/56 ≈ 14.1.
                paint.textSize = textSize * logoHeight * 0.49f / (paint.fontMetrics.bottom - paint.fontMetrics.top)

                // The text starts at 80% of the logo's width, overlapping the logo slightly. Its
                // baseline sits 34% of the logo height above the bottom edge.
                val x: Float = logoFrame.right * 0.8f
                val y: Float = logoFrame.bottom - logoHeight * 0.34f

                val drawWidth = (bitmap.width - x).toInt()
                val ellipsizedString = ellipsizeText(watermarkerstr, watermarkerstr, watermarkerstr.length, drawWidth, paint)
                paint.color = Color.parseColor("#1a000000")
                paint.maskFilter = BlurMaskFilter(DisplayUtil.dpToPx(context, 2f).toFloat(), BlurMaskFilter.Blur.SOLID)
                canvas.drawText(ellipsizedString, x, y, paint)

                paint.maskFilter = null
                paint.color = Color.WHITE
                canvas.drawText(ellipsizedString, x, y, paint)
            }
            paint.clearShadowLayer()
            // Detaches the bitmap so the canvas no longer refers to it.
            canvas.setBitmap(null)
        } finally {
            lock.unlock()
        }
        return bitmap
    }


    /**
     * Works recursively. oldstr stays the full text while str is cut one character at a time until
     * its ink bounds are narrower than maxWidth. If anything was cut, "..." is added and checked
     * again, and cutting continues if the result is still too wide.
     */
    fun ellipsizeText(oldstr: String, str: String, endIndex: Int, maxWidth: Int, textPaint: Paint): String {
        val rect = Rect()
        val newString = str.substring(0, endIndex)
        textPaint.getTextBounds(newString, 0, newString.length, rect)
        if (rect.width() >= maxWidth) {
            return ellipsizeText(oldstr, newString, newString.length - 1, maxWidth, textPaint)
        }
        return if (oldstr.length != newString.length) {
            val newStr = "${newString}..."
            textPaint.getTextBounds(newStr, 0, newStr.length, rect)
            if (rect.width() >= maxWidth) {
                ellipsizeText(oldstr, newString, newString.length - 1, maxWidth, textPaint)
            } else newStr
        } else newString
    }

}
