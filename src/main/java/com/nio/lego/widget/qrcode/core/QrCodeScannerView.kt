/*
 * Shows the camera preview on a SurfaceView it owns and decodes preview frames on a background
 * HandlerThread, one frame at a time. startCamera opens the camera and the decode thread. The
 * preview starts once the camera exists and the surface callback has marked the surface ready,
 * whichever of the two comes last. Each frame is cropped to the view finder's framing rect, mapped
 * into frame coordinates, and decoded. Non-empty text is wrapped in a Result and handed to the
 * ResultHandler on the main thread. stopCamera releases the camera and ends the decode thread, and
 * parseDataFromFile sends a picked image through the same delivery path.
 */
package com.nio.lego.widget.qrcode.core

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.hardware.Camera
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.nio.lego.widget.qrcode.LgQrCode
import com.nio.lego.widget.qrcode.LgQrCodeLog
import com.nio.lego.widget.qrcode.utils.QrCodeDecoder

/**
 * 相机扫码视图：预览帧在后台线程解码（扫描框区域），解出文本后交给 [ResultHandler]。
 */
@Suppress("DEPRECATION")
class QrCodeScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), SurfaceHolder.Callback, Camera.PreviewCallback {

    interface ResultHandler {
        fun handleResult(rawResult: Result, isInvalid: Boolean)
    }

    private val surfaceView = SurfaceView(context)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var decodeThread: HandlerThread? = null
    private var decodeHandler: Handler? = null
    private val decoder = QrCodeDecoder()
    private var camera: Camera? = null
    private var surfaceReady = false
    /**
     * Set when a frame is handed to the decode thread and cleared on the main thread after
     * decoding, so frames that arrive meanwhile are dropped rather than queued.
     */
    private var decoding = false
    private var resultHandler: ResultHandler? = null
    private var viewFinder: IViewFinder? = null
    /**
     * Only the first entry is written into each Result's format; the list is not passed to the
     * decoder here.
     */
    private var formats: List<BarcodeFormat> = BarcodeFormat.ALL_FORMATS
    private var debug = false
    private var debugSample = 0
    private var debugAction: ((Rect, Bitmap?) -> Unit)? = null

    /**
     * Setting true asks an already open camera for one autofocus pass at that moment, while false
     * only stores the value; camera errors are logged, not thrown.
     */
    var autoFocus: Boolean = false
        set(value) {
            field = value
            if (value) {
                try {
                    camera?.autoFocus(null)
                } catch (e: RuntimeException) {
                    LgQrCodeLog.log.error(e)
                }
            }
        }

    /**
     * Writes torch or off into the open camera's parameters; with no camera open the value is only
     * stored.
     */
    var flash: Boolean = false
        set(value) {
            field = value
            camera?.let { c ->
                try {
                    c.parameters = c.parameters.apply {
                        flashMode = if (value) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
                    }
                } catch (e: RuntimeException) {
                    LgQrCodeLog.log.error(e)
                }
            }
        }

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Registering this view as the holder callback is what drives surfaceReady and, through
        // it, the start of the preview.
        surfaceView.holder.addCallback(this)
    }

    fun setFormats(formats: List<BarcodeFormat>) {
        this.formats = formats
    }

    fun setViewFinder(viewFinder: IViewFinder?) {
        this.viewFinder = viewFinder
    }

    fun setResultHandler(handler: ResultHandler?) {
        resultHandler = handler
    }

    /**
     * 调试：每 [sample] 帧把解码区域的画面交给 [action]。
     */
    fun setDebugAction(debug: Boolean, sample: Int, action: (Rect, Bitmap?) -> Unit) {
        // A sample of 0 or less turns the debug callback off, because onPreviewFrame checks
        // debugSample > 0 before taking the modulo.
        this.debug = debug
        this.debugSample = sample
        this.debugAction = action
    }

    fun startCamera() {
        // A second call while a camera is open does nothing, so the decode thread is not started
        // twice.
        if (camera != null) return
        // If opening fails the camera stays null but the decode thread still starts; startPreview
        // then returns at once and no frames arrive.
        camera = try {
            Camera.open()
        } catch (e: RuntimeException) {
            LgQrCodeLog.log.error(e)
            null
        }
        decodeThread = HandlerThread("lg-qrcode-decode").also {
            it.start()
            decodeHandler = Handler(it.looper)
        }
        // If the surface already exists, surfaceCreated will not fire again, so the preview has to
        // start here; otherwise surfaceCreated starts it.
        if (surfaceReady) startPreview()
    }

    fun stopCamera() {
        camera?.let {
            // The callback is cleared first so this view stops receiving frames before the camera
            // is released.
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
        // quitSafely lets a decode that is already queued finish, and its posted result still runs
        // on the main thread.
        decodeThread?.quitSafely()
        decodeThread = null
        decodeHandler = null
        // Reset here so that the next startCamera accepts frames at once instead of waiting on a
        // decode from the old thread.
        decoding = false
    }

    private fun startPreview() {
        val c = camera ?: return
        try {
            c.setPreviewDisplay(surfaceView.holder)
            // The preview is rotated 90 degrees for a portrait view, and previewCrop relies on
            // this same rotation when it maps the framing rect.
            c.setDisplayOrientation(90)
            c.setPreviewCallback(this)
            c.startPreview()
        } catch (e: Exception) {
            LgQrCodeLog.log.error(e)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
    }

    private var frameCount = 0

    override fun onPreviewFrame(data: ByteArray?, cam: Camera?) {
        // Reading the parameters can throw once the camera is released; such a frame, or one with
        // null data, is skipped.
        val size = try {
            cam?.parameters?.previewSize
        } catch (e: RuntimeException) {
            null
        } ?: return
        if (data == null || decoding) return
        decoding = true
        val crop = previewCrop(size.width, size.height)
        frameCount++
        decodeHandler?.post {
            val text = decoder.decode(data, size.width, size.height, crop)
            // With sample 3 the debug callback runs on frames 3, 6, 9 and so on; it receives the
            // crop, or the whole frame when the crop is null, and no bitmap.
            if (debug && debugSample > 0 && frameCount % debugSample == 0) {
                mainHandler.post { debugAction?.invoke(crop ?: Rect(0, 0, size.width, size.height), null) }
            }
            mainHandler.post {
                decoding = false
                // Null and empty decode results are ignored, and only real text is delivered.
                if (!text.isNullOrEmpty()) deliver(text, "zxing+zbar")
            }
        } ?: run { decoding = false }
    }

    /**
     * The framing rect in preview-frame coordinates (the frame is landscape, the view portrait).
     */
    private fun previewCrop(frameWidth: Int, frameHeight: Int): Rect? {
        val finder = viewFinder ?: return null
        // Before layout the view has no size, and the scale factors below would divide by zero.
        if (width == 0 || height == 0) return null
        val rect = finder.framingRect
        // The frame is landscape and the view portrait, so view y becomes frame x, and view x
        // counted from the right becomes frame y, each scaled by frame size over view size.
        // Example: a view of 1080x1920, a frame of 1920x1080 and a rect of (240,600,840,1200) give
        // left 600, top 240, w 600 and h 600, which is Rect(600,240,1200,840).
        val left = rect.top * frameWidth / height
        val top = (width - rect.right) * frameHeight / width
        val w = rect.height() * frameWidth / height
        val h = rect.width() * frameHeight / width
        // Any crop reaching outside the frame gives null, and the decoder then receives a null
        // crop.
        if (left < 0 || top < 0 || w <= 0 || h <= 0 || left + w > frameWidth || top + h > frameHeight) return null
        return Rect(left, top, left + w, top + h)
    }

    private fun deliver(text: String, extra: String): Result {
        val result = Result()
        result.text = text
        result.format = formats.firstOrNull()
        result.extra = extra
        // The invalid flag is false on both the camera path and the file path.
        resultHandler?.handleResult(result, false)
        return result
    }

    /**
     * 识别图片文件里的二维码；识别到时交给 [ResultHandler] 并返回结果，否则返回 null。
     */
    fun parseDataFromFile(uri: Uri?, activity: Activity?): Result? {
        // A missing uri or activity, an unreadable stream, or an image with no code yields null,
        // and the handler is not called.
        val bitmap = loadBitmap(uri, activity) ?: return null
        val text = LgQrCode.decodeQrCode(bitmap) ?: return null
        return deliver(text, "zxing+zbar")
    }

    companion object {
        internal fun loadBitmap(uri: Uri?, activity: Activity?): Bitmap? {
            if (uri == null || activity == null) return null
            return try {
                // openInputStream may return null, which also yields null; the stream is closed
                // once decoding ends.
                activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                LgQrCodeLog.log.error(e)
                null
            }
        }
    }
}
