/*
 * Adds a watermark to a photo in one of two ways. The local way composes a watermark bitmap, draws
 * it near a bottom corner of the decoded image and writes the re-encoded result back over the
 * file. The remote way builds an image-processing parameter string of Base64-encoded layers from
 * the image bounds and the file's modification time. The local paths share calculatePosition,
 * drawWaterMark and toCompressFormat, while getWaterMarkUrl turns a WaterMark value into a
 * WatermarkConfig for buildWaterMarkUrl. The object keeps no mutable state.
 */
package com.nio.lego.lib.fms.mark

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.util.Base64
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.lib.core.utils.MediaTypeUtils
import com.nio.lego.lib.fms.R
import com.nio.lego.lib.fms.mark.bitmap.WaterMarkBitmapManager
import com.nio.lego.lib.fms.utils.DateUtils
import com.nio.lego.lib.fms.utils.FmsLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WaterMarkManager {

    /**
     * Portrait insets: the left margin is a fraction of the image width, and the bottom margin is
     * a fraction of the image height.
     */
    private const val portraitLeftRatio = 0.044444446f
    private const val portraitBottomRatio = (36f / 225f)

    /**
     * Landscape insets: the right margin is a fraction of the width, and the bottom margin is a
     * fraction of the height.
     */
    private const val landscapeRightRatio = (36f / 225f)
    private const val landscapeBottomRatio = 0.044444446f

    /**
     * Square or portrait images get the watermark at bottom-left, landscape images at
     * bottom-right. For a 720x1280 image with a 100px-high mark, x = 0.0444*720 ≈ 32 and y = 1280
     * - 204.8 - 100 = 975.2. For a 1600x900 image with a 300x100 mark, x = 1600 - 256 - 300 = 1044
     * and y = 900 - 40 - 100 = 760.
     */
    private fun calculatePosition(bitmap: Bitmap, waterMark: Bitmap): PointF {
        val point = PointF()
        if (bitmap.height >= bitmap.width) {
            point.x = portraitLeftRatio * bitmap.width
            point.y = bitmap.height - portraitBottomRatio * bitmap.height - waterMark.height
        } else {
            point.x = bitmap.width - landscapeRightRatio * bitmap.width - waterMark.width
            point.y = bitmap.height - landscapeBottomRatio * bitmap.height - waterMark.height
        }
        return point
    }

    private fun buildWaterMarkUrl(path: String, waterMarkConfig: WatermarkConfig): String {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options)
        val width = options.outWidth
        val height = options.outHeight
        // Horizontal offset shared by every layer, 5% of the width, so a width of 1000 gives dx
        // 50.
        val space = width * 0.05
        // Modification time in seconds, which is the unit passed to DateUtils.
        val lastModified = File(path).lastModified() / 1000

        // Tall images are capped to a height of 1280. Shorter ones are upscaled by percentage, so
        // a height of 640 gives 1280/640*100 = 200 and the segment "!200p".
        val resizeString = if (height >= 1280) {
            "imageView2/2/h/1280"
        } else {
            val size = 1280.0 / height * 100
            "imageMogr2/thumbnail/!${size.toInt()}p"
        }
        val sb = StringBuilder("$resizeString|watermark/3")
        if (waterMarkConfig.showImage) {
            val imageUrl =
                "https://cdn.example/watermark/logo.png"
            // Values are URL-safe Base64 without line breaks, so they fit inside a single path
            // segment.
            sb.append("/image/${Base64.encodeToString(imageUrl.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)}")
            sb.append("/dissolve/100")
            sb.append("/gravity/SouthWest")
            sb.append("/dx/${space.toInt()}")
            val dy = 192.0
            sb.append("/dy/${dy.toInt()}")
            val ws = 0.035
            sb.append("/ws/$ws")
            sb.append("/wst/3")
        }
        // The date option adds two text layers: a default-formatted date at dy 277 and a
        // "yyyy.MM.dd weekday" footer at dy 249.
        if (waterMarkConfig.showDate) {
            val dateText = DateUtils.formatDateDefault(lastModified)
            sb.append("/text/${Base64.encodeToString(dateText?.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)}")
            val fontType = AppContext.getApp().getString(R.string.lg_lib_fms_font)
            sb.append("/font/${Base64.encodeToString(fontType.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)}")
            sb.append("/fontsize/600")
            sb.append("/gravity/SouthWest")
            val color = "#FFFFFF"
            sb.append("/fill/${Base64.encodeToString(color.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)}")
            sb.append("/dx/${space.toInt()}")
            val textScale = 277.76
            sb.append("/dy/${textScale.toInt()}")

            val month = DateUtils.formatDateWithPattern(lastModified, "yyyy.MM.dd")
            val weekday = DateUtils.getWeekdayName(lastModified)
            val textFooter = "$month $weekday"
            sb.append("/text/${Base64.encodeToString(textFooter.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)}")
            sb.append(
                "/font/${
                    Base64.encodeToString(
                        AppContext.getApp().getString(R.string.lg_lib_fms_font).toByteArray(),
                        Base64.URL_SAFE or Base64.NO_WRAP
                    )
                }"
            )
            sb.append("/fontsize/400")
            sb.append("/gravity/SouthWest")
            sb.append("/fill/${Base64.encodeToString(color.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)}")
            sb.append("/dx/${space.toInt()}")
            val textFooterScale = 249.6
            sb.append("/dy/${textFooterScale.toInt()}")
        }
        FmsLog.logInfoWithTag("FMS_FLOW", "结束打水印")
        return sb.toString()
    }

    /**
     * Null or unrecognised types fall back to JPEG. WebP is lossless from API 30 (R) onward and
     * uses the legacy WEBP format below that.
     */
    private fun toCompressFormat(imageType: String?): Bitmap.CompressFormat {
        return when (imageType) {
            "png" -> Bitmap.CompressFormat.PNG
            "jpg" -> Bitmap.CompressFormat.JPEG
            "webp" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Bitmap.CompressFormat.WEBP_LOSSLESS
                } else {
                    Bitmap.CompressFormat.WEBP
                }
            }

            else -> Bitmap.CompressFormat.JPEG
        }
    }

    /**
     * Draws onto a new ARGB_8888 bitmap the size of src, with src at the origin and the watermark
     * at left/top. The src bitmap is not modified, and anything outside the bounds is clipped.
     */
    fun drawWaterMark(src: Bitmap, watermark: Bitmap, left: Float, top: Float): Bitmap {
        val bmp = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawBitmap(src, 0f, 0f, null)

        canvas.drawBitmap(watermark, left, top, null)
        canvas.save()
        canvas.restore()
        return bmp
    }

    /**
     * 处理水印，结果覆盖写回原文件
     */
    @Deprecated("dealWithWaterMarkV2")
    @Throws(IOException::class)
    fun dealWithWaterMark(file: File, waterMark: WaterMark) {
        // A WaterMark.NULL value or a missing file means the file is left untouched. Here the
        // watermark is drawn at its composed size with no scaling.
        if (waterMark == WaterMark.NULL || !file.exists()) return
        val uri = Uri.fromFile(file)
        val compressFormat = toCompressFormat(MediaTypeUtils.getImageType(uri))
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        val waterMarkBitmap = WaterMarkBitmapManager(waterMark).compose()
        val point = calculatePosition(bitmap, waterMarkBitmap)
        val bmp = drawWaterMark(bitmap, waterMarkBitmap, point.x, point.y)
        val baos = ByteArrayOutputStream()
        // Quality 100 is the maximum for lossy formats. PNG ignores the value.
        bmp.compress(compressFormat, 100, baos)
        val bais = baos.toByteArray().inputStream()
        FileUtils.writeStreamToFile(bais, file)
    }


    /**
     * Does the same job as dealWithWaterMark, but runs on the IO dispatcher and scales the
     * watermark to the image width first.
     */
    suspend fun dealWithWaterMarkV2(file: File, waterMark: WaterMark) {
        if (waterMark == WaterMark.NULL || !file.exists()) return
        withContext(Dispatchers.IO) {
            // Any exception, including one from decoding or writing, is caught and logged rather
            // than rethrown. If the failure happens before writing, the file is unchanged.
            runCatching {
                val uri = Uri.fromFile(file)
                val compressFormat = toCompressFormat(MediaTypeUtils.getImageType(uri))
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                val waterMarkBitmap = WaterMarkBitmapManager(waterMark).compose()
                // Scale the watermark relative to a 720px (portrait) or 1600px (landscape) reference width
                val waterMarkFixed = if (bitmap.height >= bitmap.width) {
                    // For example, a portrait image 1440 wide gives a scale of 2, so a 200x80
                    // watermark becomes 400x160.
                    val mFixedScale = bitmap.width / 720f
                    Bitmap.createScaledBitmap(
                        waterMarkBitmap,
                        (waterMarkBitmap.width * mFixedScale).toInt(),
                        (waterMarkBitmap.height * mFixedScale).toInt(),
                        false
                    )
                } else {
                    val mFixedScale = bitmap.width / 1600f
                    Bitmap.createScaledBitmap(
                        waterMarkBitmap,
                        (waterMarkBitmap.width * mFixedScale).toInt(),
                        (waterMarkBitmap.height * mFixedScale).toInt(),
                        false
                    )
                }
                // Position must be computed from the scaled watermark, because its height and
                // width feed the offsets.
                val point = calculatePosition(bitmap, waterMarkFixed)
                val bmp = drawWaterMark(bitmap, waterMarkFixed, point.x, point.y)
                val baos = ByteArrayOutputStream()
                bmp.compress(compressFormat, 100, baos)
                val bais = baos.toByteArray().inputStream()
                FileUtils.writeStreamToFile(bais, file)
            }.onFailure {
                FmsLog.logInfoWithTag("FMS_FLOW", "dealWithWaterMarkV2 $it")
            }
        }
    }

    /**
     * Returns null for WaterMark.NULL. Otherwise the parameter string depends on the image at
     * path, which should exist and be decodable.
     */
    fun getWaterMarkUrl(waterMark: WaterMark, path: String): String? {
        FmsLog.logInfoWithTag("FMS_FLOW", "开始打水印 path:{$path}")
        // As an expression, this when must cover every WaterMark value, so adding a new value
        // needs a branch here.
        return when (waterMark) {
            WaterMark.NULL -> null
            WaterMark.NIO_SERVICE -> {
                buildWaterMarkUrl(
                    path,
                    WatermarkConfig(
                        showImage = true,
                        showDate = true
                    )
                )
            }

            WaterMark.DATE -> {
                buildWaterMarkUrl(
                    path,
                    WatermarkConfig(
                        showImage = false,
                        showDate = true
                    )
                )
            }
        }
    }
}
