package com.nio.lego.widget.core.cn.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.ActivityUtils
import com.nio.lego.widget.core.cn.R
import com.nio.lego.widget.core.permission.IPermissionInterceptor
import com.nio.lego.widget.core.permission.PermissionCallback
import com.nio.lego.widget.core.permission.PermissionChecker
import com.nio.lego.widget.core.permission.PermissionConstants
import com.nio.lego.widget.core.permission.PermissionSettingPage
import com.nio.lego.widget.core.permission.PermissionUtils
import com.nio.lego.widget.dialog.LgCommonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LgPermissionsCn private constructor(private val context: Context) {

    private var permissions: MutableList<String>? = null

    private var needRationale: Boolean = false
    private var useSettingDialog: Boolean = false
    private var title: String? = null
    private var description: String? = null
    private var settingContent: String? = null

    /**
     * Get current requested permissions
     */
    fun getPermissionList(): List<String>? {
        // Runs the manifest check on the stored list before returning it.
        permissions?.let { PermissionChecker.checkManifest(it) }
        return permissions
    }

    /**
     * Add permission item
     */
    fun addPermissions(permissions: MutableList<String>?): LgPermissionsCn {
        if (this.permissions == null) {
            // The caller's list is stored as is, not copied, so a later addPermissions call
            // appends into that same list object.
            this.permissions = permissions
        } else {
            if (permissions != null) {
                this.permissions!!.addAll(permissions)
            }
        }
        return this
    }

    /**
     * Add permission items (specific permissions, e.g. Manifest.permission.CAMERA ...)
     */
    fun addPermissions(vararg permissions: String): LgPermissionsCn {
        return addPermissions(PermissionUtils.toPermissionList(*permissions))
    }

    /**
     * Add permission items (permission groups, e.g. Manifest.permission_group.LOCATION ...)
     */
    @SafeVarargs
    fun addPermissionGroups(vararg permissions: Array<String>): LgPermissionsCn {
        return addPermissions(PermissionUtils.toPermissionGroups(*permissions))
    }

    /**
     * Whether to display the rationale for a denied permission
     */
    fun withRationale(need: Boolean): LgPermissionsCn {
        this.needRationale = need
        return this
    }

    /**
     * Set the title
     */
    fun withTitle(title: String?): LgPermissionsCn {
        this.title = title
        return this
    }

    /**
     * Set the description
     */
    fun withDescription(description: String): LgPermissionsCn {
        this.description = description
        return this
    }

    /**
     * Whether to display a settings dialog after permanent denial
     *
     * @param showDialog     Whether to show or not
     * @param settingContent Set the settings dialog text
     */
    fun withSettingDialog(
        showDialog: Boolean = true,
        settingContent: String? = null
    ): LgPermissionsCn {
        useSettingDialog = showDialog
        this.settingContent = settingContent
        return this
    }

    @Deprecated(
        "If you need the component to provide a default dialog for jump settings, please use goSettingDialog()",
        ReplaceWith("goSettingDialog()")
    )
    /**
     * Has no effect and ignores needShow; the settings dialog is controlled only by
     * withSettingDialog.
     */
    fun setSettingDialog(needShow: Boolean): LgPermissionsCn {
        return this
    }

    /**
     * Start the permission request
     */
    fun request(callback: IPermissionCallback) {
        // Stop when no FragmentActivity is found; the error callback receives the whole configured
        // list, not only the missing permissions.
        if (context == null) return
        val activity = ActivityUtils.findFragmentActivity(context)
        if (!PermissionChecker.checkActivity(activity)) {
            callback.onError(permissions, "FragmentActivity is unavailable")
            return
        }
        PermissionChecker.checkManifest(permissions)
        val notGrantedPermissions: List<String>? =
            PermissionUtils.getNotGrantedPermissions(activity!!, permissions)
        // A null or empty result counts as fully granted, so onGranted gets the full configured
        // list with all = true and no dialog or system prompt appears.
        if (notGrantedPermissions == null || notGrantedPermissions.isEmpty()) {
            callback.onGranted(permissions, true)
        } else {
            // With rationale enabled, if the system would not show a rationale for the missing
            // permissions, the request stops here: onDenied gets only the missing permissions with
            // never = false, and no prompt appears.
            if (needRationale && !PermissionUtils.shouldShowRationale(
                    notGrantedPermissions,
                    activity
                )
            ) {
                callback.onDenied(notGrantedPermissions, false)
            } else {
                // The permanent-denial check covers only the missing permissions. The settings
                // dialog is shown first, then onDenied reports the missing permissions
                // with never = true.
                if (PermissionUtils.isPermanentlyDenied(activity, notGrantedPermissions)) {
                    showSettingsDialog()
                    callback.onDenied(notGrantedPermissions, true)
                } else {
                    // show mask dialog for request permissions
                    requestWithBackView(activity, callback, notGrantedPermissions)
                }
            }
        }
    }

    private fun requestWithBackView(
        activity: FragmentActivity,
        callback: IPermissionCallback,
        notGrantedPermissions: List<String>
    ) {
        // Runs on the main thread inside the activity's lifecycle scope, so the dialog and request
        // are skipped if the activity is destroyed first.
        activity.lifecycleScope.launch(Dispatchers.Main){
            val backViewDialog = PermissionBackViewDialog.Builder(context)
                .setPermissions(notGrantedPermissions)
                .build()
            // The overlay dialog is shown before the system prompt and closed on every outcome
            // (error, granted, denied), so it never outlives the request.
            backViewDialog.show()
            getOrCreateInterceptor()?.launchPermissionRequest(activity, object : PermissionCallback {
                override fun onError(permissions: List<String?>?, error: String) {
                    if (backViewDialog.isShowing) {
                        backViewDialog.dismiss()
                    }
                    callback.onError(permissions?.filterNotNull(), error)
                }

                override fun onGranted(permissions: List<String?>?, all: Boolean) {
                    if (backViewDialog.isShowing) {
                        backViewDialog.dismiss()
                    }
                    callback.onGranted(permissions?.filterNotNull(), all)
                }

                override fun onDenied(
                    permissions: List<String?>?,
                    never: Boolean,
                    interrupt: Boolean
                ) {
                    if (backViewDialog.isShowing) {
                        backViewDialog.dismiss()
                    }
                    // The interrupt flag from the interceptor is not passed on; callers see only
                    // never.
                    callback.onDenied(permissions?.filterNotNull(), never)
                }

            }, notGrantedPermissions)
        }
    }

    private fun showSettingsDialog() {
        // Nothing is shown unless withSettingDialog(true) was called; request still reports the
        // denial either way.
        if (!useSettingDialog) return
        if (permissions != null) {
            val deniedNames = StringBuilder()
            var rawContent = ""
            // Custom text set through withSettingDialog replaces the generated permission list
            // entirely.
            if (settingContent?.isNotEmpty() == true) {
                rawContent = settingContent.toString()
            } else {
                val permissionList: MutableList<String> = ArrayList()
                for (i in permissions!!.indices) {
                    // Only permissions with an entry in DescriptionConfig.INSTANCE.titles are named; others
                    // are left out of the message.
                    if (DescriptionConfig.INSTANCE.titles[permissions!![i]] != null) {
                        permissionList.add(permissions!![i])
                    }
                }
                for (i in permissionList.indices) {
                    var name: String? = null
                    // A dedicated settings label is preferred; the title is the fallback, and it
                    // is sure to exist because of the filter above.
                    val settingContentValue = DescriptionConfig.INSTANCE.settingContents[permissionList[i]]
                    if (settingContentValue != null) {
                        name = context.getString(settingContentValue)
                    }
                    if (name == null) {
                        name = context.getString(DescriptionConfig.INSTANCE.titles[permissionList[i]]!!)
                    }
                    // Names are deduplicated by substring match on the text built so far, so
                    // permissions that share a label appear once. The separator depends on the
                    // index, not on how many names were added.
                    if (!deniedNames.contains(name ?: "")) {
                        if (i != 0) {
                            // Names are joined with "、"; for example, labels "A" and "B" give
                            // "A、B".
                            deniedNames.append("、")
                        }
                        deniedNames.append(name)
                    }
                }
                // The joined names fill the placeholder of the settings message template.
                rawContent =
                    context.getString(R.string.lg_widget_core_cn_permission_setting_content, deniedNames)
            }
            LgCommonDialog(context).withMessage(rawContent)
                .withMessageGravity(Gravity.START)
                .withCancelText(context.getString(R.string.lg_widget_core_cancel))
                .withConfirmText(context.getString(R.string.lg_widget_core_cn_permission_go_setting))
                .withConfirmCallback{
                    // Settings open for the full configured list, not just the denied subset.
                    PermissionUtils.openSettingPage(context, permissions)
                }.showStoredTwoButtons()

        }
    }

    /**
     * Check if the permission has been granted
     */
    fun isGranted(permissions: List<String>?): Boolean {
        // Below API 23 permissions are granted at install time, so this always reports granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        // A null list gives false; an empty list gives true, because all() over nothing is true.
        return permissions?.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }

    /**
     * Check if the permission has been granted (specific permissions, e.g. Manifest.permission.CAMERA ...)
     */
    fun isGranted(vararg permissions: String): Boolean {
        return isGranted(PermissionUtils.toPermissionList(*permissions))
    }

    /**
     * Check if the permission has been granted (permission groups, e.g. Manifest.permission_group.LOCATION ...)
     */
    fun isGrantedGroups(vararg permissions: Array<String?>?): Boolean {
        return isGranted(PermissionUtils.toPermissionGroups(*permissions))
    }

    /**
     * Determine if the permission setting cache time has expired
     *
     * @param activity
     * @return true: exceed
     *         false: not exceed
     */
    @Deprecated(
        "Use PermissionUtils.isBeyondTimeInterval() instead"
    )
    /**
     * cacheDuration is in seconds and converted to milliseconds, so 60 becomes 60000 ms. A
     * permission with no stored time reads 0 and always counts as beyond the interval. One expired
     * permission is enough to return true, and any exception returns false.
     */
    fun isBeyondTimeInterval(permissions: List<String?>, activity: Activity): Boolean {
        try {
            val newTime = System.currentTimeMillis()
            val preferences = activity.getSharedPreferences("PermissionPref", Context.MODE_PRIVATE)
            //Time interval for displaying requests
            val cacheDuration = PermissionConstants.INSTANCE.cacheDuration * 1000L
            permissions.forEach { permission ->
                if (newTime - preferences.getLong(permission, 0) > cacheDuration) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Record permission denial time
     */
    @Deprecated(
        "Use PermissionUtils.writeDeniedTime() instead"
    )
    /**
     * Stores the same timestamp under each permission name, each with its own asynchronous
     * apply().
     */
    fun saveDeniedTime(permissions: List<String>) {
        if (context == null) return
        val denyTime = System.currentTimeMillis()
        val preferences = context.getSharedPreferences("PermissionPref", Context.MODE_PRIVATE)
        permissions.forEach { permission ->
            preferences.edit().putLong(permission, denyTime).apply()
        }
    }

    companion object {
        /**
         * Every settings-page launch for result uses this code, so onActivityResult handlers must
         * match it.
         */
        private const val REQUEST_CODE = 0x401

        /**
         * Process-wide and shared by every instance; setting it affects all later requests.
         */
        private var interceptor: IPermissionInterceptor? = null

        fun setInterceptor(interceptor: IPermissionInterceptor?) {
            this.interceptor = interceptor
        }

        /**
         * After setInterceptor(null), the next call installs a fresh default interceptor, which
         * relies entirely on the interface's default methods.
         */
        fun getOrCreateInterceptor(): IPermissionInterceptor? {
            if (interceptor == null) {
                interceptor = object : IPermissionInterceptor {}
            }
            return interceptor
        }

        /**
         * Is it a debuggable application
         */
        private fun isDebuggable(context: Context?): Boolean {
            if (context == null) return false
            // True only when the application's manifest flags mark it debuggable; a null context
            // gives false.
            return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }

        /**
         * Filter permission items
         */
        @JvmStatic
        fun filterPermissions(context: Context, permissions: MutableList<String>?): List<String>? {
            return PermissionUtils.filterPermissions(context, permissions)
        }

        /**
         * Filter permission items (specific permissions, e.g. Manifest.permission.CAMERA ...)
         */
        @JvmStatic
        fun filterPermissions(context: Context, vararg permissions: String): List<String>? {
            return filterPermissions(context, PermissionUtils.toPermissionList(*permissions))
        }

        /**
         * Filter permission items (permission groups, e.g. Manifest.permission_group.LOCATION ...)
         */
        @JvmStatic
        @SafeVarargs
        fun filterPermissions(
            context: Context,
            vararg permissions: Array<String?>?
        ): List<String>? {
            return filterPermissions(context, PermissionUtils.toPermissionGroups(*permissions))
        }

        /**
         * Check if the permission has been granted
         *
         * @param context        Context
         * @param permissions       Permission list
         */
        @JvmStatic
        fun isPermissionsGranted(
            context: Context?,
            permissions: List<String>?
        ): Boolean {
            return PermissionUtils.isGranted(context, permissions)
        }

        /**
         * Check if the permission has been granted
         *
         * @param context     Context
         * @param permissions Permission items (specific permissions, e.g. Manifest.permission.CAMERA ...)
         */
        @JvmStatic
        fun isPermissionsGranted(
            context: Context,
            vararg permissions: String
        ): Boolean {
            return isPermissionsGranted(context, PermissionUtils.toPermissionList(*permissions))
        }

        /**
         * Check if the permission has been granted
         *
         * @param context     Context
         * @param permissions Permission items (permission groups, e.g. Manifest.permission_group.LOCATION ...)
         */
        @JvmStatic
        @SafeVarargs
        fun isPermissionsGranted(
            context: Context,
            vararg permissions: Array<String>
        ): Boolean {
            return isPermissionsGranted(context, PermissionUtils.toPermissionGroups(*permissions))
        }

        /**
         * Create a permission request builder
         */
        @JvmStatic
        fun create(context: Context): LgPermissionsCn {
            return LgPermissionsCn(context)
        }


        /**
         * Create a permission request builder
         */
        @JvmStatic
        fun create(fragment: Fragment): LgPermissionsCn {
            // An attached fragment returns at once with a builder on its activity. Only a detached
            // fragment reaches the fallback, which uses the fragment's context or else the
            // application context.
            val context = if (fragment.isAdded) {
                return create(fragment.requireActivity())
            } else {
                fragment.context ?: AppContext.getApp()
            }
            return create(context)
        }

        /**
         * Determine if the permission is permanently denied
         *
         * @param activity           Activity
         * @param permissions              permission items
         */
        @JvmStatic
        fun isPermanentlyDenied(
            activity: Activity,
            permissions: List<String?>?
        ): Boolean {
            return PermissionUtils.isPermanentlyDenied(activity, permissions)
        }

        /**
         * Determine if the permission is permanent rejected (specific permissions, e.g. Manifest.permission.CAMERA ...)
         *
         * @param activity           Activity
         * @param permissions              permission item
         */
        @JvmStatic
        fun isPermanentlyDenied(
            activity: Activity,
            vararg permissions: String
        ): Boolean {
            return isPermanentlyDenied(activity, PermissionUtils.toPermissionList(*permissions))
        }

        /**
         * Determine if the permission is permanent rejected (permission groups, e.g. Manifest.permission_group.LOCATION ...)
         *
         * @param activity           Activity
         * @param permissions              permission item
         */
        @JvmStatic
        fun isPermanentlyDenied(
            activity: Activity,
            vararg permissions: Array<String?>
        ): Boolean {
            return isPermanentlyDenied(activity, PermissionUtils.toPermissionGroups(*permissions))
        }

        /**
         * Jump to the system settings page of the application
         *
         * @param context Context
         */
        @JvmStatic
        @JvmOverloads
        fun startSetting(context: Context, permissions: List<String>? = null) {
            val activity = ActivityUtils.findActivity(context)
            // A list together with a resolvable Activity waits for a result; any other case,
            // including a null list, starts the page without a result.
            if (activity != null && permissions != null) {
                startSettingForResult(activity, permissions)
                return
            }
            val intent = PermissionSettingPage.getIntentForPermissions(context, permissions)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Jump to the system settings page of the application (specific permissions, e.g. Manifest.permission.CAMERA ...)
         *
         * @param context Context
         */
        @JvmStatic
        fun startSetting(context: Context, vararg permissions: String) {
            startSetting(context, PermissionUtils.toPermissionList(*permissions))
        }

        /**
         * Jump to the system settings page of the application (permission groups, e.g. Manifest.permission_group.LOCATION ...)
         *
         * @param context Context
         */
        @JvmStatic
        @SafeVarargs
        fun startSetting(context: Context, vararg permissions: Array<String?>?) {
            startSetting(context, PermissionUtils.toPermissionGroups(*permissions))
        }

        /**
         * Jump to the system settings page of the application and wait for the result
         *
         * @param activity Activity
         */
        @JvmStatic
        fun startSettingForResult(activity: Activity, permissions: List<String>) {
            activity.startActivityForResult(
                PermissionSettingPage.getIntentForPermissions(activity, permissions),
                REQUEST_CODE
            )
        }

        /**
         * Jump to the system settings page of the application (specific permissions, e.g. Manifest.permission.CAMERA ...)
         *
         * @param activity Activity
         */
        @JvmStatic
        fun startSettingForResult(activity: Activity, vararg permissions: String) {
            startSetting(activity, PermissionUtils.toPermissionList(*permissions))
        }

        /**
         * Jump to the system settings page of the application (permission groups, e.g. Manifest.permission_group.LOCATION ...) and wait for the result
         *
         * @param activity Activity
         */
        @JvmStatic
        @SafeVarargs
        fun startSettingForResult(
            activity: Activity,
            vararg permissions: Array<String?>?
        ) {
            startSettingForResult(activity, PermissionUtils.toPermissionGroups(*permissions))
        }

        /**
         * Jump to the system settings page of the application and wait for the result
         *
         * @param fragment Fragment
         */
        @JvmStatic
        @JvmOverloads
        fun startSettingForResult(fragment: Fragment, permissions: List<String?>? = null) {
            // A fragment not attached to an activity makes this a silent no-op.
            val activity = fragment.activity ?: return
            fragment.startActivityForResult(
                PermissionSettingPage.getIntentForPermissions(activity, permissions?.filterNotNull()),
                REQUEST_CODE
            )
        }

        /**
         * Jump to the system settings page of the application (specific permissions, e.g. Manifest.permission.CAMERA ...) and wait for the result
         *
         * @param fragment Fragment
         */
        @JvmStatic
        fun startSettingForResult(fragment: Fragment, vararg permissions: String?) {
            startSettingForResult(fragment, PermissionUtils.toPermissionList(*permissions))
        }

        /**
         * Jump to the system settings page of the application (permission groups, e.g. Manifest.permission_group.LOCATION ...) and wait for the result
         *
         * @param fragment Fragment
         */
        @JvmStatic
        fun startSettingForResult(fragment: Fragment, vararg permissions: Array<String?>?) {
            startSettingForResult(fragment, PermissionUtils.toPermissionGroups(*permissions))
        }

        /**
         * Special permission
         */
        @JvmStatic
        fun isSpecialPermission(permission: String): Boolean {
            return PermissionUtils.isSpecialPermission(permission)
        }
    }
}
