/*
 * Collects static image helpers for Android: format detection from a file's decoded MIME type or
 * its Uri, bitmap cropping, scaling, rotation and conversion, and size and scale calculations for
 * viewing large or long images. Size-based helpers all go through getImageSize, which tries a
 * bounds-only decode, then EXIF tags, then a full decode, and swaps width and height for 90 and
 * 270 degree EXIF rotation. Format checks go through getImageType, so each check reads the file
 * header at the given path. Loading calls are forwarded to the processor returned by
 * AppContext.getImageProcessor. The object holds no mutable state.
 */
package com.nio.lego.lib.core.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.ext.isGif
import com.nio.lego.lib.core.ext.isHeif
import com.nio.lego.lib.core.ext.isJpeg
import com.nio.lego.lib.core.ext.isPng
import com.nio.lego.lib.core.ext.isWebp
import com.nio.lego.lib.core.log.CoreLog
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import kotlin.math.max

object ImageUtils {
    private const val TAG = "ImageUtil"

    /**
     * Masks out the size bits of screenLayout, so only the large and xlarge size classes count as
     * large.
     */
    private fun isLargeScreen(context: Context): Boolean {
        val screenLayout =
            context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * True when PhoneUtil.getPhoneRatio on the application context is at most 1.0.
     */
    private fun isDensityLow(context: Context): Boolean {
        return PhoneUtil.getPhoneRatio(context.applicationContext) <= 1.0f
    }

    /**
     * Uses the non-short-circuit `or`, so both the screen layout check and the ratio check always
     * run.
     */
    fun isTablet(context: Context): Boolean {
        return isLargeScreen(context) or isDensityLow(context)
    }

    /**
     * 判断图片对应加载的类型
     */
    fun isGif(url: Uri, path: String): Boolean {
        // The path check decodes the file header, and the Uri check is an independent fallback, so
        // either one alone is enough to return true.
        return "gif".equals(getImageType(path), true) || url.isGif
    }

    fun isWebp(url: Uri, path: String): Boolean {
        return "webp".equals(getImageType(path), true) || url.isWebp
    }

    fun isJpeg(url: Uri, path: String): Boolean {
        // Calls getImageType twice, so the file header is decoded twice when the first comparison
        // fails.
        return "jpeg".equals(getImageType(path), true) || "jpg".equals(
            getImageType(path),
            true
        ) || url.isJpeg
    }

    fun isPng(url: Uri, path: String): Boolean {
        return "png".equals(getImageType(path), true) || url.isPng
    }

    fun isBmp(url: Uri, path: String): Boolean {
        // The Uri test only checks that the lowercased string ends in bmp, so a query string or
        // fragment after the extension makes it fail.
        return "bmp".equals(getImageType(path), true) || url.toString().lowercase(Locale.CHINA)
            .endsWith("bmp")
    }

    fun isHeif(url: Uri, path: String): Boolean{
        return "heif".equals(getImageType(path), true) || url.isHeif
    }

    /**
     * Only looks for the ANIM marker in a WebP that isGif's sibling isWebp already accepted;
     * opening the path throws if the file can't be read.
     */
    fun isAnimatedWebp(url: Uri, path: String): Boolean {
        if (!isWebp(url, path)) {
            return false
        }
        var result = false
        FileInputStream(path).use { fis ->
            BufferedReader(InputStreamReader(fis)).use { bfReader ->
                var index = 0
                // 只检查文件开头的几行
                while (true) {
                    // Lines are split on newline bytes of the binary data, so one line may cover
                    // many bytes of the header.
                    val line = bfReader.readLine() ?: break
                    if (line.contains("ANIM")) {
                        result = true
                    }
                    // Compares the value before incrementing, so lines with index 0 through 5 are
                    // checked and the loop stops after the sixth line.
                    if (index++ >= 5) {
                        break
                    }
                }
            }
        }
        CoreLog.instance.logger.debug(TAG, "isAnimWebp: result = $result")
        return result
    }

    /**
     * A static WebP needs transcoding and an animated one doesn't; JPEG, PNG, BMP and HEIF need it
     * unless the same input also matches as GIF; anything else returns false.
     */
    fun needsTranscode(url: Uri, path: String): Boolean {
        if (isWebp(url, path)) {
            return !isAnimatedWebp(url, path)
        } else if (isJpeg(url, path) || isPng(url, path) || isBmp(url, path) || isHeif(url, path)) {
            return !isGif(url, path)
        } else {
            return false
        }
    }

    @JvmStatic
    fun scaleBitmap(
        bitmap: Bitmap,
        dstWidth: Int,
        dstHeight: Int,
        fliter: Boolean
    ): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, fliter)
    }

    /**
     * On out-of-memory the source is returned unrotated; when a new bitmap is made, the source is
     * recycled, so callers must not use b afterwards.
     */
    private fun rotateBitmap(b: Bitmap, rotateDegree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(rotateDegree.toFloat())
        var rotaBitmap = try {
            Bitmap.createBitmap(
                b, 0, 0,
                b.width, b.height, matrix, true
            )
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
        rotaBitmap = rotaBitmap ?: b
        // Compares references, so the source stays alive whenever no separate bitmap came back, as
        // after the out-of-memory fallback.
        if (b != rotaBitmap) {
            b.recycle()
        }
        return rotaBitmap
    }

    /**
     * Scales each axis independently, so the aspect ratio changes unless the targets match it;
     * 2160x3840 to 1080x1920 gives sx = sy = 0.5.
     */
    private fun scaleBitmapMatrix(decodeFile: Bitmap, width: Int, height: Int): Bitmap {
        val w = decodeFile.width
        val h = decodeFile.height
        val matrix = Matrix()
        val sx = width.toFloat() / w
        val sy = height.toFloat() / h
        matrix.postScale(sx, sy)
        return Bitmap.createBitmap(decodeFile, 0, 0, w, h, matrix, true)
    }

    /**
     * Any exception while reading EXIF yields 0, and flipped or transposed orientations also map
     * to 0.
     */
    private fun readExifRotation(path: String): Int {
        val orientation: Int
        try {
            orientation = ExifInterface(path).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }

        var angle = 0
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> angle = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> angle = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> angle = 270
            else -> {}
        }
        return angle
    }

    /**
     * 创建圆角位图
     */
    @JvmStatic
    fun createRoundedBitmapDrawable(context: Context, bitmap: Bitmap): RoundedBitmapDrawable {
        val drawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
        // Uses half the longer side, so a 200x100 bitmap gets radius 100 and a square one becomes
        // a circle.
        drawable.cornerRadius = max(bitmap.width, bitmap.height) / 2.0f
        return drawable
    }

    /**
     * 加载bitmap
     * @param context 上下文
     * @param url 图片地址
     * @param result 图片结果回调
     */
    fun loadBitmap(
        context: Context?,
        url: String?,
        result: ImageProcessor.IImageProcessorResult<Bitmap>?
    ) {
        AppContext.getImageProcessor().loadBitmap(context, url, result)
    }

    /**
     * 加载图片
     * @param imageView   图片控件
     * @param path url
     */
    fun loadImage(imageView: ImageView?, path: String?) {
        AppContext.getImageProcessor().loadImage(imageView, path)
    }

    /**
     * 加载图片
     */
    fun displayImage(
        imageView: ImageView?,
        url: String?,
        scaleType: ScaleType?,
        showTransition: Boolean,
        needPlaceHolder: Boolean
    ) {
        AppContext.getImageProcessor().loadImageWithOptions(
            imageView, url, scaleType,
            showTransition, needPlaceHolder
        )
    }

    /**
     * Setting IS_PENDING to 0 ends the pending state of a MediaStore item so other apps can see
     * it; declared inside the object, so callers need ImageUtils in scope to use it.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun Uri.publishMediaItem(resolver: ContentResolver) {
        val updateValues = ContentValues().apply {
            put(MediaStore.Images.Media.IS_PENDING, 0)
        }

        resolver.update(this, updateValues, null, null)
    }

    fun cropAndScale(bitmap: Bitmap, desWidth: Int, desHeight: Int): Bitmap {
        // Compares aspect ratios as floats; for 400x300 into 100x100, 1.333 differs from 1.0, so
        // the image is center-cropped to 300x300 before scaling.
        if (bitmap.width.toFloat() / bitmap.height != desWidth.toFloat() / desHeight) {
            return Bitmap.createScaledBitmap(cropToSquare(bitmap), desWidth, desHeight, false)
        }
        return Bitmap.createScaledBitmap(bitmap, desWidth, desHeight, false)
    }

    /**
     * Keeps the centered square of the shorter side; 400x300 starts the crop at x = 50 and yields
     * 300x300, while a square input is returned as the same object.
     */
    fun cropToSquare(bitmap: Bitmap): Bitmap {
        return when {
            bitmap.width > bitmap.height -> {
                Bitmap.createBitmap(
                    bitmap,
                    (bitmap.width - bitmap.height) / 2,
                    0,
                    bitmap.height,
                    bitmap.height
                )
            }

            bitmap.width < bitmap.height -> {
                Bitmap.createBitmap(
                    bitmap,
                    0,
                    (bitmap.height - bitmap.width) / 2,
                    bitmap.width,
                    bitmap.width
                )
            }

            else -> {
                bitmap
            }
        }
    }

    /**
     * Decodes the whole input, re-encodes it at quality 100 into memory and writes the bytes to
     * outputPath, creating missing parent directories first.
     */
    fun convertImageFormat(
        inputPath: String,
        outputPath: String,
        type: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): Boolean {
        var result = false
        var fos: FileOutputStream? = null
        var baos: ByteArrayOutputStream? = null
        try {
            // BitmapFactory returns null for data it can't decode, and compress on that null
            // throws, which the catch turns into a false result.
            val bitmap = FileInputStream(inputPath).use { fis -> BitmapFactory.decodeStream(fis) }

            // 实例化字节数组输出流
            baos = ByteArrayOutputStream()
            bitmap.compress(type, 100, baos)

            val outputFile = File(outputPath)
            var outputParentFile = outputFile.parentFile
            if (outputParentFile != null && outputParentFile.exists().not()) {
                outputParentFile.mkdirs()
            }

            fos = FileOutputStream(outputPath)
            fos.write(baos.toByteArray())
            result = true
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            IoUtils.closeQuietly(fos)
            IoUtils.closeQuietly(baos)
        }
        return result
    }

    /**
     * Unlike readExifRotation, only IOException is caught; the -1 start value then falls through
     * the when and returns 0.
     */
    fun getExifRotation(path: String): Int {
        var orientation = -1
        try {
            orientation = ExifInterface(path).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> return 90
            ExifInterface.ORIENTATION_ROTATE_180 -> return 180
            ExifInterface.ORIENTATION_ROTATE_270 -> return 270
        }
        return 0
    }

    /**
     * A BitmapDrawable gives back its own bitmap rather than a drawn one; a vector is drawn at its
     * intrinsic size; a null or other drawable throws IllegalArgumentException.
     */
    fun drawableResToBitmap(context: Context, @DrawableRes drawableResId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableResId)
        val bitmap = when (drawable) {
            is BitmapDrawable -> drawable.bitmap
            is VectorDrawable, is VectorDrawableCompat -> {
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                ).apply {
                    Canvas(this).run {
                        drawable.setBounds(0, 0, width, height)
                        drawable.draw(this)
                    }
                }
            }

            else -> {
                throw IllegalArgumentException("unsupported drawable type")
            }
        }
        return bitmap
    }

    /**
     * Same as drawableResToBitmap for bitmaps and vectors, but any other drawable is drawn instead
     * of rejected.
     */
    fun drawableToBitmap(drawable: Drawable, w: Int, h: Int): Bitmap {
        val bitmap: Bitmap = if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else if (drawable is VectorDrawable || drawable is VectorDrawableCompat) {
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } else {
            // w and h are used only here, for drawables without a positive intrinsic size; a
            // ColorDrawable, for example, reports -1 and is drawn at w by h.
            val bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            } else {
                Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            }
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
        return bitmap
    }

    /**
     * Decodes at full size in RGB_565, retrying once after a failure, then rotates and caps the
     * width at 1080; returns null when nothing decodes.
     */
    fun decodeScaledBitmap(filepath: String?, angle: Int): Bitmap? {
        var bitmap: Bitmap? = null
        var isDecodeFailed = true
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set this only fills options, and the returned bitmap is normally
        // null, so the recycle below usually does nothing.
        bitmap = BitmapFactory.decodeFile(filepath, options)
        options.inJustDecodeBounds = false
        // Evaluates to 1, so no subsampling happens and memory use is the full pixel count.
        options.inSampleSize = 1.0f.toInt()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inDither = false
        options.inPurgeable = true
        options.inInputShareable = true
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        try {
            bitmap = BitmapFactory.decodeFile(filepath, options)
            isDecodeFailed = false
        } catch (e1: OutOfMemoryError) {
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            Runtime.getRuntime().gc()
        } catch (exception: Exception) {
            Runtime.getRuntime().gc()
        }
        // Only one retry follows a failed decode, after the explicit gc above; an exception from
        // the last decodeFile here reaches the caller.
        if (isDecodeFailed) {
            try {
                bitmap = BitmapFactory.decodeFile(filepath, options)
            } catch (e: Exception) {
                options.inPreferredConfig = Bitmap.Config.RGB_565
                bitmap = BitmapFactory.decodeFile(filepath, options)
            }
        }
        if (bitmap == null) {
            return bitmap
        }
        // An angle of 90 is turned into a 270 degree rotation, while 180 and 270 are applied as
        // given and 0 leaves the image as is.
        if (angle == 90) {
            bitmap = rotateBitmap(bitmap, angle + 180)
        } else {
            bitmap = rotateBitmap(bitmap, angle)
        }
        // Integer arithmetic keeps the ratio; 2160x3840 becomes 1080x1920 because 1080 * 3840 /
        // 2160 = 1920.
        if (bitmap.width >= 1080) {
            bitmap =
                scaleBitmapMatrix(bitmap, 1080, 1080 * bitmap.height / bitmap.width)
        }
        return bitmap
    }

    /**
     * An empty path returns [0, 0]; if all three strategies fail the result can still hold -1
     * values, which callers then divide by.
     */
    fun getImageSize(imagePath: String): IntArray {
        if (imagePath.isEmpty()) {
            return intArrayOf(0, 0)
        }
        var width = -1
        var height = -1
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        var bitmap: Bitmap? = null
        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options)
            width = options.outWidth
            height = options.outHeight
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (width <= 0 || height <= 0) {
            try {
                val exifInterface = ExifInterface(imagePath)
                // Falls back to the EXIF ImageLength and ImageWidth tags when the header decode
                // gives no size.
                height =
                    exifInterface.getAttributeInt("ImageLength", -1)
                width = exifInterface.getAttributeInt("ImageWidth", -1)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (width <= 0 || height <= 0) {
            // Last resort is a full decode, which costs the whole pixel buffer, and the bitmap is
            // recycled right after reading its size.
            bitmap = BitmapFactory.decodeFile(imagePath)
            if (bitmap != null) {
                width = bitmap.width
                height = bitmap.height
                try {
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        //旋转需要取反
        val angle = readExifRotation(imagePath)
        // Returns display orientation; a 4000x3000 photo tagged rotate 90 comes back as [3000,
        // 4000].
        return if (angle == 90 || angle == 270) {
            intArrayOf(height, width)
        } else {
            intArrayOf(width, height)
        }
    }

    /**
     * Compares the height to width ratio against PhoneUtil.getPhoneRatio; a 1000x5000 image is
     * long whenever that value is below 5.
     */
    fun isLongImage(context: Context, imagePath: String): Boolean {
        val size = getImageSize(imagePath)
        val width = size[0]
        val height = size[1]
        val ratio = PhoneUtil.getPhoneRatio(context)
        //高宽比大于屏幕比例
        return height > width && height.toFloat() / width > ratio
    }

    /**
     * 是否是超宽图片
     * @param imagePath 图片路径
     * @return true:宽图
     */
    fun isWideImage(imagePath: String): Boolean {
        val size = getImageSize(imagePath)
        val width = size[0]
        val height = size[1]
        // Needs the width to be at least twice the height, so 2000x1000 counts and 1999x1000
        // doesn't.
        return width > height && width.toFloat() / height >= 2.0f
    }

    //高度缩放
    fun getScaleToHeight(context: Context, imagePath: String): Float {
        val size = getImageSize(imagePath)
        val height = size[1]
        // Float division, so an image height of 0 gives Infinity and a height of -1 gives a
        // negative scale.
        return PhoneUtil.getPhoneHeight(context.applicationContext).toFloat() / height
    }

    //高度缩放HD
    fun getScaleToHeightHd(context: Context, imagePath: String): Float {
        val size = getImageSize(imagePath)
        val width = size[0]
        val height = size[1]
        // The doubled or quadrupled screen height sets the scale; with screen height 2400 and a
        // 3000x1500 image, 2400 * 4 / 1500 = 6.4.
        val scale = if (width >= 2560) {
            4.0f
        } else {
            2.0f
        }
        return PhoneUtil.getPhoneHeight(context.applicationContext) * scale / height
    }

    //宽度缩放
    fun getScaleToWidth(context: Context, imagePath: String): Float {
        val size = getImageSize(imagePath)
        val width = size[0]
        // Divides as double before narrowing; a 720 pixel image on a 1080 wide screen gives 1.5.
        return (PhoneUtil.getPhoneWidth(context.applicationContext) / width.toDouble()).toFloat()
    }

    /**
     * 随着高度缩放，铺满宽度
     * @param context 上下文
     * @param imagePath 图片路径
     */
    fun getScaleToHeightFit(context: Context, imagePath: String): Float {
        val size = getImageSize(imagePath)
        val width = size[0].toFloat()
        val height = size[1].toFloat()
        // Takes the larger of the image aspect ratio and twice the screen height over the image
        // height; a 1000x500 image on a 2000 high screen gives max(2, 8) = 8.
        return max(
            width / height,
            PhoneUtil.getPhoneHeight(context.applicationContext) * 2.0f / height
        )
    }

    /**
     * 屏幕宽、高 = 图片宽、高
     * @param context 上下文
     * @param imagePath 图片路径
     */
    fun getScaleToHeightSimple(context: Context, imagePath: String): Float {
        val size = getImageSize(imagePath)
        val height = size[1]
        // Screen height over image height, computed the same way as getScaleToHeight.
        return PhoneUtil.getPhoneHeight(context.applicationContext).toFloat() / height
    }

    /**
     * 随着宽度缩放，铺满高度
     * @param context 上下文
     * @param imagePath 图片路径
     */
    fun getScaleToWidthFit(context: Context, imagePath: String): Float {
        val size = getImageSize(imagePath)
        val width = size[0].toFloat()
        val height = size[1].toFloat()
        // Mirror of getScaleToHeightFit on the other axis: the larger of height over width and
        // twice the screen width over the image width.
        return (max(
            height / width,
            PhoneUtil.getPhoneWidth(context.applicationContext) * 2.0f / width
        )).toFloat()
    }

    /**
     * drawable转Uri
     * @param id drawable
     * @return Uri
     */
    fun getResourceUri(context: Context, @DrawableRes id: Int): Uri {
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + context.resources.getResourcePackageName(id)
                    + "/" + context.resources.getResourceTypeName(id)
                    + "/" + context.resources.getResourceEntryName(id)
        )
    }

    /**
     * Reads only the header; an unknown or unreadable file gives an empty string, and a known MIME
     * type loses its first six characters, so image/png becomes png.
     */
    fun getImageType(path: String): String {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val mimeType = options.outMimeType
        if (TextUtils.isEmpty(mimeType)) {
            return ""
        }
        return mimeType.substring(6)
    }
}
