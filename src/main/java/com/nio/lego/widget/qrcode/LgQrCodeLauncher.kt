/*
 * Wraps a launcher registered for StartActivityContract and starts it behind a CAMERA permission
 * request made through the app's permission engine. The launch happens only inside the callback
 * passed to askLgPermission, so nothing starts if the engine is null or never invokes it.
 */
package com.nio.lego.widget.qrcode

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.core.permission.LgPermissionOptions

class LgQrCodeLauncher(
    private val launcher: ActivityResultLauncher<LgQrCodeOptions>
) {

    private var options: LgQrCodeOptions? = null

    private fun setOptions(options: LgQrCodeOptions): LgQrCodeLauncher{
        this.options = options
        return this
    }

    fun launchFromFragment(fragment: Fragment) {
        val cameraPermission = "android.permission.CAMERA"
        // The fragment must be attached, because requireContext throws otherwise.
        AppEngines.permissionEngine?.askLgPermission(
            fragment.requireContext(), arrayOf(cameraPermission),
            { _, _ -> launcher.launch(options) },
            null, null, LgPermissionOptions().configure(true)
        )
    }

    fun launchFromActivity(activity: FragmentActivity) {
        val cameraPermission = "android.permission.CAMERA"
        AppEngines.permissionEngine?.askLgPermission(
            activity, arrayOf(cameraPermission), { _, _ -> launcher.launch(options) },
            null, null, LgPermissionOptions().configure(true)
        )
    }
}
