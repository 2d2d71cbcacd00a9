/*
 * Requests Android runtime permissions from Fragment and FragmentActivity extension functions and
 * shows follow-up dialogs when permissions are refused. The newer variants use RuntimePermission
 * callbacks: a denial shows PermissionUtils rationale, and the trailing lambda, which receives a
 * permission list, opens a settings dialog. The older variants filter the list for the device and
 * target SDK, then use the third-party askPermission and build a dialog from the permanently
 * denied permissions. Both dialog builders map each permission through permissionGroupMap to a
 * group-name string resource and list each group once, joined with "、". The overlay permission
 * gets its own dialog, which opens the system overlay settings screen for this package.
 */
package com.nio.lego.widget.core.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.florent37.runtimepermission.PermissionResult
import com.github.florent37.runtimepermission.kotlin.KotlinRuntimePermission
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.nio.lego.lib.abtest.LgABTestHelper
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.R
import com.nio.lego.widget.dialog.LgCommonDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * As a top-level val this is read once, when the file's properties are first initialized. A later
 * change to the experiment value takes effect only in a new process.
 */
val isPermissionSwitchEnabled: Boolean = LgABTestHelper.getBoolean("nio-app-device", "permissionSwitch", true)

/**
 * With the switch on, the request goes through RuntimePermission with no filtering, and the
 * settings dialog gets no declined callback. With the switch off, the list is filtered and the
 * third-party request is used.
 */
fun Fragment.askLgPermission(vararg permissions: String, acceptedblock: () -> Unit) {
    if (isPermissionSwitchEnabled) {
        RuntimePermission.requestFragment(this, permissions.toMutableList(), object :
            PermissionCallback {
            override fun onGranted(
                permissions: List<String?>?,
                certain: Boolean
            ) {
                // A grant reported with certain set to false runs nothing, so the caller gets
                // neither an accept nor a decline callback.
                if (certain) {
                    acceptedblock()
                }
            }

            override fun onDenied(
                permissions: List<String?>?,
                forever: Boolean,
                certain: Boolean
            ) {
                // A null list skips the rationale, and nothing else happens on this denial.
                permissions ?: return
                PermissionUtils.showRationale(requireActivity(), permissions)
            }
        }) { piers ->
            showSettingDialog(this@askLgPermission.requireContext(), null, piers)
        }
    } else {
        // If filtering empties the list, the block runs at once without a request. For example, on
        // API 30 or later with a target above 28, a lone WRITE_EXTERNAL_STORAGE is dropped.
        val filterPermissions = filterPermissions(*permissions)
        if (filterPermissions.isEmpty()) {
            acceptedblock()
        } else {
            askPermission(*filterPermissions) {
                acceptedblock()
            }.onDeclined {
                // With no callback passed, a denial that is not permanent ends silently; only
                // permanent denials produce a dialog.
                this.requireContext().showDeclinedDialog(it)
            }
        }
    }
}

@Deprecated(
    message = "This method relies on third-party libraries and has defects,use askLgPermission2 instead"
)
/**
 * This overload ignores isPermissionSwitchEnabled and always takes the filtered third-party path.
 * declinedBlock reaches the caller through showDeclinedDialog's button handlers.
 */
fun Fragment.askLgPermission(
    vararg permissions: String,
    acceptedBlock: () -> Unit,
    declinedBlock: PermissionResult.(Boolean) -> Unit
) {
    val filterPermissions = filterPermissions(*permissions)
    if (filterPermissions.isEmpty()) {
        acceptedBlock()
    } else {
        askPermission(*filterPermissions) {
            acceptedBlock()
        }.onDeclined {
            this.requireContext().showDeclinedDialog(it, declinedBlock)
        }
    }
}

/**
 * Works like the Fragment overload, but the activity itself is the host, the rationale owner and
 * the dialog context.
 */
fun FragmentActivity.askLgPermission(vararg permissions: String, acceptedblock: () -> Unit) {
    if (isPermissionSwitchEnabled) {
        RuntimePermission.requestActivity(this, permissions.toMutableList(), object :
            PermissionCallback {
            override fun onGranted(
                permissions: List<String?>?, certain: Boolean
            ) {
                if (certain) {
                    acceptedblock()
                }
            }

            override fun onDenied(
                permissions: List<String?>?, forever: Boolean, certain: Boolean
            ) {
                permissions ?: return
                PermissionUtils.showRationale(this@askLgPermission, permissions)
            }
        }) { piers ->
            showSettingDialog(this, null, piers)
        }
    } else {
        val filterPermissions = filterPermissions(*permissions)
        if (filterPermissions.isEmpty()) {
            acceptedblock()
        } else {
            askPermission(*filterPermissions) {
                acceptedblock()
            }.onDeclined {
                this.showDeclinedDialog(it)
            }
        }
    }
}

@Deprecated(
    message = "This method relies on third-party libraries and has defects,use askLgPermission2 instead"
)
/**
 * Like the Fragment overload, this ignores the switch and always filters before using the
 * third-party request.
 */
fun FragmentActivity.askLgPermission(
    vararg permissions: String,
    acceptedBlock: () -> Unit,
    declinedBlock: PermissionResult.(Boolean) -> Unit
) {
    val filterPermissions = filterPermissions(*permissions)
    if (filterPermissions.isEmpty()) {
        acceptedBlock()
    } else {
        askPermission(*filterPermissions) {
            acceptedBlock()
        }.onDeclined {
            this.showDeclinedDialog(it, declinedBlock)
        }
    }
}

/**
 * Always uses RuntimePermission regardless of the switch, and the list is not filtered.
 * forceRequest is passed straight through to requestWithCallback.
 */
fun FragmentActivity.askLgPermission2(
    vararg permissions: String,
    acceptedBlock: () -> Unit,
    declinedBlock: ((List<String?>?, Boolean) -> Unit)? = null,
    errorBlock: ((List<String?>?, String) -> Unit)? = null,
    forceRequest: Boolean = false
) {
    // Captured here because inside the anonymous callback object, this refers to the callback
    // rather than the activity.
    val activity = this
    RuntimePermission.requestWithCallback(
        this,
        permissions.toMutableList(),
        object : PermissionCallback {
            override fun onGranted(permissions: List<String?>?, certain: Boolean) {
                if (certain) {
                    acceptedBlock()
                }
            }

            override fun onDenied(
                permissions: List<String?>?, forever: Boolean, certain: Boolean
            ) {
                if (permissions != null) {
                    // The rationale is shown first, and then declinedBlock gets the list and the
                    // forever flag, so both run on the same denial.
                    PermissionUtils.showRationale(activity, permissions)
                }
                declinedBlock?.let {
                    it(permissions, forever)
                }
            }

            // Only this variant and askLgPermission4Engine forward errors; when errorBlock is
            // null, the error is dropped.
            override fun onError(permissions: List<String?>?, errorMsg: String) {
                errorBlock?.let {
                    it(permissions, errorMsg)
                }
            }
        }, forceRequest = forceRequest
    ) { piers ->
        showSettingDialog(this, declinedBlock, piers)
    }
}

/**
 * Unlike the other variants, acceptedBlock receives the granted list and the certain flag instead
 * of being gated on certain. Setting showSettingDialog to false suppresses the settings dialog
 * only; the rationale and the callbacks still run.
 */
fun FragmentActivity.askLgPermission4Engine(
    vararg permissions: String,
    acceptedBlock: (List<String?>?, certain: Boolean) -> Unit,
    declinedBlock: ((List<String?>?, Boolean) -> Unit)? = null,
    errorBlock: ((List<String?>?, String?) -> Unit)? = null,
    showSettingDialog: Boolean = true,
    forceRequest: Boolean = false
) {
    RuntimePermission.requestWithCallback(
        this,
        permissions.toMutableList(),
        object : PermissionCallback {
            override fun onGranted(permissions: List<String?>?, certain: Boolean) {
                // This runs for every grant callback, including ones where certain is false, so
                // the caller has to check the flag.
                acceptedBlock.invoke(permissions, certain)
            }

            override fun onDenied(
                permissions: List<String?>?, forever: Boolean, certain: Boolean
            ) {
                if (permissions != null) {
                    PermissionUtils.showRationale(this@askLgPermission4Engine, permissions)
                }
                declinedBlock?.invoke(permissions, forever)
            }

            override fun onError(permissions: List<String?>?, errorMsg: String) {
                errorBlock?.invoke(permissions, errorMsg)
            }
        }, forceRequest = forceRequest
    ) { piers ->
        if (showSettingDialog) {
            showSettingDialog(this, declinedBlock, piers)
        }
    }
}

@Deprecated(
    message = "This method relies on third-party libraries and has defects,use askLgPermission2 instead"
)
fun FragmentActivity.askLgPermissionCustom(
    vararg permissions: String,
    acceptedblock: () -> Unit
): KotlinRuntimePermission {
    // Nothing is filtered and no decline handling is attached; the caller attaches onDeclined to
    // the returned request.
    return askPermission(*permissions) {
        acceptedblock()
    }
}

@Deprecated(
    message = "This method relies on third-party libraries and has defects,use askLgPermission2 instead"
)
fun Fragment.askLgPermissionCustom(
    vararg permissions: String,
    acceptedblock: () -> Unit
): KotlinRuntimePermission {
    // Nothing is filtered and no decline handling is attached; the caller attaches onDeclined to
    // the returned request.
    return askPermission(*permissions) {
        acceptedblock()
    }
}

// 权限与其所属权限组名称资源的对应关系
val permissionGroupMap: Map<String, Int> = mapOf(
    "android.permission.CAMERA" to PermissionConstants.INSTANCE.cameraNameRes,
    "android.permission.ACCESS_FINE_LOCATION" to PermissionConstants.INSTANCE.locationNameRes,
    "android.permission.ACCESS_COARSE_LOCATION" to PermissionConstants.INSTANCE.locationNameRes,
    "android.permission.RECORD_AUDIO" to PermissionConstants.INSTANCE.audioNameRes,
    "android.permission.READ_PHONE_STATE" to PermissionConstants.INSTANCE.phoneNameRes,
    "android.permission.CALL_PHONE" to PermissionConstants.INSTANCE.phoneNameRes,
    "android.permission.READ_EXTERNAL_STORAGE" to PermissionConstants.INSTANCE.storageNameRes,
    "android.permission.READ_MEDIA_IMAGES" to PermissionConstants.INSTANCE.storageNameRes,
    "android.permission.READ_MEDIA_VIDEO" to PermissionConstants.INSTANCE.storageNameRes,
    "android.permission.READ_MEDIA_AUDIO" to PermissionConstants.INSTANCE.storageNameRes,
    "android.permission.WRITE_EXTERNAL_STORAGE" to PermissionConstants.INSTANCE.storageNameRes,
    "android.permission.MANAGE_EXTERNAL_STORAGE" to PermissionConstants.INSTANCE.storageNameRes,
    "android.permission.SYSTEM_ALERT_WINDOW" to PermissionConstants.INSTANCE.alertWindowNameRes,
)

/**
 * Only permanently denied permissions that appear in permissionGroupMap count. If none are found,
 * no dialog appears and function is called with true. For example, permanently denying CAMERA,
 * ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION gives two names, camera and location, because
 * both location permissions share one resource.
 */
private fun Context.showDeclinedDialog(
    result: PermissionResult,
    function: ((PermissionResult, certain: Boolean) -> Unit)? = null
) {
    val foreverDeniedName = mutableListOf<Int>()
    if (result.hasForeverDenied()) {
        result.foreverDenied.forEach { perm ->
            permissionGroupMap[perm]?.let {
                // Keeps one entry per group resource, in first-seen order.
                if (foreverDeniedName.indexOf(it) == -1) {
                    foreverDeniedName.add(it)
                }
            }
        }
    }
    // remove returns true only if the overlay group was present. Taking it out of the list keeps
    // it out of the joined text so that it can get its own dialog.
    val containsAlertWindow = foreverDeniedName
        .remove(PermissionConstants.INSTANCE.alertWindowNameRes)
    if (foreverDeniedName.size > 0) {
        val permissionsToString = foreverDeniedName.joinToString("、") {
            // A resource that fails to load becomes an empty string. With a single group, the text
            // is then empty and the unknown-permission message is used instead.
            try {
                this.getString(it)
            } catch (e: Exception) {
                ""
            }
        }
        val dialog = LgCommonDialog(this)
        dialog.showStringTwoButtonDefaults(
            this.getString(R.string.lg_widget_core_permission_title),
            when {
                !TextUtils.isEmpty(permissionsToString) -> {
                    this.getString(
                        R.string.lg_widget_core_permission_message, permissionsToString
                    )
                }
                else -> {
                    this.getString(
                        R.string.lg_widget_core_permission_message_unknown
                    )
                }
            },
            this.getString(R.string.lg_widget_core_permission_negative_button_text),
            this.getString(R.string.lg_widget_core_permission_positive_button_text),
            {
                dialog.dismiss()
                // The negative button reports true and the positive button reports false to
                // function.
                function?.invoke(result, true)
            }, {
                dialog.dismiss()
                function?.invoke(result, false)
                // The settings screen is opened after function runs, so the callback sees the
                // result before the app leaves the foreground.
                result.goToSettings()
                if (containsAlertWindow) {
                    // 跳转设置页后稍作延迟，再在主线程弹出悬浮窗权限对话框
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(300L)
                        withContext(Dispatchers.Main) {
                            // Called with no result or callback, so neither button in this overlay
                            // dialog invokes function.
                            this@showDeclinedDialog.showAlertWindowPermDialog()
                        }
                    }
                }
            }
        )
        return
    }
    // Reached when the overlay permission was the only mapped permanent denial, or when no mapped
    // permanent denial was found.
    if (containsAlertWindow) {
        showAlertWindowPermDialog(result, function)
    } else {
        function?.invoke(result, true)
    }
}

/**
 * Order of the output is kept, and any added media permissions go at the end. For example, on an
 * API 33 device with target 33, [READ_EXTERNAL_STORAGE, CAMERA] becomes [CAMERA,
 * READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO].
 */
private fun filterPermissions(vararg permissions: String): Array<String> {
    val startPipeline = permissions.toMutableList()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // 当API大于等于30的时候，WRITE_EXTERNAL_STORAGE不会被赋予任何权限
        if (startPipeline
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && AppContext.getApp().applicationInfo.targetSdkVersion >
            Build.VERSION_CODES.P
        ) {
            // target API大于阈值，不再请求此权限
            startPipeline.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // 33 is the value of Build.VERSION_CODES.TIRAMISU, so this requires the app's target SDK
        // to be at least the device check's level.
        if (AppContext.getApp().applicationInfo.targetSdkVersion >= 33) {
            if (startPipeline.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // 废弃 读外部存储
                startPipeline.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
                // 添加 读三类多媒体
                startPipeline.add(Manifest.permission.READ_MEDIA_IMAGES)
                startPipeline.add(Manifest.permission.READ_MEDIA_VIDEO)
                startPipeline.add(Manifest.permission.READ_MEDIA_AUDIO)
            }
        }
    }

    return startPipeline.toTypedArray()
}

/**
 * When result is null, both buttons only dismiss the dialog, and the positive button also opens
 * the overlay settings screen; function is never called.
 */
private fun Context.showAlertWindowPermDialog(
    result: PermissionResult? = null,
    function: ((PermissionResult, certain: Boolean) -> Unit)? = null
) {
    val dialog = LgCommonDialog(this)
    dialog.showStringTwoButtonDefaults(
        this.getString(R.string.lg_widget_core_permission_title),
        this.getString(
            R.string.lg_widget_core_permission_message,
            this.getString(R.string.lg_widget_core_permission_alert_window)
        ),
        this.getString(R.string.lg_widget_core_permission_negative_button_text),
        this.getString(R.string.lg_widget_core_permission_positive_button_text),
        {
            dialog.dismiss()
            result?.let {
                function?.invoke(it, true)
            }
        }, {
            dialog.dismiss()
            result?.let {
                function?.invoke(it, false)
            }
            // The package: URI points the overlay settings screen at this app's own entry.
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + this.packageName)
            )
            this.startActivity(intent)
        }
    )
}

/**
 * Unlike showDeclinedDialog, this does not separate out the overlay permission, so its group name
 * appears in the same list. A null list, an empty list or a list with no mapped permissions gives
 * null text and the unknown-permission message.
 */
private fun showSettingDialog(
    c: Context,
    declinedBlock: ((List<String>?, Boolean) -> Unit)? = null,
    list: List<String>?
) {
    val deniedName = mutableListOf<Int>()
    list?.forEach { perm ->
        permissionGroupMap[perm]?.let {
            if (deniedName.indexOf(it) == -1) {
                deniedName.add(it)
            }
        }
    }
    val permissionsToString =
        if (deniedName.isNotEmpty()) deniedName.joinToString("、") {
            try {
                c.getString(it)
            } catch (e: Exception) {
                ""
            }
        } else null
    val dialog = LgCommonDialog(c)
    dialog.showStringTwoButtonDefaults(
        c.getString(R.string.lg_widget_core_permission_title),
        when {
            !TextUtils.isEmpty(permissionsToString) -> c.getString(
                R.string.lg_widget_core_permission_message, permissionsToString
            )
            else -> c.getString(
                R.string.lg_widget_core_permission_message_unknown
            )
        },
        c.getString(R.string.lg_widget_core_permission_negative_button_text),
        c.getString(R.string.lg_widget_core_permission_positive_button_text),
        {
            dialog.dismiss()
            // Both buttons pass true to declinedBlock; only the positive one then opens settings
            // through PermissionUtils with the same list.
            declinedBlock?.invoke(list, true)
        }, {
            dialog.dismiss()
            declinedBlock?.invoke(list, true)
            PermissionUtils.openSettings(c, list)
        }
    )
}

/**
 * Asks from this activity without the permission switch or filtering, and hands back the request
 * so that the caller attaches its own onDeclined.
 */
fun FragmentActivity.askLgPermissionCustomActivity(
    vararg permissions: String,
    acceptedBlock: () -> Unit
): KotlinRuntimePermission = askPermission(*permissions) { acceptedBlock() }
