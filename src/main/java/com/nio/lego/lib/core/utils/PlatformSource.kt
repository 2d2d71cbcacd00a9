/*
 * Maps the device's Build.MANUFACTURER to one code from a fixed set of vendor names and offers one
 * boolean check per vendor. Every comparison ignores case, so "Xiaomi" and "xiaomi" both match
 * XIAOMI. platformName tries its branches in order and falls back to OTHERS when none match. The
 * is* helpers each read the same system field on their own, so they share no state and need no
 * call order.
 */
package com.nio.lego.lib.core.utils

import android.os.Build

/**
 * 设备厂商信息获取类
 */
object PlatformSource {
    const val GOOGLE = "GOOGLE"
    const val HUAWEI = "HUAWEI"
    const val XIAOMI = "XIAOMI"
    const val OPPO = "OPPO"
    const val VIVO = "VIVO"
    const val ONEPLUS = "ONEPLUS"
    const val HONOR = "HONOR"
    const val SAMSUNG = "SAMSUNG"
    /**
     * Unlike the other constants this one is lowercase. Matching still works because comparisons
     * ignore case, but platformName returns "meizu" exactly as written.
     */
    const val MEIZU = "meizu"
    const val OTHERS = "OTHERS"
    const val DFQ = "DFQ"
    const val NIO = "NIO"
    /**
     * DFQ_CODE holds the same text as DFQ; only the *_CODE constants take part in the checks
     * below.
     */
    const val DFQ_CODE = "DFQ"
    const val NIO_CODE = "NIO"

    /**
     * 根据设备厂商获取平台名称
     */
    fun platformName() = when {
        Build.MANUFACTURER.equals(GOOGLE, true) -> GOOGLE
        Build.MANUFACTURER.equals(HUAWEI, true) -> HUAWEI
        Build.MANUFACTURER.equals(XIAOMI, true) -> XIAOMI
        Build.MANUFACTURER.equals(OPPO, true) -> OPPO
        Build.MANUFACTURER.equals(VIVO, true) -> VIVO
        Build.MANUFACTURER.equals(ONEPLUS, true) -> ONEPLUS
        Build.MANUFACTURER.equals(HONOR, true) -> HONOR
        Build.MANUFACTURER.equals(SAMSUNG, true) -> SAMSUNG
        Build.MANUFACTURER.equals(MEIZU, true) -> MEIZU
        // DFQ and NIO manufacturers both map to NIO_CODE, so a device reporting "dfq" yields
        // "NIO", never "DFQ".
        Build.MANUFACTURER.equals(DFQ_CODE, true) ||
            Build.MANUFACTURER.equals(NIO_CODE, true)-> NIO_CODE
        else -> OTHERS
    }

    /**
     * 获取厂商信息
     */
    fun manufacturer(): String {
        // Returns the raw value with its original case, so it can differ from platformName, e.g.
        // "Xiaomi" here versus "XIAOMI" there.
        return Build.MANUFACTURER
    }


    /**
     * 是否为google设备
     */
    fun isGoogle(): Boolean {
        return Build.MANUFACTURER.equals(GOOGLE, true)
    }

    /**
     * 是否为华为设备
     */
    fun isHuawei(): Boolean {
        return Build.MANUFACTURER.equals(HUAWEI, true)
    }

    /**
     * 是否为荣耀设备
     */
    fun isHonor(): Boolean {
        return Build.MANUFACTURER.equals(HONOR, true)
    }

    /**
     * 是否为魅族设备
     */
    fun isMeizu(): Boolean {
        return Build.MANUFACTURER.equals(MEIZU, true)
    }

    /**
     * 厂商是否匹配 DFQ_CODE 或 NIO_CODE
     */
    fun isDfqOrNio(): Boolean {
        // Uses the same DFQ-or-NIO grouping as the NIO_CODE branch of platformName.
        return Build.MANUFACTURER.equals(DFQ_CODE, true) || Build.MANUFACTURER.equals(NIO_CODE, true)
    }

    /**
     * 是否为一加设备
     */
    fun isOneplus(): Boolean {
        return Build.MANUFACTURER.equals(ONEPLUS, true)
    }

    /**
     * 是否为OPPO设备
     */
    fun isOppo(): Boolean {
        return Build.MANUFACTURER.equals(OPPO, true)
    }

    /**
     * 是否为三星设备
     */
    fun isSamsung(): Boolean {
        return Build.MANUFACTURER.equals(SAMSUNG, true)
    }

    /**
     * 是否为Vivo设备
     */
    fun isVivo(): Boolean {
        return Build.MANUFACTURER.equals(VIVO, true)
    }

    /**
     * 是否为小米设备
     */
    fun isXiaomi(): Boolean {
        return Build.MANUFACTURER.equals(XIAOMI, true)
    }
}
