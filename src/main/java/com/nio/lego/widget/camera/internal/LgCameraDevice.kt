/*
 * Runs a Camera2 preview and still capture on a TextureView. open() starts a background
 * HandlerThread and the orientation listener, and then, once the texture is available,
 * openCameraInternal picks the output sizes, creates an ImageReader and opens the device. The
 * device's onOpened callback then builds the preview session. A one-permit semaphore is held from
 * the start of opening until the session is configured or opening fails, and closeCameraDevice
 * waits on the same permit before tearing down. A still capture either goes straight to
 * captureStillPicture or first runs a focus lock and an auto-exposure precapture sequence, driven
 * by captureState inside the shared captureCallback. Touch input posts tap-to-focus and pinch-zoom
 * work to the background handler, and both mutate the shared previewRequestBuilder.
 */
package com.nio.lego.widget.camera.internal

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.SensorManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.Surface
import android.view.TextureView
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.utils.ThreadUtils
import com.nio.lego.widget.camera.LgCameraLog
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * cameraView is dereferenced with !! in init, so it must be non-null or construction throws.
 * activity must be non-null for openCameraInternal. captureMode selects JPEG stills (MODE_PICTURE)
 * or a YUV frame stream (MODE_PREVIEW).
 */
class LgCameraDevice(
    private val activity: Activity?,
    private val cameraId: String,
    private val cameraView: LgCameraView?,
    private var captureMode: Int,
    private val previewListener: OnPreviewListener?
) {
    /**
     * Posted FOCUS_RESET_DELAY_MS after a tap-to-focus completes, to restore the continuous-focus
     * repeating request. It is removed before a still capture, a pinch, a new tap and a close, so
     * a pending reset cannot replace those requests.
     */
    private val resetFocusRunnable = Runnable { updatePreview() }
    /**
     * Shared by the repeating preview request and by the single focus and precapture captures.
     * Both partial and full results call process, so the same state check can run several times
     * for one frame until captureState changes.
     */
    private val captureCallback: CameraCaptureSession.CaptureCallback = object : CameraCaptureSession.CaptureCallback() {
        private fun process(result: CaptureResult) {
            when (captureState) {
                // Plain preview results are ignored, so the repeating request does not drive any
                // capture.
                STATE_PREVIEW -> {}
                // 等待对焦锁定
                STATE_WAITING_LOCK -> {
                    handleAfState(result)
                }
                // 对焦已锁定，等待 AE 进入预拍照流程
                STATE_WAITING_PRECAPTURE -> {
                    // The timeout counts from captureStartTime, which only lockFocus sets. Focus
                    // and exposure therefore share one 2000 ms budget: if focus locks at 1500 ms,
                    // the exposure phase has about 500 ms left before a capture is forced.
                    val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                    LgCameraLog.log.info(
                        "LgCameraDevice",
                        "STATE_WAITING_PRECAPTURE， AE = $aeState"
                    )

                    // aeState 为空、进入预拍照或需要闪光时，转入等待预拍照结束；否则等待超时后直接拍照
                    if (aeState == null ||
                        aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE ||
                        aeState == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED
                    ) {
                        // A null AE state also lands here, and the next result then captures at
                        // once because the check below accepts null.
                        captureState = STATE_WAITING_NON_PRECAPTURE
                    } else if (System.currentTimeMillis() - captureStartTime > TIMEOUT_MS) {
                        LgCameraLog.log.info("LgCameraDevice", "WAITING_LOCK， AE timeout")
                        // AE has reported neither precapture nor flash-required within the budget,
                        // so the picture is taken anyway.
                        captureStillPicture()
                    }
                }
                // 等待 AE 结束预拍照流程
                STATE_WAITING_NON_PRECAPTURE -> {
                    val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                    LgCameraLog.log.info(
                        "LgCameraDevice",
                        "STATE_WAITING_NON_PRECAPTURE， AE = $aeState"
                    )

                    // AE 不再处于预拍照状态时拍照；仍在预拍照则等待超时
                    if (aeState == null ||
                        aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                        // captureStillPicture calls applyCaptureSettings, which sets captureState
                        // back to STATE_PREVIEW, so later results for this callback stop
                        // triggering more captures.
                        captureStillPicture()
                    } else if (System.currentTimeMillis() - captureStartTime > TIMEOUT_MS) {
                        LgCameraLog.log.info("LgCameraDevice", "WAITING_LOCK， AE timeout")
                        captureStillPicture()
                    }
                }
            }
        }

        // Full results feed the same state machine as partial ones.
        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) {
            process(result)
        }

        // A failed frame only logs and leaves captureState unchanged, so the next result or the
        // timeout decides what happens.
        override fun onCaptureFailed(
            session: CameraCaptureSession,
            request: CaptureRequest,
            failure: CaptureFailure
        ) {
            super.onCaptureFailed(session, request, failure)
            LgCameraLog.log.info("LgCameraDevice", "onCaptureFailed: reason = " + failure.reason)
        }

        // Partial results can advance the state machine before the full result arrives.
        override fun onCaptureProgressed(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: CaptureResult
        ) {
            process(result)
        }
    }

    // 相机采集分辨率
    private var requestedPreviewWidth = 0
    /**
     * Set by setPreviewSize and read only in openCameraInternal, so it must be set before open()
     * to take effect.
     */
    private var requestedPreviewHeight = 0
    /**
     * Requested picture size, used as the target for chooseOptimalSize and as the fallback when
     * that returns null.
     */
    private var requestedPictureWidth = 0
    private var requestedPictureHeight = 0

    /**
     * The size the ImageReader is actually created with.
     */
    private var pictureWidth = 0
    private var pictureHeight = 0

    private var pictureListener: OnPictureTakenListener? = null
    private var errorListener: OnErrorListener? = null

    /**
     * Holds one of the STATE_* values. It is written on the thread calling takePicture and in
     * callbacks on backgroundHandler.
     */
    private var captureState = 0

    /**
     * Set only by lockFocus. All three timeout checks in the capture state machine measure from
     * it.
     */
    private var captureStartTime: Long = 0

    /**
     * Created by startBackgroundThread and nulled by stopBackgroundThread. Camera, ImageReader and
     * touch work all run on it, and touch events are dropped while it is null.
     */
    private var backgroundHandler: Handler? = null
    private var backgroundThread: HandlerThread? = null

    // 相机配置
    private var characteristics: CameraCharacteristics? = null
    /**
     * Passed to BitmapUtil.saveJpeg for every saved picture.
     */
    var mirrored = false
    /**
     * One of the FLASH_* values. takePicture also uses it to choose whether to skip the focus-lock
     * sequence.
     */
    private var flashMode = FLASH_OFF
    /**
     * Read from FLASH_INFO_AVAILABLE. When it is false, applyFlashMode sets nothing on a request.
     */
    private var flashSupported = false

    // 相机采集
    private var captureSession: CameraCaptureSession? = null
    private var previewSize: Size? = null
    /**
     * Built in createPreviewSession and then mutated in place by tap-focus, zoom, lockFocus and
     * updatePreview. takePicture treats null as not ready.
     */
    private var previewRequestBuilder: CaptureRequest.Builder? = null
    /**
     * When true, onOpened calls configureTransform before creating the session.
     */
    var isAdjustTransform = true
    private var imageReader: ImageReader? = null

    private var cameraDevice: CameraDevice? = null

    // 相机控制缩放
    private var lastPinchDistance: Float? = null
    /**
     * The first pinch step clamps this to at least 1.0. For example, 0.1 plus a small step becomes
     * max(1.0, ...) = 1.0.
     */
    private var zoomFactor = 0.1f
    /**
     * Crop region in active-array coordinates. It stays null until the first two-finger move and
     * is copied into still captures as well as the preview.
     */
    private var zoomRect: Rect? = null
    /**
     * Device orientation rounded to 0, 90, 180 or 270 by the orientation listener. It is passed to
     * saveJpeg and, plus 90, to preview frames.
     */
    private var jpegOrientation = 0
    private var sensorOrientation = 0
    private var orientationListener: OrientationEventListener? = null
    /**
     * True from ACTION_DOWN until a second pointer goes down, so ACTION_UP starts tap-to-focus
     * only for one-finger gestures.
     */
    private var isSingleTouch = false

    /**
     * Single permit taken by openCameraInternal and released from the open or session callbacks.
     * closeCameraDevice's tryAcquire therefore waits up to 3000 ms for an opening already in
     * progress.
     */
    private val cameraLock = Semaphore(1)
    /**
     * Rejects overlapping takePicture calls. It returns to idle only when the wrapped listener
     * receives a saved or error callback.
     */
    private var takePictureState = TAKE_PICTURE_IDLE
    /**
     * JPEG quality passed to saveJpeg.
     */
    var jpegQuality = 100

    /**
     * The touch listener is installed during construction, before open(). Events that arrive
     * before the background thread exists are only used for tap tracking, and the tap post is
     * skipped because handler is null.
     */
    init {
        cameraView!!.setOnTouchListener { _, event ->
            val handler = backgroundHandler
            if (handler != null) {
                // The handler runs later, so a copy is posted. The copy is recycled after
                // handlePinchZoom, or straight away if the post is rejected.
                val copy = MotionEvent.obtain(event)
                if (!handler.post { handlePinchZoom(copy); copy.recycle() }) {
                    copy.recycle()
                }
            }
            // Tap detection runs on the UI thread, while every event also goes to pinch handling.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> isSingleTouch = true
                MotionEvent.ACTION_UP -> if (isSingleTouch) {
                    val touchX = event.x
                    val touchY = event.y
                    // Only the coordinates are captured; the focus regions are computed on the
                    // background thread.
                    handler?.post { handleTapToFocus(touchX, touchY) }
                }
                MotionEvent.ACTION_POINTER_DOWN -> isSingleTouch = false
            }
            // Returning true consumes every touch on the view.
            true
        }
    }

    /**
     * 对焦锁定状态处理
     */
    private fun handleAfState(result: CaptureResult) {
        // Runs for each result while waiting for the focus lock. A null AF state captures at once.
        // Either locked state moves on to the AE check. Any other state waits until 2000 ms have
        // passed since lockFocus.
        LgCameraLog.log.info("LgCameraDevice", "capturePicture")
        val afState = result.get(CaptureResult.CONTROL_AF_STATE)
        if (afState == null) {
            LgCameraLog.log.info("LgCameraDevice", "WAITING_LOCK， afState == null")
            captureStillPicture()
        } else if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState ||
            CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState
        ) {
            // AE already converged, or not reported, so no precapture sequence is needed.
            val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
            if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                LgCameraLog.log.info(
                    "LgCameraDevice",
                    "WAITING_LOCK， afState == CONTROL_AE_STATE_CONVERGED"
                )
                captureStillPicture()
            } else {
                try {
                    LgCameraLog.log.info(
                        "LgCameraDevice",
                        "WAITING_LOCK， trigger AE sequence aeState:$aeState"
                    )

                    // When Build.PRODUCT is "venus" the trigger is not set, but the state still
                    // moves to STATE_WAITING_PRECAPTURE. From then on the reported AE state and
                    // the timeout decide when to capture.
                    if(!isVenus()) {
                        // The START trigger stays on previewRequestBuilder until
                        // applyCaptureSettings resets it to idle.
                        previewRequestBuilder!!.set(
                            CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                            CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START
                        )
                    }

                    // Set before the capture is submitted, so the first result for this request is
                    // handled by the precapture branch.
                    captureState = STATE_WAITING_PRECAPTURE
                    captureSession!!.capture(
                        previewRequestBuilder!!.build(),
                        captureCallback, backgroundHandler
                    )
                } catch (e: CameraAccessException) {
                    LgCameraLog.log.error(e)
                    // Returning to preview stops later results from advancing the state machine.
                    // onPictureError also returns takePictureState to idle through the wrapper.
                    captureState = STATE_PREVIEW
                    pictureListener?.onPictureError("访问相机失败")
                }
            }
        } else if (System.currentTimeMillis() - captureStartTime > TIMEOUT_MS) {
            LgCameraLog.log.info("LgCameraDevice", "WAITING_LOCK， auto-focus timeout")
            captureStillPicture()
        }
    }

    /**
     * 拍照
     */
    private fun captureStillPicture() {
        // Builds a STILL_CAPTURE request that targets only the ImageReader. The image itself
        // arrives in the reader's listener, which saves and reports it. Each failure branch here
        // reports through pictureListener, which frees takePictureState.
        LgCameraLog.log.info("LgCameraDevice", "captureStillPicture")
        try {
            if (cameraDevice != null) {
                // 取消延迟的预览恢复任务
                if (backgroundHandler != null) {
                    // Stops a pending focus reset from replacing the preview request while the
                    // capture is in flight.
                    backgroundHandler!!.removeCallbacks(resetFocusRunnable)
                } else {
                    // Ensures backgroundHandler is non-null before it is passed as the callback
                    // handler below.
                    startBackgroundThread()
                }

                // 建立拍照请求，并添加拍照 surface
                val captureBuilder: CaptureRequest.Builder =
                    cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
                captureBuilder.addTarget(imageReader!!.surface)
                // This also sets captureState to STATE_PREVIEW, which ends any waiting state.
                applyCaptureSettings(captureBuilder)

                //添加图片缩放
                if (zoomRect != null) {
                    // Keeps the still crop the same as the current pinch zoom.
                    captureBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomRect)
                }

                // The request asks for no rotation; saveJpeg later applies jpegOrientation to the
                // saved file.
                captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, 0)

                if (captureSession != null) {
                    captureSession!!.capture(
                        captureBuilder.build(),
                        object : CameraCaptureSession.CaptureCallback() {
                            override fun onCaptureCompleted(
                                session: CameraCaptureSession,
                                request: CaptureRequest,
                                result: TotalCaptureResult
                            ) {
                                LgCameraLog.log.info(
                                    "LgCameraDevice",
                                    "Take picture onCaptureCompleted"
                                )
                                // Restores the repeating preview. applyCaptureSettings clears the
                                // AF and precapture triggers there.
                                updatePreview()
                            }

                            override fun onCaptureFailed(
                                session: CameraCaptureSession,
                                request: CaptureRequest,
                                failure: CaptureFailure
                            ) {
                                pictureListener?.onPictureError("拍照失败")
                                LgCameraLog.log.error("LgCameraDevice", "Take picture failed")
                                updatePreview()
                            }
                        },
                        backgroundHandler
                    )
                } else {
                    pictureListener?.onPictureError("相机准备中，请稍后再试")
                }
            } else {
                pictureListener?.onPictureError("相机已关闭")
            }
        } catch (ex: Exception) {
            LgCameraLog.log.error(ex)
            pictureListener?.onPictureError("访问相机失败")
        }
    }

    /**
     * 锁定对焦
     */
    private fun lockFocus() {
        // Starts the timeout clock for the whole focus and exposure sequence. Results from this
        // single capture reach handleAfState through captureCallback.
        captureStartTime = System.currentTimeMillis()
        try {
            previewRequestBuilder!!.set(
                CaptureRequest.CONTROL_AF_TRIGGER,
                CameraMetadata.CONTROL_AF_TRIGGER_START
            )
            // Set before submitting, so the first result is already evaluated as a focus wait.
            captureState = STATE_WAITING_LOCK
            if (captureSession != null) {
                captureSession!!.capture(
                    previewRequestBuilder!!.build(),
                    captureCallback, backgroundHandler
                )
            } else {
                LgCameraLog.log.info("LgCameraDevice", "captureSession is closed")
                // The error callback also returns takePictureState to idle.
                pictureListener?.onPictureError("相机准备中，请稍后再试")
            }
        } catch (e: CameraAccessException) {
            LgCameraLog.log.error(e)
            pictureListener?.onPictureError("访问相机失败")
        }
    }

    /**
     * 关闭相机
     */
    private fun closeCameraDevice() {
        // Teardown proceeds even when tryAcquire times out; acquired records whether a permit was
        // obtained so that only a granted permit is released. The session, device and reader are
        // closed before the background thread is stopped.
        var acquired = false
        try {
            // Removed while the handler still exists, before stopBackgroundThread clears it.
            backgroundHandler?.removeCallbacks(resetFocusRunnable)
            acquired = cameraLock.tryAcquire(3000, TimeUnit.MILLISECONDS)
            if (captureSession != null) {
                captureSession!!.close()
                captureSession = null
            }
            if (cameraDevice != null) {
                cameraDevice!!.close()
                cameraDevice = null
            }
            if (imageReader != null) {
                imageReader!!.close()
                imageReader = null
            }
            stopBackgroundThread()
            // open() enables the listener again on the next start.
            setOrientationListenerEnabled(false)
        } catch (e: InterruptedException) {
            LgCameraLog.log.warn(
                "LgCameraDevice",
                "Interrupted while trying to lock camera closing."
            )
        } finally {
            if (acquired) {
                cameraLock.release()
            }
        }
    }

    /**
     * 实际配置闪关模式
     */
    private fun applyFlashMode(captureBuilder: CaptureRequest.Builder) {
        // Maps FLASH_* onto the AE mode and FLASH_MODE. FLASH_TORCH keeps plain auto-exposure
        // while the torch stays lit. An unknown value is only logged, but the AF trigger is still
        // set to idle. With flashSupported false, nothing is set, including the AF trigger.
        LgCameraLog.log.info("LgCameraDevice", "Flash mode = $flashMode")
        if (flashSupported) {
            when (flashMode) {
                FLASH_ON -> {
                    captureBuilder.set(
                        CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH
                    )
                    captureBuilder.set(
                        CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_SINGLE
                    )
                }
                FLASH_AUTO -> {
                    captureBuilder.set(
                        CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
                    )
                    captureBuilder.set(
                        CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_SINGLE
                    )
                }
                FLASH_OFF -> {
                    captureBuilder.set(
                        CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON
                    )
                    captureBuilder.set(
                        CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_OFF
                    )
                }
                FLASH_TORCH -> {
                    captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
                    captureBuilder.set(
                        CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_TORCH
                    )
                }
                else -> LgCameraLog.log.error("LgCameraDevice", "Invalid flash mode")
            }
            // Turn off AF trigger
            captureBuilder.set(
                CaptureRequest.CONTROL_AF_TRIGGER,
                CaptureRequest.CONTROL_AF_TRIGGER_IDLE
            )
        }
    }

    /**
     * 设置拍照的配置
     */
    private fun applyCaptureSettings(captureBuilder: CaptureRequest.Builder) {
        // Used for both the preview builder (from updatePreview) and the still builder. It resets
        // captureState to preview and clears both triggers so that a trigger left by lockFocus,
        // handleAfState or tap-to-focus is not repeated. It also restores continuous AF after
        // tap-to-focus switched to AUTO.
        captureState = STATE_PREVIEW
        captureBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)

        // 连续自动对焦
        captureBuilder.set(
            CaptureRequest.CONTROL_AF_MODE,
            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
        )

        // 自动反频闪
        captureBuilder.set(
            CaptureRequest.CONTROL_AE_ANTIBANDING_MODE,
            CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_AUTO
        )

        captureBuilder.set(
            CaptureRequest.CONTROL_AF_TRIGGER,
            CaptureRequest.CONTROL_AF_TRIGGER_IDLE
        )
        captureBuilder.set(
            CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
            CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE
        )
        // Applied last, so the flash's AE mode overrides any AE mode set earlier on the builder.
        applyFlashMode(captureBuilder)
    }

    /**
     * 配置预览模式，将Texture view 与 camera device 绑定
     * 相机设备创建成功以后，得到CameraSession，走到下面 onConfigured 的方法
     */
    private fun createPreviewSession() {
        // Called from onOpened while cameraLock is held. The permit is released on exactly one
        // path: onConfigured, onConfigureFailed, a missing texture, or an exception.
        try {
            // The texture buffer is sized to previewSize so it matches the chosen output size.
            val texture = cameraView!!.surfaceTexture
            if (texture != null) {
                // 将预览大小作为 buffer 的默认大小
                texture.setDefaultBufferSize(
                    previewSize!!.width,
                    previewSize!!.height
                )
                val surface = Surface(texture)
                previewRequestBuilder =
                    cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                previewRequestBuilder!!.addTarget(surface)
                // In MODE_PREVIEW the repeating request also feeds the ImageReader, so each
                // preview frame reaches onPreviewFrame. In MODE_PICTURE the reader receives only
                // still captures.
                if (captureMode == MODE_PREVIEW) {
                    previewRequestBuilder!!.addTarget(imageReader!!.surface)
                }

                // 建立关联 surface 的预览会话
                val surfaces = arrayOf(surface, imageReader!!.surface)
                // The reader surface is a session output in both modes, because
                // captureStillPicture targets it.
                cameraDevice!!.createCaptureSession(
                    listOf(*surfaces),
                    object : CameraCaptureSession.StateCallback() {
                        override fun onConfigured(session: CameraCaptureSession) {
                            LgCameraLog.log.info("LgCameraDevice", "Capture session onConfigured")
                            // 相机已关闭
                            if (cameraDevice == null) {
                                // closeCameraDevice may have run during configuration. In that
                                // case the session is not stored and only the permit is released.
                                cameraLock.release()
                                return
                            }
                            captureSession = session
                            updatePreview()
                            cameraLock.release()
                        }

                        override fun onConfigureFailed(session: CameraCaptureSession) {
                            LgCameraLog.log.error("LgCameraDevice", "onConfigureFailed")
                            reportError(ERROR_OPEN_FAILED)
                            cameraLock.release()
                        }
                    }, backgroundHandler
                )
            } else {
                cameraLock.release()
                LgCameraLog.log.info("LgCameraDevice", "TextureView destroyed")
            }
        } catch (ex: Exception) {
            cameraLock.release()
            LgCameraLog.log.error(ex)
            reportError(ERROR_OPEN_FAILED)
        }
    }

    /**
     * The listener is created once, on first use, and only enabled or disabled after that.
     */
    private fun setOrientationListenerEnabled(enabled: Boolean) {
        if (orientationListener == null) {
            orientationListener = object : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
                override fun onOrientationChanged(orientation: Int) {
                    // Unknown orientation is skipped, so jpegOrientation keeps its last value.
                    if (orientation == ORIENTATION_UNKNOWN) return
                    // 取最接近的 90 度倍数
                    val rounded = ((orientation + 45) / 90 * 90) % 360
                    // Rounding examples: 44 gives (89/90)*90 = 0, 46 gives 90, and 350 gives
                    // 395/90*90 = 360, which % 360 makes 0.
                    if (rounded != jpegOrientation) {
                        jpegOrientation = rounded
                    }
                }
            }
        }
        // When the device cannot detect orientation, the listener is never enabled and
        // jpegOrientation stays at 0.
        if (orientationListener!!.canDetectOrientation()) {
            if (enabled) {
                orientationListener!!.enable()
            } else {
                orientationListener!!.disable()
            }
        }
    }

    /**
     * 利用触摸将对焦区域传递过来
     */
    private fun handleTapToFocus(touchX: Float, touchY: Float) {
        // 相机 Session 尚未打开
        if (captureSession == null) {
            // Runs on the background thread with coordinates from the view.
            LgCameraLog.log.info("LgCameraDevice", "handleFocus, captureSession is null")
            return
        }
        // Cancels an earlier reset so that the new focus point holds for the full delay.
        backgroundHandler!!.removeCallbacks(resetFocusRunnable)
        // Any capture sequence waiting on results stops advancing, because process ignores
        // STATE_PREVIEW.
        captureState = STATE_PREVIEW

        // The two metering calls differ only in the final flag, which gives separate AF and AE
        // rectangles for the same touch point.
        val displayRect = Rect(0, 0, cameraView!!.width, cameraView.height)
        val afRegion = FocusUtil.buildMeteringRectangle(
            characteristics!!,
            displayRect, touchX, touchY, false
        )
        val aeRegion = FocusUtil.buildMeteringRectangle(
            characteristics!!,
            displayRect, touchX, touchY, true
        )
        LgCameraLog.log.info(
            "LgCameraDevice",
            "handleFocus touch point: x = $touchX y = $touchY"
        )
        LgCameraLog.log.info("LgCameraDevice", "handleFocus focus rect: $afRegion")
        // Switches from continuous AF to AUTO, where an AF trigger starts a single scan.
        // updatePreview later restores continuous mode.
        previewRequestBuilder!!.set(
            CaptureRequest.CONTROL_AF_MODE,
            CaptureRequest.CONTROL_AF_MODE_AUTO
        )
        previewRequestBuilder!!.set(
            CaptureRequest.CONTROL_MODE,
            CaptureRequest.CONTROL_MODE_AUTO
        )
        previewRequestBuilder!!.set(CaptureRequest.CONTROL_AF_REGIONS, arrayOf(afRegion))
        previewRequestBuilder!!.set(CaptureRequest.CONTROL_AE_REGIONS, arrayOf(aeRegion))
        previewRequestBuilder!!.set(
            CaptureRequest.CONTROL_AF_TRIGGER,
            CaptureRequest.CONTROL_AF_TRIGGER_IDLE
        )
        applyFlashMode(previewRequestBuilder!!)

        // 将触摸聚焦区域作为一个带有对焦触发开始的常规请求：
        try {
            if (captureSession != null) {
                // The repeating request is installed with the trigger idle, and then one capture
                // carries START, so the trigger fires once rather than on every frame.
                // updatePreview does not clear the AF and AE regions, so they stay in later
                // requests.
                captureSession!!.setRepeatingRequest(
                    previewRequestBuilder!!.build(), captureCallback,
                    backgroundHandler
                )
                previewRequestBuilder!!.set(
                    CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_START
                )
                captureSession!!.capture(
                    previewRequestBuilder!!.build(),
                    object : CameraCaptureSession.CaptureCallback() {
                        override fun onCaptureCompleted(
                            session: CameraCaptureSession, request: CaptureRequest,
                            result: TotalCaptureResult
                        ) {
                            super.onCaptureCompleted(session, request, result)
                            LgCameraLog.log.info("LgCameraDevice", "Handle focus completed")
                            // After FOCUS_RESET_DELAY_MS (4000 ms), resetFocusRunnable calls
                            // updatePreview to return to continuous AF.
                            backgroundHandler!!.postDelayed(
                                resetFocusRunnable,
                                FOCUS_RESET_DELAY_MS.toLong()
                            )
                        }

                        override fun onCaptureFailed(
                            session: CameraCaptureSession, request: CaptureRequest,
                            failure: CaptureFailure
                        ) {
                            super.onCaptureFailed(session, request, failure)
                            // 对焦失败，恢复常规预览
                            LgCameraLog.log.info("LgCameraDevice", "Handle focus failed")
                            updatePreview()
                        }
                    }, backgroundHandler
                )
            }
        } catch (ex: CameraAccessException) {
            LgCameraLog.log.error(ex)
            reportError(ERROR_OPEN_FAILED)
        }
    }

    /**
     * ### [双指缩放]
     * 将双指缩放处理的数据给进行传递
     */
    private fun handlePinchZoom(event: MotionEvent) {
        // 相机 Session 尚未打开
        if (captureSession == null) {
            // Runs on the background thread with a copied event.
            LgCameraLog.log.info("LgCameraDevice", "handleZoom, captureSession is null")
            return
        }
        // Any event other than a multi-finger move clears the baseline, so the next two-finger
        // move only records a distance.
        if (event.action != MotionEvent.ACTION_MOVE || event.pointerCount <= 1) {
            lastPinchDistance = null
            return
        }
        if (activity == null) {
            return
        }
        // Cancels the pending focus reset, since this method sends its own preview update below.
        backgroundHandler!!.removeCallbacks(resetFocusRunnable)

        // 双指距离
        val pinchDist = Camera2Util.getPinchDistance(event, activity.resources.displayMetrics.density)
        // The first move of a pinch only stores the distance. Later moves turn the change in
        // distance into a zoom step.
        if (lastPinchDistance != null) {
            // 获取相机支持的最大缩放系数
            val maxZoom = min(
                MAX_ZOOM,
                NumberUtil.safeFloat(
                    characteristics!!.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
                )
            )
            // With ZOOM_SENSITIVITY at 0.0005, a distance change of 200 gives a step of 0.1, so
            // 1.5 becomes 1.6. The result is clamped to between 1.0 and the smaller of 8 and the
            // device's maximum.
            val stepSize = ZOOM_SENSITIVITY * (pinchDist - lastPinchDistance!!)
            zoomFactor = min(maxZoom, max(1.0f, zoomFactor + stepSize))
            LgCameraLog.log.info("LgCameraDevice", "Zoom : $zoomFactor")

            // 传感器有效区域
            val sensor = characteristics!!.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
                ?: return

            // 设置成裁剪块区
            val deltaX = sensor.width() * (1f - 1f / zoomFactor)
            val deltaY = sensor.height() * (1f - 1f / zoomFactor)
            val offsetX = (deltaX / 2).toInt()
            val offsetY = (deltaY / 2).toInt()
            zoomRect = Rect(
                offsetX, offsetY,
                sensor.width() - offsetX, sensor.height() - offsetY
            )
            LgCameraLog.log.info("LgCameraDevice", "zoomRect : $zoomRect")
            // The crop is sent by updatePreview below, and captureStillPicture reads zoomRect for
            // stills.
            previewRequestBuilder!!.set(CaptureRequest.SCALER_CROP_REGION, zoomRect)
        }
        // updatePreview is called on every accepted move, including the first one that only
        // records a baseline.
        lastPinchDistance = pinchDist
        updatePreview()
    }

    /**
     * Only compares Build.PRODUCT to the literal "venus".
     */
    private fun isVenus(): Boolean {
        return Build.PRODUCT != null && Build.PRODUCT == "venus"
    }

    /**
     * The permission check comes before the lock, so a denial never takes the permit. After a
     * successful tryAcquire, the permit is released by the open or session callbacks or by the
     * catch blocks.
     */
    private fun openCameraInternal() {
        if (ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            reportError(ERROR_PERMISSION_DENIED)
            LgCameraLog.log.error("LgCameraDevice", "Camera permission denied")
            return
        }
        try {
            // 获取相机服务，打开相机设备
            LgCameraLog.log.info("LgCameraDevice", "Trying to acquire camera lock...")
            // Gives up if another open or close keeps the permit for longer than 2000 ms.
            if (!cameraLock.tryAcquire(TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                reportError(ERROR_OPEN_FAILED)
                LgCameraLog.log.error(
                    "LgCameraDevice",
                    "Time out waiting to lock camera opening."
                )
                return
            }

            // 选择相机配置
            val cameraManager =
                activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            characteristics = cameraManager.getCameraCharacteristics(cameraId)
            val map = characteristics!!.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
            ) ?: throw RuntimeException("Invalid stream map")

            // 拍照使用 JPEG，预览使用 YUV_420_888
            val imageFormat =
                if (captureMode == MODE_PICTURE) ImageFormat.JPEG else ImageFormat.YUV_420_888

            // 最终采用图片分辨率
            val pictureSizes =
                map.getOutputSizes(imageFormat)
            // Chosen from the outputs for the selected format, capped at 2400x1080. A null result
            // falls back to the requested size.
            val pictureSize = Camera2Util.chooseOptimalSize(
                pictureSizes,
                requestedPictureWidth,
                requestedPictureHeight,
                MAX_PICTURE_WIDTH,
                MAX_PICTURE_HEIGHT
            )
            if (pictureSize == null) {
                pictureWidth = requestedPictureWidth
                pictureHeight = requestedPictureHeight
            } else {
                pictureWidth = pictureSize.width
                pictureHeight = pictureSize.height
            }
            LgCameraLog.log.info(
                "LgCameraDevice",
                "Req picture size: " + requestedPictureWidth + "x" + requestedPictureHeight
            )
            LgCameraLog.log.info("LgCameraDevice", "Real picture size : $pictureSize")
            // The reader can hold at most 2 images at once.
            imageReader = ImageReader.newInstance(
                pictureWidth, pictureHeight, imageFormat, 2 /*最大的 images num*/
            )
            // Runs on backgroundHandler. In picture mode it saves the JPEG with jpegOrientation,
            // mirrored and jpegQuality, then reports the path. In preview mode acquireLatestImage
            // drops older queued frames, and the image is closed as soon as the listener returns.
            imageReader!!.setOnImageAvailableListener({ reader ->
                // 拍照模式
                if (captureMode == MODE_PICTURE) {
                    LgCameraLog.log.info("LgCameraDevice", "onImageAvailable")
                    val newFile = Camera2Util.createImageFile()
                    if (newFile == null) {
                        LgCameraLog.log.error(
                            "LgCameraDevice",
                            "Error creating media file, check storage permissions"
                        )
                        pictureListener?.onPictureError("文件创建失败")
                    } else {
                        BitmapUtil.saveJpeg(
                            Camera2Util.readImageBytes(reader),
                            newFile.absolutePath,
                            jpegOrientation,
                            mirrored,
                            jpegQuality
                        )
                        LgCameraLog.log.info(
                            "LgCameraDevice",
                            "Saved to path..." + newFile.absolutePath
                        )

                        val listener = pictureListener
                        listener?.onPictureSaved(
                            newFile.absolutePath,
                            jpegOrientation
                        )
                    }
                } else { // 用于预览采集流
                    if (previewListener != null) {
                        val image = reader.acquireLatestImage()
                        if (image != null) {
                            previewListener.onPreviewFrame(
                                image,
                                (jpegOrientation + 90) % 360
                            )
                            image.close()
                        }
                    }
                }
            }, backgroundHandler)
            // When the display rotation and sensor orientation swap the axes, the requested
            // preview dimensions are swapped before matching. For example, 1080x1920 becomes
            // 1920x1080.
            val displayRotation = activity.windowManager.defaultDisplay.rotation
            sensorOrientation =
                NumberUtil.safeInt(characteristics!!.get(CameraCharacteristics.SENSOR_ORIENTATION))
            val aspectRatioSwapped = Camera2Util.isAspectRatioSwapped(displayRotation, sensorOrientation)
            val previewWidth = requestedPreviewWidth
            val previewHeight = requestedPreviewHeight
            val swappedPreviewWidth: Int
            val swappedPreviewHeight: Int
            if (aspectRatioSwapped) {
                swappedPreviewWidth = previewHeight
                swappedPreviewHeight = previewWidth
            } else {
                swappedPreviewWidth = previewWidth
                swappedPreviewHeight = previewHeight
            }

            // 获取预览输出尺寸，以便后续生成 session
            val outputSizes =
                map.getOutputSizes(SurfaceTexture::class.java)
            if (outputSizes == null) {
                reportError(ERROR_OPEN_FAILED)
                return
            }
            previewSize = Camera2Util.chooseOptimalSize(
                outputSizes,
                swappedPreviewWidth, swappedPreviewHeight, MAX_PREVIEW_WIDTH,
                MAX_PREVIEW_HEIGHT
            )
            LgCameraLog.log.info(
                "LgCameraDevice",
                "Req preview size: " + requestedPreviewWidth + "x" + requestedPreviewHeight
            )
            LgCameraLog.log.info("LgCameraDevice", "Real preview size : $previewSize")

            // 设置闪光灯 flash
            val available =
                characteristics!!.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
            // A null FLASH_INFO_AVAILABLE counts as no flash.
            flashSupported = available ?: false

            // 打开相机设备
            cameraManager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                override fun onOpened(device: CameraDevice) { // 当相机打开的时候，触发这个回调
                    // The texture may have been destroyed while the device was opening. In that
                    // case the device is closed and the permit released without building a
                    // session.
                    if (cameraView!!.isAvailable // texture view 可用的情况下开始 cameraDevice 配置
                    ) {
                        if (isAdjustTransform) {
                            configureTransform()
                        }
                        LgCameraLog.log.info(
                            "LgCameraDevice",
                            "Camera opened, try to create session"
                        )
                        // Assigned before createPreviewSession, which dereferences cameraDevice.
                        cameraDevice = device
                        createPreviewSession()
                    } else {
                        LgCameraLog.log.info(
                            "LgCameraDevice",
                            "Camera opened, cameraView destroyed"
                        )
                        device.close()
                        cameraLock.release()
                    }
                }

                // Releases the permit, then closes the stored device if one was already assigned.
                override fun onDisconnected(device: CameraDevice) {
                    LgCameraLog.log.info("LgCameraDevice", "Camera disconnected")
                    cameraLock.release()
                    if (cameraDevice != null) {
                        cameraDevice!!.close()
                        cameraDevice = null
                    }
                }

                // Closes the device passed in, even if it was never stored, and reports an open
                // failure.
                override fun onError(device: CameraDevice, error: Int) {
                    LgCameraLog.log.warn("LgCameraDevice", "Camera error")
                    cameraLock.release()
                    device.close()
                    cameraDevice = null
                    reportError(ERROR_OPEN_FAILED)
                }
            }, backgroundHandler)
        } catch (ex: CameraAccessException) {
            // Access failures after the lock release the permit and report an open failure.
            cameraLock.release()
            LgCameraLog.log.error(ex)
            reportError(ERROR_OPEN_FAILED)
        } catch (ex: InterruptedException) {
            LgCameraLog.log.error(
                "LgCameraDevice",
                "Interrupted while trying to lock camera opening."
            )
            cameraLock.release()
            reportError(ERROR_OPEN_FAILED)
        }
    }

    /**
     * Posts to the UI thread, which requires activity to be non-null whenever a listener is set.
     * The message argument is always null.
     */
    private fun dispatchError(errorCode: Int, ex: Exception?) {
        if (errorListener != null) {
            activity!!.runOnUiThread { errorListener?.onError2(errorCode, ex, null) }
        }
    }

    /**
     * Every caller in this class passes only an error code.
     */
    private fun reportError(errorCode: Int, exception: Exception? = null) {
        dispatchError(errorCode, exception)
    }

    /**
     * Creates a new thread on each call. open() calls it unconditionally, and captureStillPicture
     * calls it when no handler exists.
     */
    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("CameraBackground")
        backgroundThread!!.start()
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    /**
     * Requires previewRequestBuilder to have been built. It resets the builder's settings even
     * when the session or device is missing, and repeats the request only when both exist.
     */
    private fun updatePreview() {
        captureState = STATE_PREVIEW
        try {
            applyCaptureSettings(previewRequestBuilder!!)
            if (captureSession != null && cameraDevice != null) {
                captureSession!!.setRepeatingRequest(
                    previewRequestBuilder!!.build(), captureCallback,
                    backgroundHandler
                )
            }
        } catch (ex: CameraAccessException) {
            LgCameraLog.log.error(ex)
            reportError(ERROR_OPEN_FAILED)
        }
    }

    /**
     * quitSafely followed by join waits for the looper to exit. The fields are cleared only if the
     * join is not interrupted.
     */
    private fun stopBackgroundThread() {
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            LgCameraLog.log.error(e)
        }
    }

    /**
     * 设置预览方向和大小
     */
    private fun configureTransform() {
        // Acts only for ROTATION_90 and ROTATION_270. For other rotations no transform is set.
        // previewSize must already be chosen.
        if (cameraView == null || activity == null) {
            return
        }
        try {
            val matrix = Matrix()
            val previewWidth = cameraView.width
            val previewHeight = cameraView.height
            val displayRotation = activity.windowManager.defaultDisplay.rotation
            if (Surface.ROTATION_90 == displayRotation || Surface.ROTATION_270 == displayRotation) {
                val viewRect = RectF(
                    0f, 0f,
                    previewWidth.toFloat(), previewHeight.toFloat()
                )
                // The buffer rect uses previewSize with width and height swapped, to match a
                // landscape display.
                val bufferRect = RectF(
                    0f,
                    0f,
                    previewSize!!.height.toFloat(),
                    previewSize!!.width.toFloat()
                )
                val centerX = viewRect.centerX()
                val centerY = viewRect.centerY()
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
                // ROTATION_90 (value 1) gives 90 * (1 - 2) = -90 degrees, and ROTATION_270 (value
                // 3) gives +90.
                matrix.postRotate((90 * (displayRotation - 2)).toFloat(), centerX, centerY)
                // Rescales by the view-to-preview ratio around the view centre.
                matrix.postScale(
                    previewWidth.toFloat() / previewSize!!.width,
                    previewHeight.toFloat() / previewSize!!.height,
                    centerX,
                    centerY
                )
                cameraView.setTransform(matrix)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @Synchronized
    fun closeAsync() {
        LgCameraLog.log.info("LgCameraDevice", "Camera close begin")
        ThreadUtils.getInstance().scheduleNow {
            closeCameraDevice()
            LgCameraLog.log.info("LgCameraDevice", "Camera close end")
        }
    }

    /**
     * Blocks the caller for up to 3000 ms on the lock, plus the background thread join.
     */
    @Synchronized
    fun close() {
        closeCameraDevice()
    }

    /**
     * Applied at once through updatePreview when a session exists. Otherwise the value is used by
     * the next preview update or capture.
     */
    @Synchronized
    fun setFlashMode(flashMode: Int) {
        LgCameraLog.log.info("LgCameraDevice", "User config flash mode: $flashMode")
        this.flashMode = flashMode
        if (captureSession != null) {
            updatePreview()
        } else {
            LgCameraLog.log.info(
                "LgCameraDevice",
                "configFlashMode, captureSession is null"
            )
        }
    }

    /**
     * The background thread is started first, because openCameraInternal passes backgroundHandler
     * to the ImageReader and to openCamera.
     */
    @Synchronized
    fun open() {
        LgCameraLog.log.info("LgCameraDevice", "Camera open")

        // 开启另外一个线程、用于处理相机动作
        startBackgroundThread()

        //开启方向监听
        setOrientationListenerEnabled(true)

        // 当 texture view 可用的情况下，采用相机硬件进行获取数据
        if (cameraView!!.isAvailable) {
            LgCameraLog.log.info("LgCameraDevice", "TextureView available")
            ThreadUtils.getInstance().scheduleNow { // 那么就直接打开相机
                openCameraInternal()
            }
        } else {
            LgCameraLog.log.info("LgCameraDevice", "Set textureView listener")
            // Used only when the texture is not yet available. The camera opens from
            // onSurfaceTextureAvailable, and the size-change callback only logs.
            cameraView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    LgCameraLog.log.info("LgCameraDevice", "onSurfaceTextureAvailable")
                    ThreadUtils.getInstance().scheduleNow { openCameraInternal() }
                }

                // Returning false means the caller, not the view, is responsible for releasing the
                // SurfaceTexture.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    LgCameraLog.log.info("LgCameraDevice", "onSurfaceTextureDestroyed")
                    return false
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    LgCameraLog.log.info(
                        "LgCameraDevice",
                        "onSurfaceTextureSizeChanged: width = $width height = $height"
                    )
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
    }

    /**
     * Clears the listeners so later results are dropped. It does not close the camera.
     */
    @Synchronized
    fun release2() {
        LgCameraLog.log.info("LgCameraDevice", "Camera release")
        errorListener = null
        pictureListener = null
    }

    /**
     * Read only by openCameraInternal, so call before open().
     */
    fun setPictureSize(width: Int, height: Int) {
        requestedPictureWidth = width
        requestedPictureHeight = height
    }

    fun setPreviewSize(width: Int, height: Int) {
        requestedPreviewWidth = width
        requestedPreviewHeight = height
    }

    /**
     * Errors are delivered on the UI thread through dispatchError.
     */
    fun setOnErrorListener(listener: OnErrorListener?) {
        errorListener = listener
    }

    /**
     * Rejects a call while a capture is busy or before the session builder exists. The wrapper
     * posts results to the main thread and sets takePictureState back to idle on the callback's
     * thread.
     */
    @Synchronized
    fun takePicture(listener: OnPictureTakenListener?) {
        LgCameraLog.log.info("LgCameraDevice", "takePicture")
        if (takePictureState == TAKE_PICTURE_BUSY) {
            listener?.onPictureError("拍照中，请稍后再试")
            return
        }
        if (previewRequestBuilder == null) {
            listener?.onPictureError("相机准备中，请稍后再试")
            return
        }
        takePictureState = TAKE_PICTURE_BUSY
        pictureListener = object : OnPictureTakenListener {
            override fun onPictureSaved(filePath: String, orientation: Int) {
                if (listener != null) {
                    ThreadUtils.getInstance().postToMain {
                        listener.onPictureSaved(
                            filePath,
                            orientation
                        )
                    }
                }
                takePictureState = TAKE_PICTURE_IDLE
            }

            override fun onPictureError(error: String?) {
                if (listener != null) {
                    ThreadUtils.getInstance().postToMain { listener.onPictureError(error) }
                }
                takePictureState = TAKE_PICTURE_IDLE
            }
        }
        //去掉预拍照过程、直接拍照
        if (flashMode == FLASH_OFF || flashMode == FLASH_TORCH) {
            captureStillPicture()
        } else {
            lockFocus()
        }
    }

    /**
     * The image is closed right after onPreviewFrame returns, so it is valid only during the call.
     */
    interface OnPreviewListener {
        fun onPreviewFrame(image: Image?, rotation: Int)
    }

    /**
     * Callbacks from takePicture's wrapper arrive on the main thread.
     */
    interface OnPictureTakenListener {
        fun onPictureSaved(filePath: String, orientation: Int)
        fun onPictureError(error: String?)
    }

    /**
     * Receives ERROR_PERMISSION_DENIED or ERROR_OPEN_FAILED; the message is always null here.
     */
    interface OnErrorListener {
        fun onError2(errorCode: Int, ex: Exception?, message: String?)
    }

    companion object {
        private const val TAG = "LgCameraDevice"

        // 图片最大尺寸
        private const val MAX_PICTURE_WIDTH = 2400
        private const val MAX_PICTURE_HEIGHT = 1080

        // 预览最大尺寸
        private const val MAX_PREVIEW_WIDTH = 2400
        private const val MAX_PREVIEW_HEIGHT = 1080

        const val FLASH_AUTO = 0
        const val FLASH_ON = 1
        const val FLASH_OFF = 2
        const val FLASH_TORCH = 3

        const val MODE_PICTURE = 0
        const val MODE_PREVIEW = 1

        /**
         * 0.5 / 1000 = 0.0005 zoom per unit of pinch-distance change.
         */
        private const val ZOOM_SENSITIVITY = 0.5f / 1000 // 双指缩放敏感度
        private const val MAX_ZOOM = 8.0f // 最大缩放为 8 倍
        /**
         * Used both as the camera-lock wait in openCameraInternal and as the focus and exposure
         * budget.
         */
        private const val TIMEOUT_MS = 2000L // 等待超时时间
        /**
         * Delay in ms before tap-to-focus returns to continuous focus.
         */
        private const val FOCUS_RESET_DELAY_MS = 4000

        // 采取照片的状态标识
        private const val STATE_PREVIEW = 0 // 常规预览期间
        private const val STATE_WAITING_LOCK = 1 // 等待聚焦期间
        private const val STATE_WAITING_PRECAPTURE = 2 // 等待进入预拍照
        private const val STATE_WAITING_NON_PRECAPTURE = 3 // 等待预拍照结束

        // 拍照流程状态
        private const val TAKE_PICTURE_IDLE = 1
        private const val TAKE_PICTURE_BUSY = 2

        /**
         * Error codes passed to OnErrorListener.onError2.
         */
        private const val ERROR_PERMISSION_DENIED = 0
        private const val ERROR_OPEN_FAILED = 1
    }
}
