/*
 * Reports whether the device is in power-save mode. For manufacturers listed in
 * POWER_SAVE_MODE_VALUES it reads system settings rather than PowerManager, comparing the first
 * setting present with the value mapped for that manufacturer. Other devices use
 * PowerManager.isPowerSaveMode, and a missing service gives false.
 */
package com.nio.lego.widget.web.bridge.utils

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import java.util.Locale

object PowerManagerUtils {

    // 因为部分机型省电模式并非用系统的状态，所以需要增加特殊适配
    private val POWER_SAVE_MODE_VALUES = mapOf("HUAWEI" to 4, "XIAOMI" to 1)

    // 各个机型的省电模式设置项
    private val POWER_SAVE_MODE_SETTING_NAMES = arrayOf(
        "SmartModeStatus",
        "POWER_SAVE_MODE_OPEN"
    )

    private fun isPowerSaveModeCompat(context: Context): Boolean {
        POWER_SAVE_MODE_SETTING_NAMES.forEach {
            // A result of -1 means the setting is absent, so the loop tries the next name; the
            // first present setting decides the answer.
            val value = Settings.System.getInt(context.contentResolver, it, -1)
            if (value != -1) {
                return POWER_SAVE_MODE_VALUES[Build.MANUFACTURER.uppercase(Locale.getDefault())] == value
            }
        }

        return false
    }

    /**
     * 检测当前设备是否处于省电模式。
     */
    fun isPowerSaveMode(context: Context): Boolean {
        return if (Build.MANUFACTURER.uppercase(Locale.getDefault()) in POWER_SAVE_MODE_VALUES.keys) {
            isPowerSaveModeCompat(context)
        } else {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            powerManager?.isPowerSaveMode ?: false
        }

    }
}
