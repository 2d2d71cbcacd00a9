/*
 * Runs a full-screen crop screen for an image given by Uri and returns either the cropped file's
 * Uri or an error through setResult, then finishes. onCreate binds the views and buttons, then
 * setImageData applies the intent options to the uCrop views before loading the image; an SVG
 * input may first be rasterised to a private PNG on a coroutine. A clickable blocking view
 * swallows touches until the image listener reports the load complete. Pressing Done re-blocks
 * touches and starts the crop, whose callback writes the result. cropImageView and overlayView are
 * set in initiateRootViews and are dereferenced with !! afterwards, so that call must come first.
 */
package com.nio.lego.widget.gallery.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.lib.abtest.LgABTestHelper
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.token.Album
import com.nio.lego.widget.gallery.LgCrop
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.databinding.LgWidgetGalleryActivityCropBinding
import com.nio.lego.widget.gallery.ui.base.GalleryBaseActivity
import com.nio.lego.widget.gallery.utils.SVGUtils
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.model.AspectRatio
import com.yalantis.ucrop.view.CropImageView
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.ExecutionException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Crop Image Activity.
 */
class LgCropActivity : GalleryBaseActivity() {

    /**
     * Starts at the companion defaults; processOptions replaces both from the intent, and
     * cropAndSaveImage passes them to the crop view.
     */
    private var compressFormat: Bitmap.CompressFormat
    private var compressQuality: Int
    /**
     * Cleared by onLoadComplete and set again when a crop starts.
     */
    private var isLoading = true

    private var cropImageView: GestureCropImageView? = null
    private var overlayView: OverlayView? = null

    /**
     * Full-size clickable view placed over the crop frame, so touches stop there while loading or
     * saving.
     */
    private var blockingView: View? = null

    private lateinit var vBinding: LgWidgetGalleryActivityCropBinding

    init {
        compressFormat = DEFAULT_COMPRESS_FORMAT
        compressQuality = DEFAULT_COMPRESS_QUALITY
    }

    /**
     * The view is created only on the first call, and each call adds it to ucrop_frame, so
     * onCreate calls this once.
     */
    private fun addBlockingView() {
        if (blockingView == null) {
            blockingView = View(this)
            val lp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            blockingView!!.layoutParams = lp
            blockingView!!.isClickable = true
        }

        findViewById<FrameLayout>(R.id.ucrop_frame).addView(blockingView)
    }

    /**
     * Must run before processOptions and setImageData, which use cropImageView and overlayView
     * with !!.
     */
    private fun initiateRootViews() {
        cropImageView = vBinding.cropView.cropImageView
        overlayView = vBinding.cropView.overlayView

        cropImageView?.setTransformImageListener(mImageListener)
        vBinding.tvCancel.setOnClickListener { finish() }
        vBinding.tvDone.setOnClickListener { cropAndSaveImage() }
        // Each tap adds 270 degrees to the current angle and re-fits the image to the crop bounds,
        // so four taps bring it back to the starting angle.
        vBinding.ivRotate.setOnClickListener { rotateByAngle(270) }
    }

    /**
     * Writes the bitmap as a PNG with a random UUID name in the app's private files directory and
     * returns that File. PNG is lossless, so the quality value of 100 does not change the output.
     * Any exception yields null, which setImageData turns into an error result.
     */
    internal fun saveBitmapToFile(context: Context, bitmap: Bitmap): File? {
        return try {
            // 生成一个唯一的文件名
            val filename = "${UUID.randomUUID()}.png"
            // 打开文件输出流
            val fos: FileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE)
            // 将位图对象压缩成 PNG 格式并写入文件
            fos.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // 返回文件对象
            context.getFileStreamPath(filename)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 将Uri绘制成svg并转为Bitmap
     *
     */
    internal fun loadBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        // Glide's submit().get() blocks until decoding ends, so this must run off the main thread;
        // setImageData calls it on Dispatchers.IO. The bitmap matches the picture size: a 200x100
        // picture gives a 200x100 ARGB_8888 bitmap of 80,000 bytes. Only SVGParseException is
        // caught here, so an ExecutionException from get() reaches the caller.
        try {
            val svg: SVG = Glide.with(context).`as`(SVG::class.java).load(uri).submit().get()
            // 获取SVG对象的Picture对象
            val picture: Picture = svg.renderToPicture()

            // 创建Bitmap对象
            val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)

            // 创建Canvas对象并绘制Picture
            val canvas = Canvas(bitmap)
            canvas.drawPicture(picture)

            // 返回Bitmap对象
            return bitmap
        } catch (e: SVGParseException) {
            e.printStackTrace()
        }

        return null

    }

    /**
     * Pinch scaling is on and the rotate gesture is off, so the rotate button is the only way to
     * turn the image.
     */
    private fun configureGestures() {
        cropImageView!!.isScaleEnabled = true   // xy轴坐标的放大
        cropImageView!!.isRotateEnabled = false
    }

    /**
     * Copies the intent extras onto the crop and overlay views, each with a fallback default when
     * the extra is absent.
     */
    private fun processOptions(intent: Intent) {
        val compressionFormatName =
            intent.getStringExtra(LgCrop.Options.compressionFormatName)
        // An empty or missing name keeps JPEG; otherwise valueOf needs the exact enum constant
        // name, such as "PNG", and throws IllegalArgumentException for any other text.
        val compressFormat =
            if (TextUtils.isEmpty(compressionFormatName)) null else Bitmap.CompressFormat.valueOf(
                compressionFormatName!!
            )
        this.compressFormat =
            if (compressFormat == null) DEFAULT_COMPRESS_FORMAT else compressFormat
        compressQuality = intent.getIntExtra(
            LgCrop.Options.compressionQuality,
            DEFAULT_COMPRESS_QUALITY
        )

        // 0 is passed when the extra is absent.
        cropImageView!!.setMaxBitmapSize(intent.getIntExtra(LgCrop.Options.maxBitmapSize, 0))

        // The zoom limit defaults to 10 when not supplied.
        cropImageView!!.setMaxScaleMultiplier(
            intent.getFloatExtra(LgCrop.Options.maxScaleMultiplier, 10f)
        )
        cropImageView!!.setImageToWrapCropBoundsAnimDuration(
            intent.getIntExtra(
                LgCrop.Options.imageToCropBoundsAnimDuration,
                CropImageView.DEFAULT_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION
            ).toLong()
        )
        // Overlay view options
        overlayView!!.setPadding(
            resources.getDimension(R.dimen.lg_widget_core_main_page_margin).toInt(), 0, resources
                .getDimension(R.dimen.lg_widget_core_main_page_margin).toInt(), 0
        )
        overlayView!!.setFreestyleCropEnabled(
            intent.getBooleanExtra(
                LgCrop.Options.freeStyleCrop, false
            )
        )
        overlayView!!.setDimmedColor(
            intent.getIntExtra(
                LgCrop.Options.dimmedLayerColor,
                ContextCompat.getColor(this, R.color.lg_widget_core_color_crop_color_mask)
            )
        )
        // Defaults to a circular dimmed layer; onAttachedToWindow reads the same extra with the
        // same default to pick the design token, so both defaults should stay equal.
        overlayView!!.setCircleDimmedLayer(
            intent.getBooleanExtra(
                LgCrop.Options.circleDimmedLayer, true
            )
        )
        // The crop frame is always hidden, even though its colour and stroke width are still set
        // below.
        overlayView!!.setShowCropFrame(false)

        overlayView!!.setCropFrameColor(
            intent.getIntExtra(
                LgCrop.Options.cropFrameColor,
                resources.getColor(R.color.ucrop_color_default_crop_frame)
            )
        )
        overlayView!!.setCropFrameStrokeWidth(
            intent.getIntExtra(
                LgCrop.Options.cropFrameStrokeWidth, resources
                    .getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)
            )
        )

        // The grid is likewise always hidden; row and column counts default to 2.
        overlayView!!.setShowCropGrid(false)
        overlayView!!.setCropGridRowCount(
            intent.getIntExtra(
                LgCrop.Options.cropGridRowCount,
                2
            )
        )
        overlayView!!.setCropGridColumnCount(
            intent.getIntExtra(
                LgCrop.Options.cropGridColumnCount,
                2
            )
        )
        overlayView!!.setCropGridColor(
            intent.getIntExtra(
                LgCrop.Options.cropGridColor,
                resources.getColor(R.color.ucrop_color_default_crop_grid)
            )
        )
        overlayView!!.setCropGridStrokeWidth(
            intent.getIntExtra(
                LgCrop.Options.cropGridStrokeWidth, resources
                    .getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)
            )
        )

        // Aspect ratio options
        val aspectRatioX = intent.getFloatExtra(LgCrop.aspectRatioX, 1f)
        // Both sides default to 1, so unless the caller passes a non-positive value the first
        // branch below is taken with a 1:1 ratio.
        val aspectRatioY = intent.getFloatExtra(LgCrop.aspectRatioY, 1f)

        val aspectRationSelectedByDefault = intent.getIntExtra(
            LgCrop.Options.aspectRatioSelectedByDefault, 0
        )
        val aspectRatioList = intent.getParcelableArrayListExtra<AspectRatio>(
            LgCrop.Options.aspectRatioOptions
        )

        // With positive X and Y, the finder view gets a constraint ratio such as "h,16.0:9.0" and
        // the crop target becomes 16/9, about 1.78. Otherwise the chosen entry of the option list
        // is used, e.g. 4:3 gives 1.33. If neither applies, the source image's own ratio is used.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(vBinding.rootLayout)
            // The "h," prefix makes ConstraintLayout derive the finder's height from its width.
            constraintSet.setDimensionRatio(
                R.id.vVirtualFinder,
                "h,$aspectRatioX:$aspectRatioY"
            )
            constraintSet.applyTo(vBinding.rootLayout)
            cropImageView!!.setTargetAspectRatio(aspectRatioX / aspectRatioY)
        } else if (aspectRatioList != null && aspectRationSelectedByDefault < aspectRatioList.size) {
            cropImageView!!.setTargetAspectRatio(
                aspectRatioList[aspectRationSelectedByDefault].getAspectRatioX() / aspectRatioList[aspectRationSelectedByDefault].getAspectRatioY()
            )
        } else {
            cropImageView!!.setTargetAspectRatio(CropImageView.SOURCE_IMAGE_ASPECT_RATIO.toFloat()) //等于0
        }

        // Result bitmap max size options
        val maxSizeX = intent.getIntExtra(LgCrop.maxSizeX, 0)
        val maxSizeY = intent.getIntExtra(LgCrop.maxSizeY, 0)

        // Both limits must be positive; if either is missing, neither is applied.
        if (maxSizeX > 0 && maxSizeY > 0) {
            cropImageView!!.setMaxResultImageSizeX(maxSizeX)
            cropImageView!!.setMaxResultImageSizeY(maxSizeY)
        }
    }

    /**
     * Rotating by the negative of the current angle returns the image to 0 degrees.
     */
    private fun resetRotation() {
        cropImageView!!.postRotate(-cropImageView!!.currentAngle)
        cropImageView!!.setImageToWrapCropBounds()
    }

    private fun rotateByAngle(angle: Int) {
        // Any exception from rotating is caught and ignored, so a failed tap leaves no result set.
        try {
            cropImageView!!.postRotate(angle.toFloat())
            cropImageView!!.setImageToWrapCropBounds()
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a new scope on the Default dispatcher on every call. SupervisorJob keeps one failing
     * child from cancelling its siblings, and without a handler failures are only logged. The
     * scope is not bound to the activity lifecycle, so the caller must cancel it.
     */
    fun scope(handler: CoroutineExceptionHandler? = null): CoroutineScope {
        val exceptionHandler = handler ?: object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.w("ShareCoroutine", exception.stackTraceToString())
            }
        }
        return CoroutineScope(
            Dispatchers.Default + SupervisorJob() + exceptionHandler
        )
    }
    /**
     * processOptions runs before the image is loaded so the target ratio and limits are in place.
     * If either Uri is missing, an error result is set at once.
     */
    private fun setImageData(intent: Intent) {
        val inputUri = intent.getParcelableExtra<Uri>(LgCrop.inputUri)
        val outputUri = intent.getParcelableExtra<Uri>(LgCrop.outputUri)
        processOptions(intent)

        if (inputUri != null && outputUri != null) {
            try {
                // SVG input is only rasterised when the A/B flag is on. The decoded picture is
                // written to a private PNG on the IO dispatcher, and that file's Uri is what the
                // crop view loads. If decoding or saving fails or yields null, the activity
                // finishes with an error result.
                if (svgCropEnabled && SVGUtils.isSvgUri(this, inputUri)) {
                    // lifecycleScope cancels this work if the activity is destroyed first.
                    lifecycleScope.launch {
                        val file = try {
                            withContext(Dispatchers.IO) {
                                val bitmap = loadBitmapFromUri(this@LgCropActivity, inputUri)
                                bitmap?.let { saveBitmapToFile(this@LgCropActivity, it) }
                            }
                        } catch (e: ExecutionException) {
                            setResultError(e)
                            finish()
                            return@launch
                        }
                        if (file == null) {
                            setResultError(IllegalStateException("Unable to load SVG input"))
                            finish()
                            return@launch
                        }

                        @Suppress("NAME_SHADOWING")
                        val inputUri = Uri.fromFile(file)
                        // The shadowed inputUri is the PNG file's Uri; the output Uri stays the
                        // caller's.
                        cropImageView?.setImageUri(inputUri, outputUri)
                    }
                } else {
                    cropImageView!!.setImageUri(inputUri, outputUri)
                }
            } catch (e: Exception) {
                setResultError(e)
                finish()
            }
        } else {
            setResultError(NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)))
            finish()
        }
    }

    /**
     * Only load completion and failure are handled; rotate and scale updates are ignored.
     */
    private val mImageListener: TransformImageView.TransformImageListener =
        object : TransformImageView.TransformImageListener {
            override fun onRotate(currentAngle: Float) {
            }

            override fun onScale(currentScale: Float) {
            }

            // Fades the crop view in over 300 ms and lets touches through the blocking view.
            override fun onLoadComplete() {
                vBinding.cropView.animate().alpha(1f).setDuration(300)
                    .setInterpolator(AccelerateInterpolator())
                blockingView!!.isClickable = false
                isLoading = false
            }

            override fun onLoadFailure(e: Exception) {
                setResultError(e)
                finish()
            }
        }

    /**
     * Blocks touches again so taps cannot reach the views while the crop runs. On success the
     * result carries the target aspect ratio, zero offsets and the output size; either way the
     * activity finishes.
     */
    fun cropAndSaveImage() {
        blockingView!!.isClickable = true
        isLoading = true

        cropImageView!!.cropAndSaveImage(
            compressFormat, compressQuality, object : BitmapCropCallback {
                override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
                    setResultUri(
                        resultUri, cropImageView!!.targetAspectRatio, 0, 0,
                        imageWidth, imageHeight
                    )
                    finish()
                }

                override fun onCropFailure(t: Throwable) {
                    setResultError(t)
                    finish()
                }
            })
    }

    /**
     * Hides the status bar and keeps light status-bar text over the full-screen crop.
     */
    override fun getImmersionBar(): ImmersionBar = super.getImmersionBar()
        .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
        .fitsSystemWindows(false)
        .fullScreen(false)
        .transparentStatusBar()
        .statusBarDarkFont(false)

    /**
     * The Uri must be non-null; openInputStream throws FileNotFoundException when the content
     * cannot be opened.
     */
    @Throws(FileNotFoundException::class)
    fun getInputStreamFromContentUri(context: Context, uri: Uri?): InputStream? {
        val contentResolver = context.contentResolver
        return contentResolver.openInputStream(uri!!)
    }

    /**
     * Reports the avatar token when the circular layer is on, which is also the default, and the
     * image token otherwise.
     */
    override fun onAttachedToWindow() {
        LgTokenManager.report(object : IDesignWidget {
            override fun getComponentName() = "Album"

            override fun getContainerName() = this@LgCropActivity::class.java.name

            override fun getDesignToken() = if (intent.getBooleanExtra(LgCrop.Options.circleDimmedLayer, true)) {
                Album.AVATAR.getToken()
            } else {
                Album.IMAGE.getToken()
            }
        })
    }

    // ----- LifeCycle ----- //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: the binding must exist before the views are wired, and the views before
        // setImageData, which reads the options into them.
        vBinding = LgWidgetGalleryActivityCropBinding.inflate(this.layoutInflater)
        setContentView(vBinding.root)

        initiateRootViews()

        val intent = intent
        setImageData(intent)
        configureGestures()
        addBlockingView()
    }

    override fun onStop() {
        super.onStop()
        // Stops any running image animation while the screen is not visible.
        if (cropImageView != null) {
            cropImageView!!.cancelAllAnimations()
        }
    }

    fun setResultError(throwable: Throwable?) {
        // Puts the throwable under LgCrop.error with result code 96.
        setResult(96, Intent().putExtra(LgCrop.error, throwable))
    }

    fun setResultUri(
        uri: Uri?, resultAspectRatio: Float, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int
    ) {
        // The aspect ratio is the crop view's target ratio, which is 0 when the source image ratio
        // was used.
        setResult(
            RESULT_OK, Intent()
                .putExtra(LgCrop.outputUri, uri)
                .putExtra(LgCrop.cropAspectRatio, resultAspectRatio)
                .putExtra(LgCrop.imageWidth, imageWidth)
                .putExtra(LgCrop.imageHeight, imageHeight)
                .putExtra(LgCrop.offsetX, offsetX)
                .putExtra(LgCrop.offsetY, offsetY)
        )
    }

    /**
     * Holds the compression defaults and svgCropEnabled, which is read from the A/B flag only once
     * when the class is initialised, so a later change to the flag is not seen by this process.
     */
    companion object {

        private val TAG = "LgCropActivity"
        /**
         * Used when the intent gives no format or quality; both are exposed read-only below.
         */
        private val DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
        private val DEFAULT_COMPRESS_QUALITY = 90

        val defaultCompressFormat: Bitmap.CompressFormat
            get() = DEFAULT_COMPRESS_FORMAT

        val defaultCompressQuality: Int
            get() = DEFAULT_COMPRESS_QUALITY

        init {
            // Runs once when the class is loaded, before any instance is created.
            @Suppress("DEPRECATION")
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)    //适配SVG图
        }

        /**
         * 裁剪svg
         */
        private var svgCropEnabled: Boolean = LgABTestHelper.getBoolean(
            "nio-app-device",
            "lg_gallery_enable_svg_crop",
            false
        )
    }
}
