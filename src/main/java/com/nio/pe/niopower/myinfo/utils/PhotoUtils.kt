/*
 * Three standalone bitmap helpers: one writes a bitmap as a JPEG to external storage, one shrinks
 * images wider than the screen, and one crops an image to a square and masks it to a circle.
 */
package com.nio.pe.niopower.myinfo.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Environment
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryUtil
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

fun saveBitmapToFile(activity: Activity, bitmap: Bitmap): String {
    val state = Environment.getExternalStorageState()
    var path = ""
    // Returns "" right after the toast when storage is not mounted; a failed write also leaves
    // path as "".
    if (state != Environment.MEDIA_MOUNTED) {
        ToastUtil.showToast(activity, "SD卡不可用")
        return ""
    }

    val outputFile = GalleryUtil.createImageFile()

    val fileOutputStream: FileOutputStream
    try {
        fileOutputStream = FileOutputStream(outputFile)
        // use closes the stream even if compress throws.
        fileOutputStream.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
        }
        // Set only after the write succeeds, so callers can treat "" as failure.
        path = outputFile.absolutePath
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return path
}

fun scaleBitmap(context: Context, bitmap: Bitmap): Bitmap {
    val width = bitmap.width
    val height = bitmap.height

    // 获取屏幕的宽度
    val screenWidth = context
            .resources.displayMetrics.widthPixels

    val matrix = Matrix()

    // 如果图片宽度大于屏幕宽度 , 进行缩放
    if (width > screenWidth) {
        // A fixed factor rather than a fit to the screen: a 2000px-wide image on a 1080px screen
        // becomes 400px wide.
        matrix.postScale(0.2f, 0.2f)
    } else {
        // 不进行缩放
        matrix.postScale(1f, 1f)
    }

    return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
}

fun toCircleBitmap(bitmap: Bitmap): Bitmap {
    val width = bitmap.width
    val height = bitmap.height
    val outSquareLen: Int
    val x1: Float
    val y1: Float
    val x2: Float
    val y2: Float

    when {
        // Portrait or square input keeps the top square, so 300x500 uses source (0,0,300,300).
        width <= height -> {
            outSquareLen = width
            x1 = 0f
            y1 = 0f

            x2 = width.toFloat()
            y2 = width.toFloat()
        }
        else -> {
            outSquareLen = height
            // Landscape input keeps a horizontally centred square, so 500x300 gives x1=100 and
            // x2=400.
            x1 = ((width - height) / 2).toFloat()
            y1 = 0f

            x2 = (width - x1)
            y2 = height.toFloat()
        }
    }

    val output = Bitmap.createBitmap(outSquareLen, outSquareLen, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    val paint = Paint()
    val srcRect = Rect(x1.toInt(), y1.toInt(), x2.toInt(), y2.toInt())
    val destRect = Rect(0, 0, outSquareLen, outSquareLen)
    val destRectF = RectF(destRect)

    paint.isAntiAlias = true
    // The transparent fill leaves the corners outside the circle clear.
    canvas.drawARGB(0, 255, 255, 255)
    paint.color = -0xbdbdbe
    canvas.drawCircle(outSquareLen / 2f, outSquareLen / 2f, outSquareLen / 2f, paint)
    // SRC_IN keeps bitmap pixels only where the circle was drawn, so the paint colour affects only
    // coverage.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmap, srcRect, destRect, paint)
    return output
}
