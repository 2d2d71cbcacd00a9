/*
 * Turns encoded image bytes or ready bitmaps into JPEG files on disk, optionally rotating the
 * image and stamping the current date and time near its lower-right corner. processAndSave decodes
 * the bytes, applies a rotation chosen from its format argument, passes the result through
 * addWatermark when asked, and then compresses and writes it. saveBitmap performs only the
 * compress-and-write step for a bitmap it is given. Each bitmap passed to addWatermark or
 * saveBitmap is recycled there, so callers must not use it afterwards, and write failures are
 * printed and then rethrown.
 */
package com.nio.lego.lib.core.utils

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

object BitmapUtil {
    /**
     * Both save paths compress with this format, so output files are JPEG whatever extension path
     * carries.
     */
    val compressFormat: CompressFormat = CompressFormat.JPEG

    /**
     * add watermark
     *
     * @param mBitmap bitmap, recycled afterwards
     * @return watermarked bitmap
     */
    fun addWatermark(mBitmap: Bitmap): Bitmap {
        val w = mBitmap.width
        val h = mBitmap.height
        // Drawing needs a mutable bitmap, so the source is copied onto a fresh ARGB_8888 bitmap of
        // the same size before the text is added.
        val dstbmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dstbmp)
        canvas.drawBitmap(mBitmap, 0f, 0f, null)
        val paint = Paint()
        val s = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        paint.color = Color.WHITE
        paint.textSize = 40f
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.setShadowLayer(1f, 2f, 2f, 0xFF666666.toInt())
        val bounds = Rect()
        paint.getTextBounds(s, 0, s.length, bounds)
        // The text starts 80 px in from the right edge, with its baseline one text height above
        // the bottom. For example, w = 1080 and a 380 px wide timestamp give x = 620.
        canvas.drawText(
            s, (w - bounds.width() - 80).toFloat(),
            (h - bounds.height()).toFloat(), paint
        )
        canvas.save()
        canvas.restore()
        // The input is recycled here, so only the returned bitmap stays usable once this method
        // returns.
        mBitmap.recycle()
        return dstbmp
    }

    /**
     * compress bitmap and write to file
     *
     * @param bitmap bitmap
     * @param path   path
     * @param qu     quality 1-100
     */
    fun saveBitmap(bitmap: Bitmap, path: String?, qu: Int = 100) {
        val baos = ByteArrayOutputStream()
        // Encoding happens in memory before the bitmap is recycled and before any file work
        // starts, so the bitmap is gone even if the write below throws.
        bitmap.compress(compressFormat, qu, baos)
        bitmap.recycle()
        var fos: FileOutputStream? = null
        try {
            val file = File(path)
            // Any existing file is deleted and recreated, missing parent directories are created,
            // and the whole encoded buffer is then written in one call.
            if (file.exists()) {
                file.delete()
            }
            if (!file.exists()) {
                file.parentFile.mkdirs()
                file.createNewFile()
            }
            fos = FileOutputStream(file)
            fos.write(baos.toByteArray())
            fos.flush()
            fos.close()
            baos.close()
        } catch (e: Exception) {
            // On failure the stack trace is printed, the stream is closed if it was opened, and
            // the same exception propagates to the caller.
            e.printStackTrace()
            IoUtils.closeQuietly(fos)
            throw e
        }
    }

    /**
     * process bitmap and save to file
     *
     * @param bitmapData bitmap data
     * @param path       path
     * @param format     rotation in degrees
     * @param addMark    add watermark or not
     * @param qu         quality 1-100
     */
    fun processAndSave(
        bitmapData: ByteArray, path: String?, format: Int, addMark: Boolean,
        qu: Int = 100
    ) {
        var tempBitmap: Bitmap
        val matrix = Matrix()
        var bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
        // Rotation depends on format. A value of 90 rotates by 180 degrees. Any multiple of 180
        // rotates by format + 90, so 0 gives 90 and 180 gives 270. Other values, such as 270,
        // leave the image as decoded.
        when {
            // rotate 180 degree
            format == 90 -> {
                matrix.setRotate(180f)
                tempBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false
                )
                bitmap = tempBitmap
            }
            format % 180 == 0 -> {
                matrix.setRotate((format + 90).toFloat())
                tempBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false
                )
                bitmap = tempBitmap
            }
        }
        if (addMark) {
            // addWatermark recycles the bitmap it receives, whether rotated or as decoded, and the
            // stamped copy replaces it.
            tempBitmap = addWatermark(bitmap)
            bitmap = tempBitmap
        }
        val baos = ByteArrayOutputStream()
        bitmap.compress(compressFormat, qu, baos)
        // From here on the steps match saveBitmap: the bitmap is recycled after encoding, any
        // existing file is replaced, and failures are rethrown.
        bitmap.recycle()
        var fos: FileOutputStream? = null
        try {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
            if (!file.exists()) {
                file.parentFile.mkdirs()
                file.createNewFile()
            }
            fos = FileOutputStream(file)
            fos.write(baos.toByteArray())
            fos.flush()
            fos.close()
            baos.close()
        } catch (e: Exception) {
            e.printStackTrace()
            IoUtils.closeQuietly(fos)
            throw e
        }
    }
}
