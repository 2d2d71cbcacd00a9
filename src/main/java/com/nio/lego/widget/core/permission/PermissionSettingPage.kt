/*
 * Maps a list of requested permissions to a system settings Intent that the caller can launch so
 * the user can grant access by hand. getIntentForPermissions picks a specific page only when the
 * list holds exactly one recognized permission string. Every other case, including a null or empty
 * list, gets this app's details page. Only the unknown-sources and notification pages differ from
 * the details page, and each is used only when the version check passes and canHandleIntent finds
 * an activity for it. The object holds no state.
 */
package com.nio.lego.widget.core.permission

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

/**
 * Builds the system settings intents used to let the user grant permissions manually.
 */
object PermissionSettingPage {
    @SuppressLint("QueryPermissionsNeeded")
    private fun canHandleIntent(context: Context, intent: Intent): Boolean {
        val pm = context.packageManager
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which implicit
        // startActivity calls need, so an empty result means launching would fail.
        return pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
    }

    /**
     * Produces "package:" plus the application id, the data form the settings screens use to pick
     * which app to show.
     */
    private fun getPackageUri(context: Context): Uri = Uri.parse("package:${context.packageName}")

    fun getAppDetailsIntent(context: Context): Intent {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = getPackageUri(context)
        return intent
    }

    fun getOverlayIntent(context: Context): Intent = getAppDetailsIntent(context)

    fun getManageStorageIntent(context: Context): Intent = getAppDetailsIntent(context)

    fun getUnknownSourcesIntent(context: Context): Intent {
        // Below that version i stays null, which sends the return expression to the app details
        // fallback.
        var i: Intent? = null
        if (PermissionUtils.isAndroid8()) {
            i = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
            i.data = getPackageUri(context)
        }
        // Fall back to the app details page when no activity can handle the intent
        return if (i == null || !canHandleIntent(context, i)) getAppDetailsIntent(context) else i
    }

    fun getNotificationIntent(context: Context): Intent {
        var i: Intent? = null
        if (PermissionUtils.isAndroid8()) {
            i = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            // This screen reads the target package from an extra rather than from the intent data,
            // so no package Uri is set here.
            i.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        }
        return if (i == null || !canHandleIntent(context, i)) getAppDetailsIntent(context) else i
    }

    fun getWriteSettingsIntent(context: Context): Intent = getAppDetailsIntent(context)

    fun getIntentForPermissions(context: Context, permissions: List<String>?): Intent {
        if (null == permissions || permissions.isEmpty()) {
            return getAppDetailsIntent(context)
        }
        // With two or more entries no single page fits, so the code falls through to app details.
        // For example, [SYSTEM_ALERT_WINDOW, WRITE_SETTINGS] returns the app details intent.
        if (permissions.size == 1) {
            val permission = permissions[0]
            if ("android.permission.MANAGE_EXTERNAL_STORAGE" == permission) {
                return getManageStorageIntent(context)
            }
            if ("android.permission.REQUEST_INSTALL_PACKAGES" == permission) {
                return getUnknownSourcesIntent(context)
            }
            if ("android.permission.SYSTEM_ALERT_WINDOW" == permission) {
                return getOverlayIntent(context)
            }
            if ("android.permission.NOTIFICATION_SERVICE" == permission) {
                return getNotificationIntent(context)
            }
            if ("android.permission.WRITE_SETTINGS" == permission) {
                return getWriteSettingsIntent(context)
            }
        }
        return getAppDetailsIntent(context)
    }
}
