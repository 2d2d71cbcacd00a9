/*
 * Static helpers for the video and image editing code: sampled bitmap decoding, reading image
 * sizes, scaling a bitmap, and building time-based video file names and paths under the app's
 * external "video" files directory.
 */
package com.nio.pe.niopower.community.article.fragment.video

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.text.TextUtils

import com.nio.pe.niopower.utils.PEContext

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object EditerUtil {
    /**
     * 从文件按采样率解码出 Bitmap. A missing or undecodable file gives null.
     *
     * @param picPath
     * @param reqWidth
     * @param reqHeight
     */
    fun decodeSampledBitmapFromFile(picPath: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
        // Two passes. The first decodes only the bounds to read the source size. The second
        // decodes pixels, shrunk by the sample size worked out from that size.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(picPath, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false

        return BitmapFactory.decodeFile(picPath, options)
    }

    /**
     * 计算图片按比例压缩的采样率
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // 源图片的高度和宽度
        val height = options.outHeight
        val width = options.outWidth
        // 1 means full size. It is kept when the image already fits within the requested width and
        // height.
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定会大于等于目标的宽和高。
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        return inSampleSize
    }

    /**
     * 生成视频名称
     */
    fun generateVideoName(): String {
        // Milliseconds are cut to whole seconds, then "000" is appended, so the time is rounded
        // down to the second. The name follows nio_yyyyMMdd_HHmmss.mp4 in the default time zone.
        val now = (System.currentTimeMillis() / 1000).toString()
        val cc = SimpleDateFormat("yyyyMMdd_HHmmss")
        return String.format("nio_%s.mp4", cc.format(Date((now + "000").toLong())))
    }

    /**
     * 生成视频保存路径
     */
    fun generateVideoPath(): String {
        // Creates the directory if it is missing. The name comes from generateVideoName, so two
        // calls in the same second give the same path.
        val path = PEContext.getContext().getExternalFilesDir("video")
                .toString()
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.toString() + "/" + generateVideoName()
    }

    /**
     * 获取图片宽度和高度
     *
     * @param path
     */
    fun getSize(path: String?): IntArray {
        if (TextUtils.isEmpty(path)) {
            // An empty or null path gives {0, 0}; otherwise index 0 is the width and index 1 is
            // the height, read from the bounds alone without decoding pixels.
            return IntArray(2)
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val width = options.outWidth
        val height = options.outHeight
        return intArrayOf(width, height)
    }

    /**
     * 按指定宽高缩放
     *
     * @param bm        图片位图
     * @param newWidth  压缩后宽度
     * @param newHeight 压缩后高度
     * @return 压缩后的图片
     */
    fun zoomImg(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        // 获得图片的宽高
        val width = bm.width
        val height = bm.height
        // 计算缩放比例
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
    }

    /**
     * Same as the no-argument version, but an empty or null path falls back to the app's external
     * "video" directory.
     */
    fun generateVideoPath(path: String?): String {
        var path = path
        if (TextUtils.isEmpty(path)) {
            path = PEContext.getContext().getExternalFilesDir("video")
                    .toString()
        }
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.toString() + "/" + generateVideoName()
    }
}
