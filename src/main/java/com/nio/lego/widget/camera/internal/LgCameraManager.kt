/*
 * Opens a camera by lens direction. createCameraDevice checks the CAMERA permission, walks the ids
 * from CameraManager and takes the first whose LENS_FACING matches the requested FACING_ constant.
 * It wraps that id in an LgCameraDevice together with a mode and an optional preview listener. The
 * two public entry points differ only in that mode: 0 without a preview callback and 1 with one. A
 * missing permission, no matching camera or a CameraAccessException all end in null rather than an
 * exception.
 */
package com.nio.lego.widget.camera.internal

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.core.content.ContextCompat
import com.nio.lego.widget.camera.LgCameraLog

internal object LgCameraManager {
    private const val logTag = "NioCameraManager"

    /**
     * Back camera, matched against [CameraCharacteristics.LENS_FACING_BACK]
     */
    const val FACING_BACK = 0

    /**
     * Front camera, matched against [CameraCharacteristics.LENS_FACING_FRONT]
     */
    const val FACING_FRONT = 1

    /**
     * External camera, matched against [CameraCharacteristics.LENS_FACING_EXTERNAL]
     */
    const val FACING_EXTERNAL = 2

    /**
     * 打开相机
     *
     * @param activity        所在Activity
     * @param cameraFacing    前置Or后置
     * @param cameraView      显示预览的UI
     * @param cameraMode      相机模式
     * @param previewListener 预览回调
     * @return [LgCameraDevice] 相机实例，无权限或未找到摄像头时为null
     */
    private fun createCameraDevice(
        activity: Activity,
        cameraFacing: Int,
        cameraView: LgCameraView,
        cameraMode: Int,
        previewListener: LgCameraDevice.OnPreviewListener?
    ): LgCameraDevice? {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            LgCameraLog.log.warn(logTag, "Camera permission denied")
            return null
        }

        var cameraDevice: LgCameraDevice? = null
        val cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        var selectCameraId: String? = null

        try {
            // Ids are scanned in the order the system lists them, so with several cameras of one
            // facing the earliest listed wins.
            for (cameraId in cameraManager.cameraIdList) {
                val characteristics = cameraManager.getCameraCharacteristics(cameraId)

                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)

                // Cameras that do not report a lens facing are skipped.
                if (facing != null) {
                    // Any other
                    // value matches no camera and yields null.
                    if (cameraFacing == FACING_BACK && facing == CameraCharacteristics.LENS_FACING_BACK
                        || cameraFacing == FACING_FRONT && facing == CameraCharacteristics.LENS_FACING_FRONT
                        || cameraFacing == FACING_EXTERNAL && facing == CameraCharacteristics.LENS_FACING_EXTERNAL
                    ) {
                        selectCameraId = cameraId
                        break
                    }
                }
            }
        } catch (e: CameraAccessException) {
            // The search stops at the error. Since an id is only set right before break, the
            // result is then null.
            LgCameraLog.log.error(e)
        }

        selectCameraId?.let {
            cameraDevice = LgCameraDevice(activity, it, cameraView, cameraMode, previewListener)
        }

        return cameraDevice
    }

    /**
     * 打开相机，不支持预览回调
     */
    fun openCamera(activity: Activity, cameraFamiliar: Int, cameraView: LgCameraView): LgCameraDevice? {
        return createCameraDevice(activity, cameraFamiliar, cameraView, 0, null)
    }

    /**
     * 传入preview实例则支持预览回调，不传（即null）则不支持回调
     */
    fun openCameraWithPreview(
        activity: Activity,
        cameraFamiliar: Int,
        cameraView: LgCameraView,
        previewListener: LgCameraDevice.OnPreviewListener?
    ): LgCameraDevice? {
        // Mode 1 is passed even when the listener is null.
        return createCameraDevice(activity, cameraFamiliar, cameraView, 1, previewListener)
    }

    /**
     * The same permission test createCameraDevice runs, so callers can check it before opening.
     */
    fun cameraPermissionEnabled(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    @SuppressLint("UnsupportedChromeOsCameraSystemFeature")
    fun hasCameraFeature(context: Context): Boolean {
        // FEATURE_CAMERA reports a camera facing away from the screen, so a device with only a
        // front camera returns false.
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
    }
}
