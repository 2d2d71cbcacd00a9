/*
 * Checks for camera, storage and location permissions and, when one is missing, shows a two-button
 * notice before asking the system for it. Each show*Ration method takes an Activity or Fragment
 * and runs onGranted at once if EasyPermissions reports that the permissions are held. Otherwise
 * it passes its notice text to showRational, and only the 去允许 button goes on to
 * EasyPermissions.requestPermissions with the caller's request code. After that request onGranted
 * is not called here; the answer reaches the host's own permission-result handling under that
 * code. The location notice uses NPermissions instead and reports back through a plain callback.
 */
package com.nio.pe.niopower.niopowerlibrary.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import cn.com.evsano.permission.IPermissionCallback
import cn.com.evsano.permission.NPermissions
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import pub.devrel.easypermissions.EasyPermissions

@SuppressLint("StaticFieldLeak")
object PermissionUtil {
    // 相机 + 存储权限
    const val REQUEST_CODE_CAMERA_AND_STORAGE = 101
    // 相机
    const val REQUEST_CODE_CAMERA = 103
    // 存储
    const val REQUEST_CODE_STORAGE = 102

    // 相机 + 存储权限
    private val CAMERA_AND_STORAGE_PERMISSIONS: Array<String> = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    // 相机
    private val CAMERA_PERMISSIONS: Array<String> = arrayOf(
        Manifest.permission.CAMERA
    )

    // 存储
    private val STORAGE_PERMISSIONS: Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * A null activity returns with no dialog and no callback. The notice string is also the
     * rationale passed to EasyPermissions.
     */
    fun showCameraAndStorageRation(activity: Activity?, requestCode: Int, onGranted: (() -> Unit)? = null) {
        activity ?: return
        // 有权限
        if (EasyPermissions.hasPermissions(activity, *CAMERA_AND_STORAGE_PERMISSIONS)) {
            // Runs synchronously, before this method returns, and only on this already-granted
            // path.
            onGranted?.invoke()
            return
        }

        // 没有权限
        val message = activity.getString(R.string.niopower_record_camera_and_file_permission_notice)
        showRational(activity, message, object : IRationalCallback {
            override fun callback() {
                activity?.let {
                    EasyPermissions.requestPermissions(it, message, requestCode, *CAMERA_AND_STORAGE_PERMISSIONS)
                }
            }

        })
    }

    /**
     * Fragment variant: requireContext and getString throw if the fragment is not attached, so
     * call it only while the fragment is attached.
     */
    fun showCameraAndStorageRation(fragment: Fragment?, requestCode: Int, onGranted: (() -> Unit)? = null) {
        fragment ?: return
        // 有权限
        if (EasyPermissions.hasPermissions(fragment.requireContext(), *CAMERA_AND_STORAGE_PERMISSIONS)) {
            onGranted?.invoke()
            return
        }

        // 没有权限
        val message = fragment.getString(R.string.niopower_record_camera_and_file_permission_notice)
        // fragment.context is null once the fragment is detached, and then showRational shows
        // nothing and no request is made.
        showRational(fragment.context, message, object : IRationalCallback {
            override fun callback() {
                fragment?.let {
                    EasyPermissions.requestPermissions(it, message, requestCode, *CAMERA_AND_STORAGE_PERMISSIONS)
                }
            }

        })
    }

    fun showCameraRation(activity: Activity?, requestCode: Int, onGranted: (() -> Unit)? = null) {
        activity ?: return
        // 有权限
        if (EasyPermissions.hasPermissions(activity, *CAMERA_PERMISSIONS)) {
            onGranted?.invoke()
            return
        }

        // 没有权限
        val message = activity.getString(R.string.niopower_record_camera_permission_notice)
        showRational(activity, message, object : IRationalCallback {
            override fun callback() {
                // Requests through the activity, so the result is delivered to that activity's
                // permission-result handling under requestCode.
                EasyPermissions.requestPermissions(activity, message, requestCode, *CAMERA_PERMISSIONS)
            }

        })
    }

    fun showCameraRation(fragment: Fragment?, requestCode: Int, onGranted: (() -> Unit)? = null) {
        fragment ?: return
        // 有权限
        if (EasyPermissions.hasPermissions(fragment.requireContext(), *CAMERA_PERMISSIONS)) {
            onGranted?.invoke()
            return
        }

        // 没有权限
        val message = fragment.getString(R.string.niopower_record_camera_permission_notice)
        showRational(fragment.context, message, object : IRationalCallback {
            override fun callback() {
                fragment?.let {
                    EasyPermissions.requestPermissions(it, message, requestCode, *CAMERA_PERMISSIONS)
                }
            }

        })
    }

    @JvmOverloads
    fun showRational(context: Context?, text: String, callback: IRationalCallback) {
        // With no context, no dialog appears and callback is never invoked, so the permission is
        // not requested either.
        context ?: return
        // The left button has no listener. The right button closes the dialog first and only then
        // starts the request through callback.
        CommonAlertDialog.Builder(context)
            .setContent(text)
            .setLeftButton("取消", null)
            .setRightButton("去允许") { dialog, which ->
                dialog.dismiss()
                callback.callback()
            }
            .build()
            .show()
    }

    /**
     * Shows the location notice. 去允许 asks the system for the location permission once, and the
     * callback runs after the answer, granted or refused; 取消 only closes the notice.
     */
    fun showLocationPermissionNotice(context: Context, text: String, callback: () -> Unit) {
        showRational(context, text, object : IRationalCallback {
            override fun callback() {
                NPermissions.create(context)
                    .addPermissionNames(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .setShowRationale(false)
                    .requestPermissions(object : IPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // A partial grant is followed by onDenied, which runs the callback.
                            if (all) callback()
                        }

                        // The never flag is not checked, so a refusal and a permanent refusal both
                        // run the callback.
                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            callback()
                        }
                    })
            }

        })
    }

    /**
     * Follows the same flow as the camera variants, but with the storage permission and the image
     * notice text.
     */
    fun showStorageRation(activity: Activity?, requestCode: Int, onGranted: (() -> Unit)? = null) {
        activity ?: return
        // 有权限
        if (EasyPermissions.hasPermissions(activity, *STORAGE_PERMISSIONS)) {
            onGranted?.invoke()
            return
        }

        // 没有权限
        val message = activity.getString(R.string.niopower_record_image_permission_notice)
        showRational(activity, message, object : IRationalCallback {
            override fun callback() {
                EasyPermissions.requestPermissions(activity, message, requestCode, *STORAGE_PERMISSIONS)
            }

        })
    }

    /**
     * Like the other fragment variants, this needs an attached fragment for requireContext and
     * getString.
     */
    fun showStorageRation(fragment: Fragment?, requestCode: Int, onGranted: (() -> Unit)? = null) {
        fragment ?: return
        // 有权限
        if (EasyPermissions.hasPermissions(fragment.requireContext(), *STORAGE_PERMISSIONS)) {
            onGranted?.invoke()
            return
        }

        // 没有权限
        val message = fragment.getString(R.string.niopower_record_image_permission_notice)
        showRational(fragment.context, message, object : IRationalCallback {
            override fun callback() {
                fragment?.let {
                    EasyPermissions.requestPermissions(it, message, requestCode, *STORAGE_PERMISSIONS)
                }
            }

        })
    }

    /**
     * Action for the notice's 去允许 button; each caller supplies the permission request it should
     * start.
     */
    interface IRationalCallback {
        fun callback()
    }
}
