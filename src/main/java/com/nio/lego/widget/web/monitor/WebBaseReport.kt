/*
 * Reads device, app and network facts once, when the report is constructed, and exposes them as a
 * stat map; metrics start out empty. Because the values are captured in init, a report keeps the
 * network state from its creation time. Subclasses call super.getStatMap() and super.getMetrics()
 * to get fresh maps and then add their own entries.
 */
package com.nio.lego.widget.web.monitor

import android.os.Build
import com.nio.lego.lib.bocote.stat.LgStatMap
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.DeviceUtils
import com.nio.lego.widget.web.utils.AppUtils

open class WebBaseReport : IWebReport {
    private val brand: String
    private val model: String
    private val osVersion: String
    private val androidVersion: Int
    private val appVersion: String

    private val netType: String
    private val netAvailable: Boolean

    private val deviceId: String

    /**
     * Each field is read here once per instance; getStatMap and toString only repeat these
     * snapshot values.
     */
    init {
        brand = Build.BRAND
        model = Build.MODEL
        osVersion = Build.VERSION.RELEASE
        androidVersion = Build.VERSION.SDK_INT
        appVersion = AppUtils.getVersionName(AppContext.getApp())
        netType = DeviceUtils.getNetworkType()
        netAvailable = DeviceUtils.isNetworkConnected()

        deviceId = DeviceUtils.getDeviceId()
    }

    /**
     * Builds a new LgStatMap on each call, so callers can add keys without affecting later calls.
     */
    override fun getStatMap(): LgStatMap {
        val statMap = LgStatMap()
        statMap.put("brand", brand)
        statMap.put("model", model)
        statMap.put("os_version", osVersion)
        statMap.put("android_version", androidVersion)
        statMap.put("app_version", appVersion)
        statMap.put("net_type", netType)
        statMap.put("net_available", netAvailable)
        statMap.put("device_id", deviceId)

        return statMap
    }

    /**
     * Returns a new empty map on each call; WebLoadReport adds its durations to this map.
     */
    override fun getMetrics(): HashMap<String, Double> {
        return hashMapOf()
    }

    override fun toString(): String {
        return "brand: $brand; " +
                "model: $model; " +
                "osVersion: $osVersion; " +
                "androidVersion: $androidVersion; " +
                "appVersion: $appVersion; " +
                "netType: $netType; " +
                "netAvailable: $netAvailable; " +
                "deviceId: $deviceId; "
    }
}
