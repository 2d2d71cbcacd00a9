/*
 * Shows one image from a bitmap, a resource or a content uri, with a uri decoded at a reduced
 * size. The user can pinch, drag and double-tap to zoom. Gestures only change zoom, panX and panY,
 * and applyMatrix turns these into the image matrix from the fit scale, rotation and view size,
 * clamping the pan. A uri is decoded on its own thread and the result is posted back to the main
 * thread.
 */
package com.nio.lego.widget.gallery.subsampling

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlin.concurrent.thread

/**
 * 大图查看：按视图尺寸降采样解码，支持双指缩放、拖动和双击放大。
 */
class SubsamplingScaleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    interface OnImageEventListener {
        fun onReady() {}

        fun onImageLoaded() {}

        fun onPreviewLoadError(e: Exception?) {}

        fun onImageLoadError(e: Exception?) {}

        fun onTileLoadError(e: Exception?) {}

        fun onPreviewReleased() {}
    }

    /**
     * zoom multiplies the fit scale and stays between minScale and maxScale; coerceIn throws if
     * minScale is set above maxScale.
     */
    private var minScale = 1f
    private var maxScale = 2f
    private var doubleTapZoomScale = 2f
    private var minimumScaleType = SCALE_TYPE_CENTER_INSIDE
    private var orientation = ORIENTATION_USE_EXIF
    private var listener: OnImageEventListener? = null
    private var zoom = 1f
    private var panX = 0f
    private var panY = 0f
    private val mainHandler = Handler(Looper.getMainLooper())

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // scaleFactor is relative to the previous event, so multiplying accumulates the pinch.
            zoom = (zoom * detector.scaleFactor).coerceIn(minScale, maxScale)
            applyMatrix()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            // dx and dy measure the scroll against the finger's direction, so subtracting them
            // makes the image follow the finger; applyMatrix clamps the result.
            panX -= dx
            panY -= dy
            applyMatrix()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Zoomed in goes back to minScale; otherwise it jumps to doubleTapZoomScale, capped at
            // maxScale. Either way the image is recentred.
            zoom = if (zoom > minScale) minScale else doubleTapZoomScale.coerceAtMost(maxScale)
            panX = 0f
            panY = 0f
            applyMatrix()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onLongPress(e: MotionEvent) {
            performLongClick()
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setMinimumScaleType(type: Int) {
        minimumScaleType = type
    }

    fun setMinScale(scale: Float) {
        minScale = scale
    }

    fun setMaxScale(scale: Float) {
        maxScale = scale
    }

    fun setDoubleTapZoomScale(scale: Float) {
        doubleTapZoomScale = scale
    }

    /**
     * [ORIENTATION_USE_EXIF] (-1) or a fixed rotation of 0, 90, 180 or 270 degrees.
     */
    fun setOrientation(degrees: Int) {
        orientation = degrees
        applyMatrix()
    }

    fun setOnImageEventListener(listener: OnImageEventListener?) {
        this.listener = listener
    }

    fun setImage(source: ImageSource) {
        // Sources are tried as bitmap, then resource, then uri; with none of them nothing happens
        // and no listener is called.
        source.bitmap?.let {
            showBitmap(it)
            return
        }
        source.resourceId?.let {
            setImageResource(it)
            listener?.onReady()
            listener?.onImageLoaded()
            return
        }
        val uri = source.uri ?: return
        // The longest side of the view and the screen, so the target is still positive before
        // layout, when width and height are 0.
        val target = maxOf(width, height, resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        thread(name = "lg-subsampling-decode") {
            try {
                val resolver = context.contentResolver
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                var sample = 1
                // Doubles the sample while the halved image still reaches target. Example: longest
                // side 4000 and target 1080 give 2000, so sample becomes 2; then 1000 is below
                // 1080, so the bitmap is about 2000 px.
                while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= target) sample *= 2
                val options = BitmapFactory.Options().apply {
                    inSampleSize = sample
                    inPreferredConfig = bitmapConfig
                }
                // If the bounds could not be read, the loop above never ran and sample is 1; a
                // null decode becomes an exception reported through onImageLoadError.
                val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                    ?: throw IllegalArgumentException("cannot decode $uri")
                mainHandler.post { showBitmap(bitmap) }
            } catch (e: Exception) {
                mainHandler.post { listener?.onImageLoadError(e) }
            }
        }
    }

    private fun showBitmap(bitmap: Bitmap) {
        // Every new bitmap starts at minScale with no pan.
        zoom = minScale
        panX = 0f
        panY = 0f
        setImageBitmap(bitmap)
        applyMatrix()
        listener?.onReady()
        listener?.onImageLoaded()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyMatrix()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed in, the parent (for example a pager) may not intercept the drag; at
        // minScale it can take swipes.
        parent?.requestDisallowInterceptTouchEvent(zoom > minScale)
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun applyMatrix() {
        val d = drawable ?: return
        // Nothing to place until the view and the drawable both have a size; onSizeChanged calls
        // this again later.
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val rotation = if (orientation == ORIENTATION_USE_EXIF) 0 else orientation
        val rotated = rotation == ORIENTATION_90 || rotation == ORIENTATION_270
        // A turn of 90 or 270 degrees swaps the image's width and height for fitting.
        val iw = if (rotated) d.intrinsicHeight else d.intrinsicWidth
        val ih = if (rotated) d.intrinsicWidth else d.intrinsicHeight
        val fit = if (minimumScaleType == SCALE_TYPE_CENTER_CROP) {
            maxOf(width / iw.toFloat(), height / ih.toFloat())
        } else {
            minOf(width / iw.toFloat(), height / ih.toFloat())
        }
        val s = fit * zoom
        // Pan may bring an image edge at most to the view's edge, and a side no larger than the
        // view gets no pan. Example: view 1080x1920, image 4000x3000, zoom 2: fit 0.27, s 0.54,
        // width 2160 gives maxX 540, height 1620 gives maxY 0.
        val maxX = maxOf(0f, (iw * s - width) / 2f)
        val maxY = maxOf(0f, (ih * s - height) / 2f)
        panX = panX.coerceIn(-maxX, maxX)
        panY = panY.coerceIn(-maxY, maxY)
        // Moves the drawable's centre to the origin so rotation and scale happen around it, then
        // places it at the view centre plus the pan.
        imageMatrix = Matrix().apply {
            postTranslate(-d.intrinsicWidth / 2f, -d.intrinsicHeight / 2f)
            postRotate(rotation.toFloat())
            postScale(s, s)
            postTranslate(width / 2f + panX, height / 2f + panY)
        }
    }

    companion object {
        const val ORIENTATION_USE_EXIF = -1
        const val ORIENTATION_0 = 0
        const val ORIENTATION_90 = 90
        const val ORIENTATION_180 = 180
        const val ORIENTATION_270 = 270
        const val SCALE_TYPE_CENTER_INSIDE = 1
        const val SCALE_TYPE_CENTER_CROP = 2

        /**
         * Shared by every instance and read when a uri decode starts.
         */
        private var bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888

        @JvmStatic
        fun setBitmapConfig(config: Bitmap.Config) {
            bitmapConfig = config
        }
    }
}
