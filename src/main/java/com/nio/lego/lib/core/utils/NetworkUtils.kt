/*
 * Reports the device's connectivity as one of the strings "wifi", "2g", "3g", "4g", "5g" or
 * "unknown", and answers yes/no questions built on that string. getNetworkType prefers the
 * capabilities-based lookup and falls back to the legacy active-network info whenever the first
 * lookup gives "unknown". Both paths use the same subtype-to-generation table. isNetworkConnected
 * works on its own and instead scans every network the system reports.
 */
package com.nio.lego.lib.core.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.AppContext

object NetworkUtils {

    /**
     * 判断当前手机是否为5G网络
     */
    fun is5g(): Boolean {
        return getNetworkType() == "5g"
    }

    /**
     * 判断当前手机网络状态
     */
    fun isMobileNetwork(): Boolean {
        // True only for a recognised cellular generation, so cellular with an unlisted subtype
        // counts as not mobile.
        return when (getNetworkType()) {
            "2g", "3g", "4g", "5g" -> true
            else -> false
        }
    }

    /**
     * 判断当前手机网络是否连接
     */
    fun isNetworkConnected(): Boolean {
        try {
            val connectivityManager =
                AppContext.getApp()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
            val allNetworkInfo = connectivityManager.allNetworkInfo ?: return false
            // True as soon as any reported network is connected or connecting. A missing service,
            // a null list, or any throwable gives false.
            for (ni in allNetworkInfo) {
                if (ni.isConnectedOrConnecting) {
                    return true
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 判断当前手机WiFi网络状态
     */
    fun isWifi(): Boolean {
        return getNetworkType() == "wifi"
    }

    @SuppressLint("MissingPermission")
    fun getNetworkType(): String {
        // 首先尝试使用新API
        val networkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            ContextCompat.checkSelfPermission(AppContext.getApp(), Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            getActiveNetworkType()
        } else "unknown"

        // 如果新API不可用或fallback到旧API
        return if (networkType == "unknown") {
            getNetworkTypeLegacy()
        } else {
            networkType
        }
    }

    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    fun getActiveNetworkType(): String {
        return AppContext.getApp().getSystemService(Context.CONNECTIVITY_SERVICE)
            .let { it as ConnectivityManager? }
            .let { connectivityManager ->
                val network = connectivityManager?.activeNetwork
                val capabilities = connectivityManager?.getNetworkCapabilities(network)
                when {
                    capabilities == null -> "unknown"
                    // Cellular is tested before Wi-Fi, so a network that reports both transports
                    // is classed by its cellular generation.
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        AppContext.getApp().getSystemService(Context.TELEPHONY_SERVICE)
                            .let { it as TelephonyManager? }
                            ?.let { mapSubtypeToGeneration(it.dataNetworkType) } ?: "unknown"
                    }

                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                    else -> "unknown"
                }
            }
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun getNetworkTypeLegacy(): String {
        return AppContext.getApp().getSystemService(Context.CONNECTIVITY_SERVICE)
            .let { it as ConnectivityManager? }
            .let { connectivityManager ->
                connectivityManager?.activeNetworkInfo?.let { info ->
                    when {
                        info.type == ConnectivityManager.TYPE_WIFI -> "wifi"
                        info.type == ConnectivityManager.TYPE_MOBILE -> mapSubtypeToGeneration(
                            info.subtype
                        )

                        else -> "unknown"
                    }
                } ?: "unknown"
            }
    }

    /**
     * Groups telephony subtypes into generations. For example, NETWORK_TYPE_NR returns "5g" and
     * IWLAN is counted as "4g"; any subtype not listed, including NETWORK_TYPE_UNKNOWN, returns
     * "unknown".
     */
    private fun mapSubtypeToGeneration(subtype: Int): String {
        return when (subtype) {
            // 2G networks
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager
                        .NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager
                        .NETWORK_TYPE_IDEN
            -> "2g"

            // 3G networks
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager
                        .NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager
                        .NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager
                .NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP -> "3g"

            // 4G networks
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4g"

            // 5G network
            TelephonyManager.NETWORK_TYPE_NR -> "5g"
            else -> "unknown"
        }
    }
}
