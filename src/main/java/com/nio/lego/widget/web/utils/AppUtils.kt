/*
 * Builds text about the running app and device, such as its label, package, version, memory and
 * network bandwidth. Each function queries the package manager or a system service on demand and
 * keeps no state between calls.
 */
package com.nio.lego.widget.web.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build

object AppUtils {
    fun getAppName(context: Context): String? {
        var applicationName: String? = null
        try {
            val packageManager: PackageManager = context.packageManager
            val packageInfo: PackageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // If the label is a plain string rather than a resource, labelRes is 0, getString
            // throws, and the catch leaves the result null.
            val resId: Int = packageInfo.applicationInfo.labelRes
            applicationName = context.resources.getString(resId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return applicationName
    }

    fun getPackageName(context: Context?): String {
        // Returns an empty string for a null context or for any failure of the package lookup.
        if (context == null) return ""
        return try {
            val packageManager: PackageManager = context.packageManager
            val packageInfo: PackageInfo = packageManager.getPackageInfo(
                context.packageName, 0
            )
            packageInfo.packageName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getMemoryUsage(ctx: Context): String {
        val activityManager: ActivityManager =
            ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Byte counts are divided by 1024³, so a totalMem of 8589934592 prints as 8.00G.
        val totalMemory: Double = memoryInfo.totalMem / (1024.0 * 1024 * 1024)
        val availableMemory: Double = memoryInfo.availMem / (1024.0 * 1024 * 1024)
        return String.format("totalMemory %.2fG availableMemory %.2fG", totalMemory, availableMemory)
    }


    fun getNetworkSpeedInfo(ctx: Context): String {
        val connectivityManager: ConnectivityManager =
            ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        // With no active network, activeNetwork is null, nc becomes null, and both bandwidth
        // figures print as the text null.
        val nc: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(activeNetwork)
        // signalStrength exists only from Android Q, so older systems get no strength prefix.
        val singLevel: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            "信号强度(${nc?.signalStrength}) "
        } else {
            ""
        }
        return String.format(
            "%s上行(%skbps)下行(%skbps)", singLevel,
            nc?.linkUpstreamBandwidthKbps.toString(),
            nc?.linkDownstreamBandwidthKbps.toString()
        )
    }

    fun getVersionName(context: Context?): String {
        var versionName = ""
        try {
            // A null context or package manager ends the function early with the empty string.
            val packageInfo: PackageInfo = context?.packageManager
                ?.getPackageInfo(context.packageName, 0)
                ?: return versionName
            versionName = packageInfo.versionName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionName
    }
}
