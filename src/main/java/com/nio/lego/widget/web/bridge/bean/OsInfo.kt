/*
 * Mutable device and system snapshot; fields start as empty strings, null insets or false, and
 * systemName is preset to "android".
 */
package com.nio.lego.widget.web.bridge.bean

class OsInfo {
    var systemName: String = "android"
    var systemVersion: String = ""
    var model: String = ""
    var brand: String = ""
    var statusBarHeight: String = ""
    var device_id: String = ""
    var safeAreaInsets: SafeAreaInsets? = null
    var safe_area_insets_2: SafeAreaInsets? = null
    var low_power_mode: Boolean = false
    var networkType: String = ""
}
