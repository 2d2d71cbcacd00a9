/*
 * Launches LgCameraActivity after asking for camera permission, plus storage permissions on
 * Android 10 and below. State reaches the camera screen either as an intent extra or through
 * fields on this singleton. The callback-based starters store requestId, maxCount and callback on
 * the object, so only the latest launch's values are held. The for-result starters set only
 * requestId and rely on onActivityResult, where getSelectionPaths reads the returned Uri list.
 * Activity launches run directly when there is no permission engine; fragment launches do nothing
 * in that case.
 */
package com.nio.lego.widget.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.fragment.app.Fragment

import com.nio.lego.lib.bocote.LgLog
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.core.permission.LgPermissionOptions
import com.nio.lego.lib.core.permission.PermissionEngine

object LgCamera {
    /**
     * Only the callback-based starters set this; the for-result starters leave any earlier value
     * in place.
     */
    var callback: CameraCallback? = null
    /**
     * Each starter overwrites this once permission is granted; the for-result starters store their
     * Int request code widened to Long.
     */
    var requestId: Long = 0
    var maxCount: Int = 0

    /**
     * A null logger is ignored and the current one is kept.
     */
    fun setLogger(logger: LgLog?) {
        logger ?: return
        LgCameraLog.log = logger
    }


    // Without a permission engine the action runs directly
    private fun requestPermissionsWithActivity(activity: Activity, action: () -> Unit) {
        val permissionEngine: PermissionEngine = AppEngines.permissionEngine ?: run {
            action.invoke()
            return
        }
        // The action runs only on a granted result; a denial starts nothing and leaves the fields
        // as they were.
        permissionEngine.askLgPermission(activity,
            this.getPermissions(),
            { permission, isGranted ->
                if (isGranted) {
                    action.invoke()
                }
            },
            null, null, LgPermissionOptions().configure(showRationale = true))
    }


    fun startCameraActivity(
        activity: Activity,
        maxCount: Int,
        requestId: Long,
        callback: CameraCallback?,
    ) {
        requestPermissionsWithActivity(activity) {
            val intent = Intent(activity, LgCameraActivity::class.java)
            this@LgCamera.requestId = requestId
            this@LgCamera.maxCount = maxCount
            this@LgCamera.callback = callback
            activity.startActivity(intent)
        }
    }

    /**
     * 适合于 Activity 将控制判断权交给业务侧
     */
    fun startCameraActivityWithWaterMark(
        activity: Activity,
        maxCount: Int,
        requestId: Long,
        callback: CameraCallback?,
        enableWaterMark: Boolean,
    ) {
        requestPermissionsWithActivity(activity) {
            val intent = Intent(activity, LgCameraActivity::class.java)
            // Only the watermark starters put this extra; the plain starters send none.
            intent.apply {
                putExtra(KEY_CAMERA_WATER_MARK_ENABLE, enableWaterMark)
            }
            this@LgCamera.requestId = requestId
            this@LgCamera.maxCount = maxCount
            this@LgCamera.callback = callback
            activity.startActivity(intent)
        }
    }

    /**
     * This sets requestId but not maxCount or callback, which keep their values from any earlier
     * callback-based launch. The outcome returns through onActivityResult with this request code.
     */
    fun startCameraActivityForResult(activity: Activity, requestId: Int) {
        requestPermissionsWithActivity(activity) {
            val intent = Intent(activity, LgCameraActivity::class.java)
            this@LgCamera.requestId = requestId.toLong()
            activity.startActivityForResult(intent, requestId)
        }
    }

    /**
     * 适合于 ActivityForResult 将控制判断权交给业务侧
     */
    fun startCameraActivityForResultWithWaterMark(
        activity: Activity,
        requestId: Int,
        enableWaterMark: Boolean,
    ) {
        requestPermissionsWithActivity(activity) {
            val intent = Intent(activity, LgCameraActivity::class.java)
            intent.apply {
                putExtra(KEY_CAMERA_WATER_MARK_ENABLE, enableWaterMark)
            }
            this@LgCamera.requestId = requestId.toLong()
            activity.startActivityForResult(intent, requestId)
        }
    }



    fun startCameraFragmentForResult(fragment: Fragment, requestId: Int) {
        // Unlike the activity path, a missing activity or permission engine returns silently and
        // launches nothing.
        fragment.activity ?: return
        val permissionEngine: PermissionEngine = AppEngines.permissionEngine ?: return
        // Permissions are requested against the fragment's context, and the fragment starts the
        // activity so that its own onActivityResult receives the result.
        permissionEngine.askLgPermission(fragment.requireContext(),
            this.getPermissions(),
            { permission, isGranted ->
                if (isGranted) {
                    val intent = Intent(fragment.activity, LgCameraActivity::class.java)
                    this@LgCamera.requestId = requestId.toLong()
                    fragment.startActivityForResult(intent, requestId)
                }
            },
            null, null, LgPermissionOptions().configure(showRationale = true))
    }

    /**
     * 适合于 fragment 将控制判断权交给业务侧
     */
    fun startCameraFragmentForResultWithWaterMark(
        fragment: Fragment,
        requestId: Int,
        enableWaterMark: Boolean,
    ) {
        fragment.activity ?: return
        val permissionEngine: PermissionEngine = AppEngines.permissionEngine ?: return
        permissionEngine.askLgPermission(fragment.requireContext(),
            this.getPermissions(),
            { permission, isGranted ->
                if (isGranted) {
                    val intent = Intent(fragment.activity, LgCameraActivity::class.java)
                    intent.apply {
                        putExtra(KEY_CAMERA_WATER_MARK_ENABLE, enableWaterMark)
                    }
                    this@LgCamera.requestId = requestId.toLong()
                    fragment.startActivityForResult(intent, requestId)
                }
            },
            null, null, LgPermissionOptions().configure(showRationale = true))
    }


    const val EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path"
    const val KEY_CAMERA_WATER_MARK_ENABLE = "key_camera_water_mark_enable"

    /**
     * Returns null when data is null or has no list under this key.
     */
    fun getSelectionPaths(data: Intent?) : List<Uri>?{
        return data?.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION_PATH)
    }

    fun getPermissions(): Array<String> {
        // Example: on API 29 (Q), both storage permissions and CAMERA are requested; on API 30 and
        // above, only CAMERA is.
        val result = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
            )
        } else {
            arrayOf(Manifest.permission.CAMERA)
        }
        return result
    }


    /**
     * onResult gets the request id given at launch, and paths may be null.
     */
    interface CameraCallback {
        fun onResult(requestId: Long, paths: ArrayList<Uri>?)
        fun onCancel(requestId: Long)
    }
}
