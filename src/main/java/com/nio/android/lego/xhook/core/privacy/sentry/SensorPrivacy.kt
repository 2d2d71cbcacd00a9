/*
 * Replaces SensorManager.getSensorList calls, as the hook annotations declare, and reports each
 * one through track along with the caller's stack trace. Each call gets a key built from the
 * manager's runtime class and the sensor type. The key picks a lock shared by all calls with that
 * key, and the whole body runs under that lock. The real platform call is made only when
 * PrivacyHookConfig.isLocked() returns true. Otherwise, and also when the call throws, the caller
 * gets an empty list.
 */
package com.nio.android.lego.xhook.core.privacy.sentry

import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.Log
import androidx.annotation.Keep
import com.nio.android.lego.xhook.annotation.MethodInvokeOpcodes
import com.nio.android.lego.xhook.annotation.ReplaceClassHook
import com.nio.android.lego.xhook.annotation.ReplaceMethodHook
import com.nio.android.lego.xhook.core.privacy.PrivacyHookConfig.INSTANCE as PrivacyHookConfig

/**
 * <pre>
 *     desc   : 传感器隐私守卫
 * </pre>
 */
@Keep
@ReplaceClassHook(desc = "传感器隐私守卫")
object SensorPrivacy : AbsPrivacySentry() {

    private const val METHOD_GET_SENSOR_LIST = "getSensorList"

    private const val METHOD_GET_DEFAULT_SENSOR = "getDefaultSensor"

    private const val METHOD_GET_DYNAMIC_SENSOR_LIST = "getDynamicSensorList"

    @JvmStatic
    @ReplaceMethodHook(
        originalClass = SensorManager::class,
        originalMethodName = METHOD_GET_SENSOR_LIST,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL
    )
    fun getSensorList(manager: SensorManager, type: Int): List<Sensor> {
        // For a manager whose runtime class is named C and type 1, this gives
        // "C#getSensorList(type = 1)". The same string is the lock key and the name passed to
        // track.
        val key =
            "${manager.javaClass.name}#$METHOD_GET_SENSOR_LIST(type = $type)"
        // Captured once here and passed to whichever track call runs below.
        val stacks = Thread.currentThread().stackTrace
        // 每个调用签名共用一把锁
        val locker = synchronized(this) {
            // The lookup and insert run under this object's monitor, so two threads with the same
            // key get the same array. The empty ByteArray only serves as a monitor.
            lockMap[key] ?: ByteArray(0).also { lock ->
                lockMap[key] = lock
            }
        }
        return synchronized(locker) {
            // When isLocked() is false, the real call is skipped and the event is tracked with a
            // null result. The block's null then becomes an empty list.
            if (!PrivacyHookConfig.isLocked()) {
                track(
                    type = PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT,
                    name = key,
                    result = null,
                    stackTrace = stacks
                )
                return@synchronized null
            }

            // Any exception from the platform call is logged and turned into null, so the caller
            // gets an empty list instead of the exception.
            val sensorList = try {
                manager.getSensorList(type)
            } catch (e: Exception) {
                Log.w(tag, "$key 隐私调用异常", e)
                null
            }

            track(
                type = PrivacyType.NOT_SUPPORT_CACHE,
                name = key,
                result = sensorList,
                stackTrace = stacks
            )
            sensorList
        } ?: emptyList()
    }

}
