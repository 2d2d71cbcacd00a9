/*
 * Decodes camera JPEG bytes, rotates them by screen orientation, optionally stamps the current
 * time, then re-encodes them with compressFormat and writes the result to a path, replacing any
 * existing file. addWatermark recycles the bitmap it is given, and saveJpeg recycles its own
 * bitmap once it is encoded, so a bitmap passed to addWatermark must not be used afterwards.
 */
package com.nio.lego.widget.camera.internal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import com.nio.lego.lib.core.utils.IoUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

internal object BitmapUtil {
    val compressFormat = Bitmap.CompressFormat.JPEG // 保存图片类型

    /**
     * Draws the current time into the bottom right corner and recycles the source bitmap.
     */
    fun addWatermark(bmp: Bitmap): Bitmap {
        val w = bmp.width
        val h = bmp.height

        // The source is drawn onto a new ARGB_8888 bitmap because a Canvas needs a mutable target,
        // and bitmaps from BitmapFactory are immutable by default.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(bmp, 0f, 0f, null)
        val paint = Paint()
        // 时间
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        paint.color = Color.WHITE
        paint.textSize = 40f
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.setShadowLayer(
            1f,
            2f,
            2f,
            0xFF666666.toInt()
        )
        val bounds = Rect()
        paint.getTextBounds(time, 0, time.length, bounds)

        // The text starts its own width plus 80 px in from the right edge, with its baseline one
        // text height above the bottom. For a 1080x1920 image and 380x30 text bounds, x is 620 and
        // y is 1890.
        canvas.drawText(time, (w - bounds.width() - 80).toFloat(), (h - bounds.height()).toFloat(), paint)
        canvas.save()
        canvas.restore()
        bmp.recycle()
        return bitmap
    }

    fun saveJpeg(data: ByteArray, name: String?, screenOrientation: Int, watermark: Boolean, quality: Int = 100) {
        // Rotation rule: orientation 90 turns the image 180 degrees, 0 and 180 turn it 90 and 270
        // degrees, and any other value, such as 270, leaves it as decoded.
        val matrix = Matrix()
        var bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        // 需要旋转的角度
        if (screenOrientation == 90) {
            matrix.setRotate(180f)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        } else if (screenOrientation % 180 == 0) {
            matrix.setRotate(90 + screenOrientation.toFloat())
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        }
        //add watermark
        if (watermark) {
            bitmap = addWatermark(bitmap)
        }
        // 创建一个位于内存的字节数组
        val os = ByteArrayOutputStream()
        bitmap.compress(compressFormat, quality, os)
        bitmap.recycle()
        var outputStream: FileOutputStream? = null
        try {
            val file = File(name)
            if (file.exists()) {
                file.delete()
            }
            if (!file.exists()) {
                file.parentFile.mkdirs()
                file.createNewFile()
            }
            outputStream = FileOutputStream(file)
            outputStream.write(os.toByteArray())
            outputStream.flush()

            outputStream.close()
            os.close()
        } catch (e: Exception) {
            e.printStackTrace()
            IoUtils.closeQuietly(outputStream)
        }
    }
}
