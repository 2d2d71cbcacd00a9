package com.nio.pe.niopower.utils

import android.os.Build

/**
 * Tells the phone maker from Build.MANUFACTURER and Build.BRAND, for the maker's own push channel.
 */
object DeviceBrandUtil {

    private fun matches(vararg names: String): Boolean =
        names.any { it.equals(Build.MANUFACTURER, true) || it.equals(Build.BRAND, true) }

    @JvmStatic
    fun isXiaomi(): Boolean = matches("xiaomi", "redmi")

    @JvmStatic
    fun isHuawei(): Boolean = matches("huawei", "honor")

    @JvmStatic
    fun isMeizu(): Boolean = matches("meizu")

    @JvmStatic
    fun isOppo(): Boolean = matches("oppo", "realme", "oneplus")

    @JvmStatic
    fun isVivo(): Boolean = matches("vivo", "iqoo")

    /**
     * The makers with a push channel of their own.
     */
    @JvmStatic
    fun isSpecialBrand(): Boolean = isXiaomi() || isHuawei() || isMeizu() || isOppo() || isVivo()
}
