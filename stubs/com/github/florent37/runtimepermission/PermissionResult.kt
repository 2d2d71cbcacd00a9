// Stand-in for runtime-permission's PermissionResult (com.github.florent37.runtimepermission):
// the outcome of one permission request.
package com.github.florent37.runtimepermission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity

class PermissionResult(
    private val activity: FragmentActivity?,
    val accepted: List<String>,
    val denied: List<String>,
    val foreverDenied: List<String>,
) {
    val isAccepted: Boolean get() = denied.isEmpty() && foreverDenied.isEmpty()

    fun hasDenied(): Boolean = denied.isNotEmpty()

    fun hasForeverDenied(): Boolean = foreverDenied.isNotEmpty()

    fun goToSettings() {
        val a = activity ?: return
        a.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", a.packageName, null))
        )
    }
}
