/*
 * Stands in for device identifier lookups: the TelephonyManager IMEI, device id, subscriber id and
 * SIM serial getters, Build.getSerial, and Settings getString when it asks for the android id. The
 * ReplaceMethodHook annotations name the original class, invoke opcode and method each replacement
 * takes over. Instance replacements take the receiver as their first parameter; static ones take
 * the original arguments. Every replacement builds a text key for its call and takes a per-key
 * mutex from lockMap. Under that mutex it returns null while PrivacyHookConfig.isLocked is false,
 * serves privacyInfoCache entries younger than an hour, and otherwise calls the platform,
 * reporting each outcome to track.
 */
package com.nio.android.lego.xhook.core.privacy.sentry

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import com.nio.android.lego.xhook.annotation.MethodInvokeOpcodes
import com.nio.android.lego.xhook.annotation.ReplaceClassHook
import com.nio.android.lego.xhook.annotation.ReplaceMethodHook
import com.nio.android.lego.xhook.core.privacy.PrivacyHookConfig.INSTANCE as PrivacyHookConfig

/**
 * Replaces device identifier lookups with calls that are blocked before the privacy agreement
 * is signed and otherwise cached per call signature for one hour.
 */
@Keep
@ReplaceClassHook(desc = "杂项隐私")
object MixedPrivacy : AbsPrivacySentry() {

    /**
     * These method names go into the ReplaceMethodHook annotations. getSerial and the two
     * getString replacements also build their cache keys from them. The telephony replacements
     * write their keys out as literals instead.
     */
    private const val METHOD_GET_IMEI = "getImei"
    private const val METHOD_GET_DEVICE_ID = "getDeviceId"
    private const val METHOD_GET_SUBSCRIBER_ID = "getSubscriberId"
    private const val METHOD_GET_SIM_SERIAL_NUMBER = "getSimSerialNumber"
    private const val METHOD_GET_SERIAL = "getSerial"
    /**
     * Both Settings replacements share this name. The originalClass in each annotation is what
     * tells the Secure hook apart from the System hook.
     */
    private const val METHOD_GET_STRING = "getString"

    /**
     * Takes over the no-argument TelephonyManager.getImei. Three outcomes are possible: null with
     * NOT_SIGNED_PRIVACY_AGREEMENT while isLocked is false; the cached value with HIT_VALID_CACHE;
     * or a fresh platform read with CACHE_MISS or HIT_INVALIDATION_CACHE. Calls with the same key
     * run one at a time, so at most one platform read per key is in flight.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    @ReplaceMethodHook(
        originalClass = TelephonyManager::class,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL,
        originalMethodName = METHOD_GET_IMEI
    )
    fun getImei(manager: TelephonyManager): String? {
        // The key uses the runtime class of the receiver. A plain TelephonyManager gives
        // "android.telephony.TelephonyManager#getImei()", while a subclass instance would get its
        // own key, mutex and cache entry.
        val privacyKey = manager::class.java.name + "#getImei()"
        // The trace is captured before any locking, so it shows the caller that entered this
        // replacement. It is handed unchanged to track on every path.
        val stackTraceElements = Thread.currentThread().stackTrace
        // One mutex per key serialises the check-then-fill of privacyInfoCache for that key only.
        // Other identifiers are not blocked while this one is read.
        var mutex = lockMap[privacyKey]
        if (mutex == null) {
            // Creation of a missing mutex is done while holding the object monitor. The new empty
            // ByteArray then becomes the lock object for this key.
            synchronized(MixedPrivacy) {
                mutex = lockMap[privacyKey]
                if (mutex == null) {
                    mutex = ByteArray(0)
                    lockMap[privacyKey] = mutex
                }
            }
        }
        // At this point mutex is either the one read from lockMap or the one just stored. The !!
        // only narrows the nullable var.
        return synchronized(mutex!!) {
            // While isLocked is false, nothing is read from the platform and nothing is written to
            // the cache. The first permitted call afterwards therefore still reaches the platform
            // unless an entry was stored earlier.
            if (!PrivacyHookConfig.isLocked) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, privacyKey, null, stackTraceElements)
                return@synchronized null
            }
            val privacyInfo: String?
            val privacyType: PrivacyType
            // Presence is checked with containsKey rather than by looking at the stored info. A
            // failed or empty read is kept as an entry whose info is null, and it must still count
            // as cached.
            if (privacyInfoCache.containsKey(privacyKey)) {
                val privacyItemModel = privacyInfoCache[privacyKey]!!
                // elapsedRealtime counts from boot and keeps running during sleep, so wall-clock
                // changes cannot shorten or extend the one-hour window.
                val currentTimeMills = SystemClock.elapsedRealtime()
                // Cached values expire after one hour
                if (currentTimeMills - privacyItemModel.cacheTimeMills > 1 * 3600 * 1000) {
                    // Reached when the gap exceeds 3,600,000 ms. An entry stamped at 1,000 and
                    // checked at 3,601,500 gives 3,600,500, so it is refreshed. A gap of exactly
                    // 3,600,000 still serves the cached value.
                    privacyType = PrivacyType.HIT_INVALIDATION_CACHE
                    // Any exception from the platform call, such as a missing permission, is
                    // logged and turned into null. That null is then cached like a real value.
                    privacyInfo = try {
                        manager.imei
                    } catch (e: Exception) {
                        Log.w(
                            tag,
                            privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                            e
                        )
                        null
                    }
                    // The existing model is updated in place, with both value and timestamp. The
                    // next hour is measured from this refresh, even when the refresh produced
                    // null.
                    privacyItemModel.info = privacyInfo
                    privacyItemModel.cacheTimeMills = currentTimeMills
                } else {
                    privacyType = PrivacyType.HIT_VALID_CACHE
                    // The safe cast yields null when the stored info is null. A cached failure is
                    // therefore returned as null and still reported as HIT_VALID_CACHE.
                    privacyInfo = privacyItemModel.info as? String
                }
            } else {
                // On the first permitted call for this key, the platform is read once and a new
                // entry is created.
                privacyType = PrivacyType.CACHE_MISS
                privacyInfo = try {
                    manager.imei
                } catch (e: Exception) {
                    Log.w(
                        tag,
                        privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                        e
                    )
                    null
                }
                val currentTimeMills = SystemClock.elapsedRealtime()
                // The timestamp is taken after the platform call returns, so a slow read does not
                // eat into the entry's hour.
                privacyInfoCache[privacyKey] = PrivacyItemModel(privacyInfo, currentTimeMills)
            }
            // Only the cache paths reach here. The early null return has already reported on its
            // own, so each call produces exactly one track report.
            track(privacyType, privacyKey, result = privacyInfo, stackTrace = stackTraceElements)
            return@synchronized privacyInfo
        }
    }

    /**
     * Slot-specific getImei. Including the slot in the key gives every slot its own mutex, cache
     * entry and expiry. The flow is otherwise the same as the no-argument form.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    @ReplaceMethodHook(
        originalClass = TelephonyManager::class,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL,
        originalMethodName = METHOD_GET_IMEI
    )
    fun getImei(manager: TelephonyManager, slotId: Int): String? {
        // Slot 1 on a plain TelephonyManager gives
        // "android.telephony.TelephonyManager#getImei(slotIndex = 1)", which is distinct from the
        // slot 0 and no-slot keys.
        val privacyKey = manager::class.java.name + "#getImei(slotIndex = $slotId)"
        val stackTraceElements = Thread.currentThread().stackTrace
        var mutex = lockMap[privacyKey]
        if (mutex == null) {
            synchronized(MixedPrivacy) {
                mutex = lockMap[privacyKey] ?: ByteArray(0)
                lockMap[privacyKey] = mutex
            }
        }
        // Calls for different slots hold different mutexes, so they can run at the same time.
        return synchronized(mutex!!) {
            if (!PrivacyHookConfig.isLocked) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, privacyKey, null, stackTraceElements)
                return@synchronized null
            }
            val privacyInfo: String?
            val privacyType: PrivacyType
            if (privacyInfoCache.containsKey(privacyKey)) {
                val privacyItemModel = privacyInfoCache[privacyKey]!!
                val currentTimeMills = SystemClock.elapsedRealtime()
                if (currentTimeMills - privacyItemModel.cacheTimeMills > 1 * 3600 * 1000) {
                    privacyType = PrivacyType.HIT_INVALIDATION_CACHE
                    privacyInfo = try {
                        // The slot number is passed through to the platform unchanged. An
                        // out-of-range slot that throws ends up as a cached null for that slot.
                        manager.getImei(slotId)
                    } catch (e: Exception) {
                        Log.w(
                            tag,
                            privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                            e
                        )
                        null
                    }
                    // Only this slot's entry is refreshed; entries for other slots keep their own
                    // timestamps.
                    privacyItemModel.info = privacyInfo
                    privacyItemModel.cacheTimeMills = currentTimeMills
                } else {
                    privacyType = PrivacyType.HIT_VALID_CACHE
                    privacyInfo = privacyItemModel.info as? String
                }
            } else {
                privacyType = PrivacyType.CACHE_MISS
                privacyInfo = try {
                    manager.getImei(slotId)
                } catch (e: Exception) {
                    Log.w(
                        tag,
                        privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                        e
                    )
                    null
                }
                // The new entry is stamped once the slot read has finished.
                val currentTimeMills = SystemClock.elapsedRealtime()
                privacyInfoCache[privacyKey] = PrivacyItemModel(privacyInfo, currentTimeMills)
            }
            track(privacyType, privacyKey, result = privacyInfo, stackTrace = stackTraceElements)
            return@synchronized privacyInfo
        }
    }

    /**
     * Covers the no-argument getDeviceId. Unlike the IMEI hooks it carries no RequiresApi level,
     * and the caching flow is the same.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    @ReplaceMethodHook(
        originalClass = TelephonyManager::class,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL,
        originalMethodName = METHOD_GET_DEVICE_ID
    )
    fun getDeviceId(manager: TelephonyManager): String? {
        // The key is separate from the getImei keys, so device id and IMEI are cached and expire
        // independently.
        val privacyKey = manager::class.java.name + "#getDeviceId()"
        val stackTraceElements = Thread.currentThread().stackTrace
        var mutex = lockMap[privacyKey]
        if (mutex == null) {
            synchronized(MixedPrivacy) {
                mutex = lockMap[privacyKey] ?: ByteArray(0)
                lockMap[privacyKey] = mutex
            }
        }
        return synchronized(mutex!!) {
            if (!PrivacyHookConfig.isLocked) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, privacyKey, null, stackTraceElements)
                return@synchronized null
            }
            val privacyInfo: String?
            val privacyType: PrivacyType
            if (privacyInfoCache.containsKey(privacyKey)) {
                val privacyItemModel = privacyInfoCache[privacyKey]!!
                val currentTimeMills = SystemClock.elapsedRealtime()
                if (currentTimeMills - privacyItemModel.cacheTimeMills > 1 * 3600 * 1000) {
                    privacyType = PrivacyType.HIT_INVALIDATION_CACHE
                    privacyInfo = try {
                        // A SecurityException from the platform, among other exceptions, lands in
                        // the catch below and is cached as null.
                        manager.deviceId
                    } catch (e: Exception) {
                        Log.w(
                            tag,
                            privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                            e
                        )
                        null
                    }
                    // The in-place refresh makes later callers read the new value and timestamp
                    // through the same model.
                    privacyItemModel.info = privacyInfo
                    privacyItemModel.cacheTimeMills = currentTimeMills
                } else {
                    privacyType = PrivacyType.HIT_VALID_CACHE
                    privacyInfo = privacyItemModel.info as? String
                }
            } else {
                privacyType = PrivacyType.CACHE_MISS
                privacyInfo = try {
                    manager.deviceId
                } catch (e: Exception) {
                    Log.w(
                        tag,
                        privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                        e
                    )
                    null
                }
                val currentTimeMills = SystemClock.elapsedRealtime()
                privacyInfoCache[privacyKey] = PrivacyItemModel(privacyInfo, currentTimeMills)
            }
            track(privacyType, privacyKey, result = privacyInfo, stackTrace = stackTraceElements)
            return@synchronized privacyInfo
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    @ReplaceMethodHook(
        originalClass = TelephonyManager::class,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL,
        originalMethodName = METHOD_GET_DEVICE_ID
    )
    /**
     * Slot-specific getDeviceId, guarded by RequiresApi M rather than O. Each slotIndex gets its
     * own key and entry.
     */
    fun getDeviceId(manager: TelephonyManager, slotIndex: Int): String? {
        // Slot 0 on a plain TelephonyManager gives
        // "android.telephony.TelephonyManager#getDeviceId(slotIndex = 0)".
        val privacyKey = manager::class.java.name + "#getDeviceId(slotIndex = $slotIndex)"
        val stackTraceElements = Thread.currentThread().stackTrace
        var mutex = lockMap[privacyKey]
        if (mutex == null) {
            synchronized(MixedPrivacy) {
                mutex = lockMap[privacyKey] ?: ByteArray(0)
                lockMap[privacyKey] = mutex
            }
        }
        return synchronized(mutex!!) {
            if (!PrivacyHookConfig.isLocked) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, privacyKey, null, stackTraceElements)
                return@synchronized null
            }
            val privacyInfo: String?
            val privacyType: PrivacyType
            if (privacyInfoCache.containsKey(privacyKey)) {
                val privacyItemModel = privacyInfoCache[privacyKey]!!
                val currentTimeMills = SystemClock.elapsedRealtime()
                if (currentTimeMills - privacyItemModel.cacheTimeMills > 1 * 3600 * 1000) {
                    privacyType = PrivacyType.HIT_INVALIDATION_CACHE
                    privacyInfo = try {
                        // The platform is asked only after the entry is more than an hour old.
                        manager.getDeviceId(slotIndex)
                    } catch (e: Exception) {
                        Log.w(
                            tag,
                            privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                            e
                        )
                        null
                    }
                    // The timestamp and value are replaced together under the per-key mutex, so no
                    // caller sees one updated without the other.
                    privacyItemModel.info = privacyInfo
                    privacyItemModel.cacheTimeMills = currentTimeMills
                } else {
                    privacyType = PrivacyType.HIT_VALID_CACHE
                    privacyInfo = privacyItemModel.info as? String
                }
            } else {
                privacyType = PrivacyType.CACHE_MISS
                privacyInfo = try {
                    // On a cache miss the platform read happens once per slot; later calls within
                    // the hour reuse its result.
                    manager.getDeviceId(slotIndex)
                } catch (e: Exception) {
                    Log.w(
                        tag,
                        privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                        e
                    )
                    null
                }
                val currentTimeMills = SystemClock.elapsedRealtime()
                privacyInfoCache[privacyKey] = PrivacyItemModel(privacyInfo, currentTimeMills)
            }
            track(privacyType, privacyKey, result = privacyInfo, stackTrace = stackTraceElements)
            return@synchronized privacyInfo
        }
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    @ReplaceMethodHook(
        originalClass = TelephonyManager::class,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL,
        originalMethodName = METHOD_GET_SUBSCRIBER_ID
    )
    /**
     * Replaces getSubscriberId with the same blocked-or-cached flow, under a key of its own.
     */
    fun getSubscriberId(manager: TelephonyManager): String? {
        val privacyKey = manager::class.java.name + "#getSubscriberId()"
        val stackTraceElements = Thread.currentThread().stackTrace
        var mutex = lockMap[privacyKey]
        if (mutex == null) {
            synchronized(MixedPrivacy) {
                mutex = lockMap[privacyKey] ?: ByteArray(0)
                lockMap[privacyKey] = mutex
            }
        }
        return synchronized(mutex!!) {
            // While isLocked is false the reply is null no matter what is already cached for this
            // key.
            if (!PrivacyHookConfig.isLocked) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, privacyKey, null, stackTraceElements)
                return@synchronized null
            }
            val privacyInfo: String?
            val privacyType: PrivacyType
            if (privacyInfoCache.containsKey(privacyKey)) {
                val privacyItemModel = privacyInfoCache[privacyKey]!!
                val currentTimeMills = SystemClock.elapsedRealtime()
                if (currentTimeMills - privacyItemModel.cacheTimeMills > 1 * 3600 * 1000) {
                    privacyType = PrivacyType.HIT_INVALIDATION_CACHE
                    privacyInfo = try {
                        // The refresh reads the same no-argument getter that a cache miss uses.
                        manager.subscriberId
                    } catch (e: Exception) {
                        Log.w(
                            tag,
                            privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                            e
                        )
                        null
                    }
                    privacyItemModel.info = privacyInfo
                    privacyItemModel.cacheTimeMills = currentTimeMills
                } else {
                    privacyType = PrivacyType.HIT_VALID_CACHE
                    privacyInfo = privacyItemModel.info as? String
                }
            } else {
                privacyType = PrivacyType.CACHE_MISS
                privacyInfo = try {
                    // A failure here is cached as null, so the platform is not asked again for
                    // this key until the hour has passed.
                    manager.subscriberId
                } catch (e: Exception) {
                    Log.w(
                        tag,
                        privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                        e
                    )
                    null
                }
                val currentTimeMills = SystemClock.elapsedRealtime()
                privacyInfoCache[privacyKey] = PrivacyItemModel(privacyInfo, currentTimeMills)
            }
            track(privacyType, privacyKey, result = privacyInfo, stackTrace = stackTraceElements)
            return@synchronized privacyInfo
        }
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    @ReplaceMethodHook(
        originalClass = TelephonyManager::class,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKEVIRTUAL,
        originalMethodName = METHOD_GET_SIM_SERIAL_NUMBER
    )
    /**
     * Replaces getSimSerialNumber. The flow and expiry match the other telephony replacements.
     */
    fun getSimSerialNumber(manager: TelephonyManager): String? {
        val privacyKey = manager::class.java.name + "#getSimSerialNumber()"
        val stackTraceElements = Thread.currentThread().stackTrace
        var mutex = lockMap[privacyKey]
        if (mutex == null) {
            synchronized(MixedPrivacy) {
                mutex = lockMap[privacyKey] ?: ByteArray(0)
                lockMap[privacyKey] = mutex
            }
        }
        return synchronized(mutex!!) {
            // The blocked path leaves any existing entry untouched. Once isLocked is true again,
            // that entry is served if it is still within the hour.
            if (!PrivacyHookConfig.isLocked) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, privacyKey, null, stackTraceElements)
                return@synchronized null
            }
            val privacyInfo: String?
            val privacyType: PrivacyType
            if (privacyInfoCache.containsKey(privacyKey)) {
                val privacyItemModel = privacyInfoCache[privacyKey]!!
                val currentTimeMills = SystemClock.elapsedRealtime()
                if (currentTimeMills - privacyItemModel.cacheTimeMills > 1 * 3600 * 1000) {
                    privacyType = PrivacyType.HIT_INVALIDATION_CACHE
                    privacyInfo = try {
                        // This is the only call in the method that reaches the platform during a
                        // refresh.
                        manager.simSerialNumber
                    } catch (e: Exception) {
                        Log.w(
                            tag,
                            privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                            e
                        )
                        null
                    }
                    privacyItemModel.info = privacyInfo
                    privacyItemModel.cacheTimeMills = currentTimeMills
                } else {
                    privacyType = PrivacyType.HIT_VALID_CACHE
                    privacyInfo = privacyItemModel.info as? String
                }
            } else {
                privacyType = PrivacyType.CACHE_MISS
                privacyInfo = try {
                    // The key has no slot part, so there is one entry per receiver class.
                    manager.simSerialNumber
                } catch (e: Exception) {
                    Log.w(
                        tag,
                        privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                        e
                    )
                    null
                }
                val currentTimeMills = SystemClock.elapsedRealtime()
                privacyInfoCache[privacyKey] = PrivacyItemModel(privacyInfo, currentTimeMills)
            }
            track(privacyType, privacyKey, result = privacyInfo, stackTrace = stackTraceElements)
            return@synchronized privacyInfo
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    @ReplaceMethodHook(
        originalClass = Build::class,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKESTATIC,
        originalMethodName = METHOD_GET_SERIAL
    )
    /**
     * Static Build.getSerial has no receiver, so the key is fixed to
     * "android.os.Build#getSerial()". The whole process shares a single mutex and cache entry for
     * it.
     */
    fun getSerial(): String? {
        // The key is assembled from the Build class name and METHOD_GET_SERIAL instead of a
        // literal.
        val privacyKey = Build::class.java.name + "#" + METHOD_GET_SERIAL + "()"
        val stackTraceElements = Thread.currentThread().stackTrace
        var mutex = lockMap[privacyKey]
        if (mutex == null) {
            synchronized(MixedPrivacy) {
                mutex = lockMap[privacyKey] ?: ByteArray(0)
                lockMap[privacyKey] = mutex
            }
        }
        return synchronized(mutex!!) {
            // While isLocked is false, Build.getSerial is never called.
            if (!PrivacyHookConfig.isLocked) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, privacyKey, null, stackTraceElements)
                return@synchronized null
            }
            val privacyInfo: String?
            val privacyType: PrivacyType
            if (privacyInfoCache.containsKey(privacyKey)) {
                val privacyItemModel = privacyInfoCache[privacyKey]!!
                val currentTimeMills = SystemClock.elapsedRealtime()
                if (currentTimeMills - privacyItemModel.cacheTimeMills > 1 * 3600 * 1000) {
                    privacyType = PrivacyType.HIT_INVALIDATION_CACHE
                    privacyInfo = try {
                        // Calls that lack the needed privilege throw. The exception is caught,
                        // logged and remembered as null for an hour.
                        Build.getSerial()
                    } catch (e: Exception) {
                        Log.w(
                            tag,
                            privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                            e
                        )
                        null
                    }
                    privacyItemModel.info = privacyInfo
                    privacyItemModel.cacheTimeMills = currentTimeMills
                } else {
                    privacyType = PrivacyType.HIT_VALID_CACHE
                    privacyInfo = privacyItemModel.info as? String
                }
            } else {
                privacyType = PrivacyType.CACHE_MISS
                privacyInfo = try {
                    // The first permitted call reads the serial and creates the shared entry.
                    Build.getSerial()
                } catch (e: Exception) {
                    Log.w(
                        tag,
                        privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                        e
                    )
                    null
                }
                val currentTimeMills = SystemClock.elapsedRealtime()
                privacyInfoCache[privacyKey] = PrivacyItemModel(privacyInfo, currentTimeMills)
            }
            // Every completed lookup, including a cached null, is reported together with its
            // PrivacyType.
            track(privacyType, privacyKey, result = privacyInfo, stackTrace = stackTraceElements)
            return@synchronized privacyInfo
        }
    }

    @JvmStatic
    @ReplaceMethodHook(
        originalClass = Settings.Secure::class,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKESTATIC,
        originalMethodName = METHOD_GET_STRING
    )
    /**
     * Replaces Settings.Secure.getString. Only a request for ANDROID_ID goes through the lock, the
     * isLocked check and the cache; every other name is returned directly from the platform.
     */
    fun getSettingsSecureString(resolver: ContentResolver, name: String): String? {
        // Only the android id lookup is guarded; other settings pass straight through
        if (Settings.Secure.ANDROID_ID != name) {
            // Names other than ANDROID_ID are neither cached nor reported to track, and exceptions
            // from the platform reach the caller unchanged.
            return Settings.Secure.getString(resolver, name)
        }
        // The key includes the name but not the resolver, so every resolver shares one entry. The
        // key is "android.provider.Settings$Secure#getString(resolver, name = android_id)".
        val privacyKey = Settings.Secure::class.java.name + "#" + METHOD_GET_STRING + "(resolver, name = $name)"
        val stackTraceElements = Thread.currentThread().stackTrace
        var mutex = lockMap[privacyKey]
        if (mutex == null) {
            synchronized(MixedPrivacy) {
                mutex = lockMap[privacyKey] ?: ByteArray(0)
                lockMap[privacyKey] = mutex
            }
        }
        return synchronized(mutex!!) {
            // ANDROID_ID requests get null while isLocked is false, even though other names passed
            // straight through above.
            if (!PrivacyHookConfig.isLocked) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, privacyKey, null, stackTraceElements)
                return@synchronized null
            }
            val privacyInfo: String?
            val privacyType: PrivacyType
            if (privacyInfoCache.containsKey(privacyKey)) {
                val privacyItemModel = privacyInfoCache[privacyKey]!!
                val currentTimeMills = SystemClock.elapsedRealtime()
                if (currentTimeMills - privacyItemModel.cacheTimeMills > 1 * 3600 * 1000) {
                    privacyType = PrivacyType.HIT_INVALIDATION_CACHE
                    privacyInfo = try {
                        // The refresh uses the resolver of the current caller, and the result
                        // replaces the shared entry for every resolver.
                        Settings.Secure.getString(resolver, name)
                    } catch (e: Exception) {
                        Log.w(
                            tag,
                            privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                            e
                        )
                        null
                    }
                    privacyItemModel.info = privacyInfo
                    privacyItemModel.cacheTimeMills = currentTimeMills
                } else {
                    privacyType = PrivacyType.HIT_VALID_CACHE
                    privacyInfo = privacyItemModel.info as? String
                }
            } else {
                privacyType = PrivacyType.CACHE_MISS
                privacyInfo = try {
                    // On a miss the first caller's resolver performs the read. Callers within the
                    // next hour get that result whatever resolver they pass.
                    Settings.Secure.getString(resolver, name)
                } catch (e: Exception) {
                    Log.w(
                        tag,
                        privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                        e
                    )
                    null
                }
                val currentTimeMills = SystemClock.elapsedRealtime()
                privacyInfoCache[privacyKey] = PrivacyItemModel(privacyInfo, currentTimeMills)
            }
            // Reported only for ANDROID_ID, since other names returned early.
            track(privacyType, privacyKey, result = privacyInfo, stackTrace = stackTraceElements)
            return@synchronized privacyInfo
        }
    }

    @JvmStatic
    @ReplaceMethodHook(
        originalClass = Settings.System::class,
        originalInvokeOpcode = MethodInvokeOpcodes.INVOKESTATIC,
        originalMethodName = METHOD_GET_STRING
    )
    /**
     * Replaces Settings.System.getString. It is guarded only when the requested name equals
     * Settings.Secure.ANDROID_ID; every other name goes directly to Settings.System.
     */
    fun getSettingsSystemString(resolver: ContentResolver, name: String): String? {
        if (Settings.Secure.ANDROID_ID != name) {
            // Non-matching names skip the mutex, the cache and track.
            return Settings.System.getString(resolver, name)
        }
        // The key starts with the nested class name "android.provider.Settings$System", so this
        // entry never collides with the Secure replacement's entry for the same name.
        val privacyKey = Settings.System::class.java.name + "#" + METHOD_GET_STRING + "(resolver, name = $name)"
        val stackTraceElements = Thread.currentThread().stackTrace
        var mutex = lockMap[privacyKey]
        if (mutex == null) {
            synchronized(MixedPrivacy) {
                mutex = lockMap[privacyKey] ?: ByteArray(0)
                lockMap[privacyKey] = mutex
            }
        }
        return synchronized(mutex!!) {
            // While isLocked is false the reply is null, and the System table is not queried.
            if (!PrivacyHookConfig.isLocked) {
                track(PrivacyType.NOT_SIGNED_PRIVACY_AGREEMENT, privacyKey, null, stackTraceElements)
                return@synchronized null
            }
            val privacyInfo: String?
            val privacyType: PrivacyType
            if (privacyInfoCache.containsKey(privacyKey)) {
                val privacyItemModel = privacyInfoCache[privacyKey]!!
                val currentTimeMills = SystemClock.elapsedRealtime()
                if (currentTimeMills - privacyItemModel.cacheTimeMills > 1 * 3600 * 1000) {
                    privacyType = PrivacyType.HIT_INVALIDATION_CACHE
                    privacyInfo = try {
                        // A refreshed read is stored with a new timestamp, starting a new hour for
                        // this key.
                        Settings.System.getString(resolver, name)
                    } catch (e: Exception) {
                        Log.w(
                            tag,
                            privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                            e
                        )
                        null
                    }
                    privacyItemModel.info = privacyInfo
                    privacyItemModel.cacheTimeMills = currentTimeMills
                } else {
                    privacyType = PrivacyType.HIT_VALID_CACHE
                    privacyInfo = privacyItemModel.info as? String
                }
            } else {
                privacyType = PrivacyType.CACHE_MISS
                privacyInfo = try {
                    // A failed first read is cached as null and served as a valid hit until the
                    // hour ends.
                    Settings.System.getString(resolver, name)
                } catch (e: Exception) {
                    Log.w(
                        tag,
                        privacyKey + " 隐私调用异常，为避免隐私超频调用的风险，该异常隐私调用结果会被当作null进行缓存，后续调用都会直接从缓存获取，无论null与否",
                        e
                    )
                    null
                }
                val currentTimeMills = SystemClock.elapsedRealtime()
                privacyInfoCache[privacyKey] = PrivacyItemModel(privacyInfo, currentTimeMills)
            }
            // One report per guarded lookup, carrying the value that is returned just below.
            track(privacyType, privacyKey, result = privacyInfo, stackTrace = stackTraceElements)
            return@synchronized privacyInfo
        }
    }
}
