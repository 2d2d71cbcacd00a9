/*
 * Guards three device-identifier reads declared through ReplaceMethodHook: the Bluetooth adapter
 * address, a network interface's hardware address and the Wi-Fi MAC address. Each replacement
 * builds a key, holds that key's lock, and returns null without a real read while isLocked is
 * false. Otherwise it checks privacyInfoCache. A missing key triggers one real read, and the
 * result, null included, is stored with an elapsedRealtime timestamp. An entry older than one hour
 * is refreshed in place, and a younger one is returned unchanged. Each path ends with one track
 * call naming the case taken: CACHE_MISS, HIT_INVALIDATION_CACHE or HIT_VALID_CACHE.
 */
package com.nio.android.lego.xhook.core.privacy.sentry

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.net.wifi.WifiInfo
import android.os.SystemClock
import android.util.Log
import androidx.annotation.Keep
import com.nio.android.lego.xhook.annotation.MethodInvokeOpcodes
import com.nio.android.lego.xhook.annotation.ReplaceClassHook
import com.nio.android.lego.xhook.annotation.ReplaceMethodHook
import com.nio.android.lego.xhook.core.privacy.PrivacyHookConfig.INSTANCE as PrivacyHookConfig
import java.net.NetworkInterface

/**
 *
 * desc: 网络隐私守卫
 *
 */
@Keep
@ReplaceClassHook(desc = "网络隐私守卫")
object NetPrivacy : AbsPrivacySentry() {

    private const val METHOD_GET_HARDWARE_ADDRESS = "getHardwareAddress"
    private const val METHOD_GET_MAC_ADDRESS = "getMacAddress"
    private const val METHOD_GET_BSSID = "getBSSID"
    private const val METHOD_GET_SSID = "getSSID"
    private const val METHOD_GET_ADDRESS = "getAddress"

    @ReplaceMethodHook(
        originalClass = BluetoothAdapter::class,
        originalMethodName = METHOD_GET_ADDRESS,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL
    )
    @JvmStatic
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getAddress(bluetoothAdapter: BluetoothAdapter): String? {
        // This key has no arguments, so every call on the same adapter class shares one cache
        // entry and one lock.
        val key: String = bluetoothAdapter.javaClass.name + "#$METHOD_GET_ADDRESS()"
        // Taken before locking and passed to track on every branch.
        val stackTrace = Thread.currentThread().stackTrace
        var result: String? = null
        synchronized(lockMap[key] ?: synchronized(this) { lockMap[key] ?: ByteArray(0).also { lockMap[key] = it } }) {
            if (!PrivacyHookConfig.isLocked) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, key, result = null, stackTrace = stackTrace)
            } else {
                // containsKey is used instead of a null check because an entry whose info is null
                // still counts as present. A read that returned null or threw is therefore not
                // repeated until the hour has passed.
                if (privacyInfoCache.containsKey(key)) {
                    val model = privacyInfoCache[key]!!
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // cached value expires after one hour
                    val type = if (elapsedRealtime - model.cacheTimeMills > 3600000L) {
                        model.info = try {
                            bluetoothAdapter.address
                        } catch (e: Exception) {
                            Log.w(tag, "$key 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否", e)
                            null
                        }
                        // The timestamp is reset along with info, so the next hour is counted from
                        // this refresh rather than from the first read.
                        model.cacheTimeMills = elapsedRealtime
                        PrivacyType.HIT_INVALIDATION_CACHE
                    } else {
                        PrivacyType.HIT_VALID_CACHE
                    }
                    // The as? cast yields null if the stored info is not a String.
                    result = model.info as? String
                    track(type, key, result = result, stackTrace = stackTrace)
                } else {
                    result = try {
                        bluetoothAdapter.address
                    } catch (e: Exception) {
                        Log.w(tag, "$key 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否", e)
                        null
                    }
                    // A read that failed is stored here as null, and later calls receive that null
                    // from the cache until the entry expires.
                    privacyInfoCache[key] = PrivacyItemModel(result, SystemClock.elapsedRealtime())
                    track(PrivacyType.CACHE_MISS, key, result = result, stackTrace = stackTrace)
                }
            }
        }
        // This returns null when the call was blocked before the agreement, when the read threw,
        // and when the adapter gave no address.
        return result
    }

    @ReplaceMethodHook(
        originalClass = NetworkInterface::class,
        originalMethodName = METHOD_GET_HARDWARE_ADDRESS,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL
    )
    @JvmStatic
    fun getHardwareAddress(networkInterface: NetworkInterface): ByteArray? {
        // Unlike above: one cache entry per interface name, not per runtime class.
        val key: String = networkInterface.javaClass.name + "#$METHOD_GET_HARDWARE_ADDRESS(${networkInterface.name})"
        val stackTrace = Thread.currentThread().stackTrace
        var result: ByteArray? = null
        synchronized(lockMap[key] ?: synchronized(this) { lockMap[key] ?: ByteArray(0).also { lockMap[key] = it } }) {
            if (!PrivacyHookConfig.isLocked) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, key, result = null, stackTrace = stackTrace)
            } else {
                // The interface name is in the key, so entries for different interfaces, such as
                // wlan0 and eth0, expire separately.
                if (privacyInfoCache.containsKey(key)) {
                    val model = privacyInfoCache[key]!!
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // cached value expires after one hour
                    val type = if (elapsedRealtime - model.cacheTimeMills > 3600000L) {
                        model.info = try {
                            networkInterface.hardwareAddress
                        } catch (e: Exception) {
                            Log.w(tag, "$key 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否", e)
                            null
                        }
                        model.cacheTimeMills = elapsedRealtime
                        PrivacyType.HIT_INVALIDATION_CACHE
                    } else {
                        PrivacyType.HIT_VALID_CACHE
                    }
                    // The caller receives the same array object that the cache holds.
                    result = model.info as? ByteArray
                    track(type, key, result = result, stackTrace = stackTrace)
                } else {
                    result = try {
                        networkInterface.hardwareAddress
                    } catch (e: Exception) {
                        Log.w(tag, "$key 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否", e)
                        null
                    }
                    // The first read for an interface starts that interface's one-hour window.
                    privacyInfoCache[key] = PrivacyItemModel(result, SystemClock.elapsedRealtime())
                    track(PrivacyType.CACHE_MISS, key, result = result, stackTrace = stackTrace)
                }
            }
        }
        return result
    }

    @ReplaceMethodHook(
        originalClass = WifiInfo::class,
        originalMethodName = METHOD_GET_MAC_ADDRESS,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL
    )
    @JvmStatic
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getMacAddress(wifiInfo: WifiInfo): String? {
        // Only the runtime class enters the key, so every WifiInfo of that class shares one cached
        // value and one lock, whatever network it describes.
        val key: String = wifiInfo.javaClass.name + "#$METHOD_GET_MAC_ADDRESS()"
        val stackTrace = Thread.currentThread().stackTrace
        var result: String? = null
        synchronized(lockMap[key] ?: synchronized(this) { lockMap[key] ?: ByteArray(0).also { lockMap[key] = it } }) {
            if (!PrivacyHookConfig.isLocked) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, key, result = null, stackTrace = stackTrace)
            } else {
                if (privacyInfoCache.containsKey(key)) {
                    val model = privacyInfoCache[key]!!
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // cached value expires after one hour
                    val type = if (elapsedRealtime - model.cacheTimeMills > 3600000L) {
                        model.info = try {
                            wifiInfo.macAddress
                        } catch (e: Exception) {
                            Log.w(tag, "$key 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否", e)
                            null
                        }
                        model.cacheTimeMills = elapsedRealtime
                        PrivacyType.HIT_INVALIDATION_CACHE
                    } else {
                        PrivacyType.HIT_VALID_CACHE
                    }
                    // If the stored info is not a String, the cast gives null.
                    result = model.info as? String
                    track(type, key, result = result, stackTrace = stackTrace)
                } else {
                    result = try {
                        wifiInfo.macAddress
                    } catch (e: Exception) {
                        Log.w(tag, "$key 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否", e)
                        null
                    }
                    // The result is cached even when it is null, so the next call within the hour
                    // takes the HIT_VALID_CACHE path.
                    privacyInfoCache[key] = PrivacyItemModel(result, SystemClock.elapsedRealtime())
                    track(PrivacyType.CACHE_MISS, key, result = result, stackTrace = stackTrace)
                }
            }
        }
        // This returns null when blocked, when the read threw, or when the platform reported no
        // address.
        return result
    }
}
