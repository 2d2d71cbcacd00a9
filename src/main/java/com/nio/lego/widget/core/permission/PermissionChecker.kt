package com.nio.lego.widget.core.permission

import android.content.pm.PackageManager
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.nio.lego.lib.core.AppContext

/**
 * Checks made before a permission request starts.
 */
object PermissionChecker {

    @JvmStatic
    fun checkActivity(activity: FragmentActivity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /**
     * Logs each requested permission that the app's manifest does not declare: the system denies
     * those without asking.
     */
    @JvmStatic
    fun checkManifest(permissions: List<String>?) {
        val app = AppContext.getApp() ?: return
        val declared = try {
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions?.toList() ?: emptyList()
        } catch (e: PackageManager.NameNotFoundException) {
            return
        }
        permissions?.filter { !declared.contains(it) && !PermissionUtils.isSpecialPermission(it) }?.forEach {
            Log.w("PermissionChecker", "$it is not declared in the manifest")
        }
    }
}
