package com.nio.lego.widget.core.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.nio.lego.widget.core.R

/**
 * Permission list building, grant state, permanent-denial bookkeeping and permission groups.
 */
object PermissionUtils {

    @JvmStatic
    fun isAndroid8(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun toPermissionList(vararg permissions: String?): MutableList<String> =
        permissions.filterNotNull().toMutableList()

    @JvmStatic
    fun toPermissionGroups(vararg groups: Array<out String?>?): MutableList<String> {
        val list = mutableListOf<String>()
        groups.forEach { group -> group?.filterNotNull()?.let { list.addAll(it) } }
        return list
    }

    /**
     * The permissions the app's manifest declares, in the given order.
     */
    @JvmStatic
    fun filterPermissions(context: Context, permissions: List<String>?): List<String>? {
        permissions ?: return null
        val declared = try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions?.toList() ?: emptyList()
        } catch (e: PackageManager.NameNotFoundException) {
            emptyList()
        }
        return permissions.filter { declared.contains(it) }
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun getNotGrantedPermissions(context: Context, permissions: List<String>?): List<String>? =
        permissions?.filter { !hasPermission(context, it) }

    @JvmStatic
    fun isGranted(context: Context?, permissions: List<String>?): Boolean {
        if (context == null || permissions == null) return false
        return getNotGrantedPermissions(context, permissions).isNullOrEmpty()
    }

    /**
     * Whether a request that explains itself goes on: the app explains a permission it still lacks
     * before the system prompt (never asked, or refused but still askable) or, refused for good,
     * before its settings dialog. Not the system's rationale flag, which is false for a permission
     * never asked.
     */
    @JvmStatic
    fun shouldShowRationale(permissions: List<String>, activity: Activity): Boolean =
        permissions.any { !hasPermission(activity, it) }

    /**
     * A permission is permanently denied when it is not granted, was denied before and the system
     * no longer shows a rationale for it ("don't ask again").
     */
    @JvmStatic
    fun isPermanentlyDenied(activity: Activity, permissions: List<String?>?): Boolean {
        val prefs = activity.getSharedPreferences(PermissionConstants.PREFS_NAME, Context.MODE_PRIVATE)
        return permissions?.filterNotNull()?.any {
            !hasPermission(activity, it) && prefs.contains(it) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        } ?: false
    }

    @JvmStatic
    fun writeDeniedTime(context: Context, permissions: List<String?>) {
        val editor = context.getSharedPreferences(PermissionConstants.PREFS_NAME, Context.MODE_PRIVATE).edit()
        val now = System.currentTimeMillis()
        permissions.filterNotNull().forEach { editor.putLong(it, now) }
        editor.apply()
    }

    /**
     * Records the denial and, where the system would explain the permission, tells the user which
     * permission groups are missing.
     */
    @JvmStatic
    fun showRationale(activity: Activity, permissions: List<String?>) {
        writeDeniedTime(activity, permissions)
        val names = permissions.filterNotNull()
            .filter { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            .mapNotNull { permissionGroupMap[it] }.distinct()
            .joinToString("、") { activity.getString(it) }
        if (names.isNotEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.lg_widget_core_permission_message, names),
                Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun openSettingPage(context: Context, permissions: List<String>?) {
        val intent = PermissionSettingPage.getIntentForPermissions(context, permissions)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun openSettings(context: Context, permissions: List<String>?) = openSettingPage(context, permissions)

    /**
     * Permissions granted on a settings page rather than through the system request.
     */
    @JvmStatic
    fun isSpecialPermission(permission: String): Boolean = permission in listOf(
        Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.WRITE_SETTINGS,
        Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES,
        Manifest.permission.ACCESS_NOTIFICATION_POLICY, Permissions.NOTIFICATION_SERVICE_PERMISSION
    )

    /**
     * Storage and media access.
     */
    @JvmStatic
    fun isPowerPermission(permission: String): Boolean = permission in listOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.MANAGE_EXTERNAL_STORAGE
    )

    @JvmStatic
    fun isCameraPermission(permission: String): Boolean = Manifest.permission.CAMERA == permission

    @JvmStatic
    fun isMicPermission(permission: String): Boolean = isRecordAudioPermission(permission)

    @JvmStatic
    fun isRecordAudioPermission(permission: String): Boolean = Manifest.permission.RECORD_AUDIO == permission

    @JvmStatic
    fun isRecordPermission(permission: String): Boolean = Manifest.permission.MODIFY_AUDIO_SETTINGS == permission

    @JvmStatic
    fun isLocationPermission(permission: String): Boolean = permission in listOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )

    @JvmStatic
    fun isCallPhonePermission(permission: String): Boolean = Manifest.permission.CALL_PHONE == permission

    @JvmStatic
    fun isPhoneStatePermission(permission: String): Boolean = Manifest.permission.READ_PHONE_STATE == permission

    @JvmStatic
    fun isPhonePermission(permission: String): Boolean =
        isCallPhonePermission(permission) || isPhoneStatePermission(permission)

    @JvmStatic
    fun isBlePermission(permission: String): Boolean = permission in listOf(
        Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE
    )
}
