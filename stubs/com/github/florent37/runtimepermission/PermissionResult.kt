// Stand-in for com.github.florent37:runtime-permission (PermissionResult), not served by the registries.
package com.github.florent37.runtimepermission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Outcome of one permission request: what was granted, what was refused, and what was refused
 * with "don't ask again".
 */
class PermissionResult(
    private val activity: Activity,
    val accepted: List<String>,
    val denied: List<String>,
    val foreverDenied: List<String>
) {
    fun isAccepted(): Boolean = denied.isEmpty() && foreverDenied.isEmpty()

    fun hasDenied(): Boolean = denied.isNotEmpty()

    fun hasForeverDenied(): Boolean = foreverDenied.isNotEmpty()

    fun goToSettings() {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
