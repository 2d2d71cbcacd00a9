/*
 * Turns a web permission request into an LgPermissionsCn request. The request is built from the
 * activity, the permission names, and flags for the rationale and settings dialogs. Errors go to
 * onFailure, denials go to onResult along with whether they are permanent, and grants run
 * acceptedBlock.
 */
package com.nio.lego.widget.web.webview

import androidx.fragment.app.FragmentActivity
import com.nio.lego.widget.core.cn.permission.IPermissionCallback
import com.nio.lego.widget.core.cn.permission.LgPermissionsCn

class LgWebPermissionImpl : LgWebPermission {

    override fun askLgPermission(
        activity: FragmentActivity?,
        permissions: Array<out String>,
        acceptedBlock: () -> Unit,
        onResult: ((List<String>, Boolean) -> Unit)?,
        onFailure: ((List<String>, String) -> Unit)?,
        showRationale: Boolean,
        showSettings: Boolean,
    ) {
        // The activity must be non-null, because a null one throws NullPointerException here
        // before any request starts.
        LgPermissionsCn.create(activity!!)
            .addPermissions(*permissions)
            .withRationale(showRationale)
            .setSettingDialog(showSettings)
            .request(object : IPermissionCallback {

                override fun onError(list: List<String>?, errorMsg: String) {
                    // The interface's default onError runs first, then the outcome goes to the
                    // caller.
                    super.onError(list, errorMsg)
                    // A null list from the library reaches the caller as an empty list, and
                    // onDenied does the same.
                    onFailure?.invoke(list.orEmpty(), errorMsg)
                }

                override fun onDenied(list: List<String>?, isPermanent: Boolean) {
                    super.onDenied(list, isPermanent)
                    onResult?.invoke(list.orEmpty(), isPermanent)
                }

                // Only acceptedBlock runs; the granted list and isPermanent are not passed on.
                override fun onGranted(list: List<String>?, isPermanent: Boolean) {
                    acceptedBlock()
                }
            })
    }

}
