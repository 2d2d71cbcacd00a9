package cn.com.evsano.chargingmap.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * Tells whether an app the share and navigation flows hand over to is installed.
 */
object AppCheckAvilibleUtil {
    private const val WECHAT_PACKAGE = "com.tencent.mm"

    @JvmStatic
    fun isWechatAvilible(context: Context): Boolean = isInstalled(context, WECHAT_PACKAGE)

    private fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
