package com.nio.lego.widget.core.permission

import androidx.fragment.app.FragmentActivity

/**
 * Hook around the system permission request; the default asks the system directly.
 */
interface IPermissionInterceptor {

    fun launchPermissionRequest(
        activity: FragmentActivity,
        callback: PermissionCallback,
        permissions: List<String>
    ) {
        RuntimePermission.requestWithCallback(activity, permissions.toMutableList(), callback, forceRequest = true) {}
    }
}
