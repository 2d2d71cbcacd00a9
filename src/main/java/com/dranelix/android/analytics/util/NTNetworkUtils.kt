/*
 * Reports the active network as "WIFI", "2G", "3G", "4G", "5G" or the string "NULL".
 * getNetWorkType prefers the ConnectivityManager cached by initialize and falls back to a fresh
 * lookup.
 */
package com.dranelix.android.analytics.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/**
 * 网络类型：WIFI、2G、3G、4G、5G，无网络时为 NULL
 */
object NTNetworkUtils {
    /**
     * Filled by initialize; stays null until then, and getNetWorkType copes with that.
     */
    private var connectivityManager: ConnectivityManager? = null

    fun initialize(context: Context) {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    fun getNetWorkType(context: Context): String? {
        // Returns the string "NULL", not null, when there is no manager, no active network, a
        // transport that is neither Wi-Fi nor cellular, or any exception. Wi-Fi is tested first,
        // so a network carrying both transports reports WIFI.
        return try {
            val manager = connectivityManager
                ?: context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return "NULL"
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "NULL"
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> mobileType(context)
                else -> "NULL"
            }
        } catch (e: Exception) {
            NTLog.printStackTrace(e)
            "NULL"
        }
    }

    @Suppress("DEPRECATION")
    private fun mobileType(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return when (telephony?.networkType) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
            TelephonyManager.NETWORK_TYPE_LTE -> "4G"
            TelephonyManager.NETWORK_TYPE_NR -> "5G"
            null -> "NULL"
            else -> "3G"
        }
    }
}
