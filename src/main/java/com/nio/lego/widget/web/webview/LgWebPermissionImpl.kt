package com.nio.lego.widget.web.webview

import androidx.fragment.app.FragmentActivity
import com.nio.lego.widget.core.cn.permission.IPermissionCallback
import com.nio.lego.widget.core.cn.permission.LgPermissionsCn

class LgWebPermissionImpl : LgWebPermission {

    override fun askLgPermission(
        activity: FragmentActivity?,
        permissions: Array<String>,
        acceptedBlock: () -> Unit,
        declinedBlock: ((List<String>?, Boolean) -> Unit)?,
        errorBlock: ((List<String>?, String) -> Unit)?,
        showRationale: Boolean,
        showDeniedDialog: Boolean,
    ) {
        // activity must be non-null; a null throws NullPointerException before any permission is
        // requested.
        LgPermissionsCn.with(activity!!)
            .permissions(*permissions)
            .rationale(showRationale)
            .showDeniedDialog(showDeniedDialog)
            .get(object : IPermissionCallback {

                override fun onError(
                    deniedPermissions: MutableList<String>?,
                    errorMsg: String,
                ) {
                    // Base handling runs first, then the caller's block; a null block is skipped.
                    super.onError(deniedPermissions, errorMsg)
                    errorBlock?.invoke(deniedPermissions, errorMsg)
                }

                override fun onDenied(permissions: List<String>?, showAgain: Boolean) {
                    super.onDenied(permissions, showAgain)
                    declinedBlock?.invoke(permissions, showAgain)
                }

                // Only acceptedBlock runs; the granted list and showAgain are not passed on.
                override fun onGranted(grantedPermissions: List<String>?, showAgain: Boolean) {
                    acceptedBlock()
                }
            })
    }

}
