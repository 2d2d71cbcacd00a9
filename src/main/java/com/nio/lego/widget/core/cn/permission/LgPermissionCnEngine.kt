/*
 * Adapts PermissionEngine to LgPermissionsCn. The array overload converts its input through
 * PermissionUtils and delegates to the list overload. The list overload rejects a null list
 * through errorBlock and fills in default options. It then wraps the three blocks in an
 * IPermissionCallback and starts a request whose rationale, description and settings-dialog flags
 * come from the options.
 */
package com.nio.lego.widget.core.cn.permission

import android.content.Context
import com.nio.lego.lib.core.permission.LgPermissionOptions
import com.nio.lego.lib.core.permission.PermissionEngine
import com.nio.lego.widget.core.permission.PermissionUtils

class LgPermissionCnEngine : PermissionEngine {

    @JvmOverloads
    override fun askLgPermission(
        context: Context,
        permissions: Array<String>,
        acceptedBlock: (List<String>?, Boolean) -> Unit,
        deniedBlock: ((List<String>?, Boolean) -> Unit)?,
        errorBlock: ((List<String>?, String) -> Unit)?,
        options: LgPermissionOptions?
    ) {
        // This overload only converts; all checks happen in the list overload.
        return askLgPermission(
            context,
            PermissionUtils.toPermissionList(*permissions),
            acceptedBlock,
            deniedBlock,
            errorBlock,
            options
        )
    }


    @JvmOverloads
    override fun askLgPermission(
        context: Context,
        list: List<String>?,
        acceptedBlock: (List<String>?, Boolean) -> Unit,
        deniedBlock: ((List<String>?, Boolean) -> Unit)?,
        errorBlock: ((List<String>?, String) -> Unit)?,
        options: LgPermissionOptions?
    ) {
        // A null list is reported with an empty list and no request is made. If errorBlock is also
        // null, the call ends silently.
        if (list == null) {
            errorBlock?.invoke(emptyList(), "Permissions is null")
            return
        }
        val opts = options ?: LgPermissionOptions()

        // On grant, acceptedBlock is always called. The optional denied and error blocks are
        // skipped when null.
        val callback = object : IPermissionCallback {

            override fun onGranted(list: List<String>?, isPermanent: Boolean) {
                acceptedBlock(list, isPermanent)
            }

            override fun onDenied(list: List<String>?, isPermanent: Boolean) {
                deniedBlock?.invoke(list, isPermanent)
            }

            override fun onError(list: List<String>?, errorMsg: String) {
                errorBlock?.invoke(list, errorMsg)
            }
        }

        LgPermissionsCn.create(context)
            .addPermissions(list.toMutableList())
            .withRationale(opts.showRationale)
            .withDescription(opts.message.orEmpty())
            .withSettingDialog(opts.forceSetting)
            .request(callback)
    }
}
