package com.nio.lego.widget.core.view

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import com.nio.lego.lib.core.utils.ImageUtils
import com.nio.lego.widget.core.ext.getLifecycleScopeOrMain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min
import kotlin.math.roundToInt

class LgCropImageView : AppCompatImageView {

    // defines how many times image append or crop vertically and horizontally pixel
    var scale = 1F

    // pixel max size of the crop media view
    var maxWH = -1

    // pixel min size of the crop media view
    var minWH = -1

    private var imageType = TYPE_NONE
    private var imageWidth = 0
    private var imageHeight = 0
    private var cropWidth: Int = 0
    private var cropHeight: Int = 0
    private var loadJob: Job? = null

    companion object {
        const val TYPE_NONE = 0
        const val TYPE_LEFT = 1
        const val TYPE_CENTER = 2
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    /**
     * init runs after the property initializers, so both checks always pass here. For a 1080 px
     * wide screen at density 3, 360dp is 1080 px, so maxWH = min(540, 1080) = 540 and minWH = 1080
     * / 5 = 216.
     */
    init {
        val screenWidth = context.resources.displayMetrics.widthPixels
        if (maxWH <= 0) {
            maxWH = min(
                screenWidth / 2,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 360f, Resources.getSystem().displayMetrics
                ).roundToInt()
            )
        }
        if (minWH <= 0) {
            minWH = screenWidth / 5
        }
    }

    /**
     * 加载、裁剪、缩放图片
     *
     * @param imagePath 图片地址
     */
    fun loadImage(
        imagePath: String,
        placeholder: Drawable? = null,
        callback: ((imageType: Int) -> Unit)? = null
    ) {
        // The placeholder is shown right away, before decoding starts off the main thread.
        setImageDrawable(placeholder)
        loadJob?.cancel()
        loadJob = getLifecycleScopeOrMain().launch(Dispatchers.IO) {
            try {
                val (bitmap, type) = synchronized(this@LgCropImageView) {
                    createScaledBitmap(imagePath) to imageType
                }
                withContext(Dispatchers.Main) {
                    // The callback gets the imageType that createScaledBitmap set on the IO
                    // thread, and it fires before the bitmap is shown.
                    callback?.invoke(type)
                    setImageBitmap(bitmap)
                }
            } catch (e: Exception) {
                // handle exception when create bitmap
                withContext(Dispatchers.Main) {
                    // Each failed attempt reports TYPE_NONE and then starts the whole load again
                    // with the same arguments.
                    callback?.invoke(TYPE_NONE)
                    // 重试
                    loadImage(imagePath, placeholder, callback)
                }
            }
        }

    }

    /**
     * 转换bitmap，缩放位图
     * @param bitmap
     * @param matrix 矩阵
     * @param targetWidth 缩放目标宽
     * @param targetHeight 缩放目标高
     * @return Bitmap
     */
    private fun transformBitmap(
        bitmap: Bitmap,
        matrix: Matrix,
        targetWidth: Int,
        targetHeight: Int,
    ): Bitmap {
        // The output has the target size. Parts the matrix maps outside it are clipped, and
        // uncovered pixels stay transparent.
        val outBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(outBitmap)
        canvas.drawBitmap(bitmap, matrix, Paint())
        return outBitmap
    }

    /**
     * 裁剪 bitmap
     * @param bitmap Bitmap
     * @return Bitmap
     */
    private fun cropBitmap(
        bitmap: Bitmap
    ): Bitmap {
        // The TYPE_CENTER x origin centres the crop in the scaled content, which is
        // imageWidth * cropHeight / imageHeight px wide at the left of the bitmap. Bitmap.createBitmap
        // throws if the region leaves the source bounds.
        val outBitmap: Bitmap = when (imageType) {
            TYPE_CENTER -> {
                val scaledWidth = (imageWidth.toLong() * cropHeight / imageHeight).toInt()
                Bitmap.createBitmap(
                    bitmap,
                    (scaledWidth - cropWidth) / 2,
                    0,
                    cropWidth,
                    cropHeight
                )
            }

            else -> Bitmap.createBitmap(bitmap, 0, 0, cropWidth, cropHeight)
        }
        // recycle bitmap release memory
        bitmap.recycle()
        // The input bitmap is recycled by now, so callers must not use it again.
        return outBitmap
    }

    /**
     * 加载bitmap
     * @param imagePath
     * @return Bitmap
     */
    private fun decodeBitmap(
        imagePath: String,
    ): Bitmap {
        var isOOM = false
        val options = BitmapFactory.Options()
        var b: Bitmap? = null

        // 先只加载图片的尺寸
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, decodeFile returns null and only fills the size fields.
        b = BitmapFactory.decodeFile(imagePath, options)
        options.inJustDecodeBounds = false //还原信息

        // 默认不缩放
        options.inSampleSize = 1
        // 像素占用 ARGB8888 = 4 byte ARGB444 = RGB565 = 2 byte ALPHA8 = 1 byte
        options.inPreferredConfig = Bitmap.Config.ARGB_8888

        //如果缩放之前的bitmap没有回收将回收该bitmap
        b?.let { _bitmap ->
            if (!_bitmap.isRecycled) _bitmap.recycle()
        }

        // This is a full-resolution decode, because the sample size is 1.
        try {
            b = BitmapFactory.decodeFile(imagePath, options)
        } catch (e: OutOfMemoryError) {
            if (b != null && !b.isRecycled) b.recycle()
            isOOM = true
            //系统强制垃圾回收
            Runtime.getRuntime().gc()
        } catch (e: Exception) {
            isOOM = true
            Runtime.getRuntime().gc()
        }

        // The retry uses the same options. RGB_565 is tried if the retry throws an Exception or
        // an OutOfMemoryError.
        if (isOOM) {
            // retry, falling back to RGB_565 if decoding fails again
            b = try {
                BitmapFactory.decodeFile(imagePath, options)
            } catch (e: Throwable) {
                options.inPreferredConfig = Bitmap.Config.RGB_565
                BitmapFactory.decodeFile(imagePath, options)
            }
        }
        // decodeFile returns null for an undecodable file, so this throws, and loadImage catches
        // it.
        return b!!
    }

    /**
     * 创建符合预期的bitmap
     *
     * @param imagePath
     * @return Bitmap
     */
    private fun createScaledBitmap(
        imagePath: String,
    ): Bitmap {
        val size = ImageUtils.getImageSize(imagePath)
        imageWidth = size[0]
        imageHeight = size[1]
        // 最大的缩放图片的宽高倍数
        val maxScale = maxWH / minWH
        val matrix: Matrix = Matrix()
        if (imageWidth > 0 && imageHeight > 0) {
            when {
                // wide image: scale by height, then crop the horizontal center
                imageWidth / imageHeight > maxScale -> {
                    imageType = TYPE_CENTER
                    val maxLength = maxScale * imageHeight
                    cropWidth = min(maxLength, maxWH)
                    cropHeight = cropWidth * imageHeight / maxLength
                    val ratio = cropHeight / imageHeight.toFloat()
                    matrix.postScale(ratio, ratio)
                }

                // tall image: scale by width, then crop from the top left
                imageHeight / imageWidth > maxScale -> {
                    imageType = TYPE_LEFT
                    val maxLength = maxScale * imageWidth
                    cropHeight = min(maxLength, maxWH)
                    cropWidth = cropHeight * imageWidth / maxLength
                    val ratio = cropWidth / imageWidth.toFloat()
                    matrix.postScale(ratio, ratio)
                }

                else -> {
                    // Nothing is cropped later. The result has the crop dimensions and holds the
                    // scaled content.
                    imageType = TYPE_NONE
                    val ratio = imageWidth / imageHeight.toFloat()
                    when {
                        imageWidth > imageHeight -> {
                            // For a 1200x800 image with scale 1: ratio = 1.5, cropWidth = min(1200,
                            // 540) = 540, cropHeight = 360.
                            cropWidth = min((imageWidth / scale).toDouble(), maxWH.toDouble()).toInt()
                            cropHeight = (cropWidth / ratio).toInt()
                        }

                        imageHeight > imageWidth -> {
                            cropHeight = min((imageHeight / scale).toDouble(), maxWH.toDouble()).toInt()
                            cropWidth = (cropHeight * ratio).toInt()
                        }
                    }
                    when {
                        cropWidth < minWH -> {
                            cropWidth = minWH
                            cropHeight = (cropWidth / ratio).toInt()
                        }

                        cropHeight < minWH -> {
                            cropHeight = minWH
                            cropWidth = (cropHeight * ratio).toInt()
                        }
                    }
                    // The width and height scales may differ slightly from rounding.
                    matrix.postScale(cropWidth / imageWidth.toFloat(), cropHeight / imageHeight.toFloat())
                }
            }
        }

        return decodeBitmap(imagePath)
            .run {
                // When cropping, the canvas keeps the original image size. A 3000x1000 image scaled by 0.27 fills
                // 810x270 at the top-left, and the centred crop at x 135, width 540 stays inside that.
                // Without a crop the canvas has the crop size.
                val outBitmap = if (imageType == TYPE_NONE) {
                    transformBitmap(this, matrix, cropWidth, cropHeight)
                } else {
                    transformBitmap(this, matrix, imageWidth, imageHeight)
                }
                // recycle bitmap release memory
                recycle()
                outBitmap
            }
            .run {
                // 如果进行裁剪将裁剪收将
                if (imageType != TYPE_NONE) cropBitmap(this) else this
            }

    }

}
