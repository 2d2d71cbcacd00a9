/*
 * Keeps a registry of secure storages, persisted as a map from full name to SspInfo (version,
 * clear-on-logout flag, backend type) under one key of a dedicated shared Ssp. register records a
 * storage and, when the declared version rises, calls its onUpdated hook, saving the new version
 * only when the hook succeeds. The logout and removal methods clear the affected stores, drop them
 * from both in-memory maps and rewrite the persisted registry. Mutating methods are synchronized;
 * the maps are concurrent, so contains reads without the lock.
 */
package com.nio.lego.lib.core.storage

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.core.AppContext
import java.util.concurrent.ConcurrentHashMap

/**
 * 安全存储管理中心，用于管理具有特殊标记的SP。
 */
class SecureStorageManager private constructor() {
    /**
     * Holds the registry under SP_NAMES_KEY and, under each storage's full name, the last SspInfo
     * whose version was applied.
     */
    private val sharedSsp: BaseSsp
    private val infoMap: MutableMap<String, SspInfo>
    private val storageMap: MutableMap<String, BaseSecureStorage>

    init {
        sharedSsp = SecureSp.getSsp("ANDROID_SSP", "SecureStorageManager")
        // Restores the registry persisted earlier, or starts empty when nothing is stored.
        infoMap = sharedSsp.getRawObjectByType<ConcurrentHashMap<String, SspInfo>>(
            SP_NAMES_KEY, object : TypeToken<ConcurrentHashMap<String, SspInfo>>() {}
        ) ?: ConcurrentHashMap()

        // Live storage objects are kept only in memory, so after a restart this map holds only
        // storages registered again.
        storageMap = ConcurrentHashMap()
    }

    @Synchronized
    fun clearOnLogout() {
        // Clears every registered store flagged for logout and drops its saved version, then
        // empties the whole registry, including entries that were not flagged.
        for ((key, value) in infoMap) {
            if (value.shouldClearWhenLogout) {
                SecureSp.getSsp(value.sspType, key)!!.clear()
                sharedSsp.remove(key)
            }
        }

        infoMap.clear()
        storageMap.clear()
        sharedSsp.putRawObject(SP_NAMES_KEY, infoMap)
    }

    @Synchronized
    fun removeAndClear(storage: BaseSecureStorage?) {
        if (storage != null) {
            val name = storage.fullName
            storageMap.remove(name)
            infoMap.remove(storage.fullName)
            sharedSsp.remove(storage.fullName)
            storage.clear()
            sharedSsp.putRawObject(SP_NAMES_KEY, infoMap)
        }
    }

    @Synchronized
    fun clearAllOnLogout() {
        // Runs in two passes: first the live storage objects that report they clear on logout,
        // then any remaining registry entries flagged in their saved info, such as stores not
        // registered since a restart. Keys are collected during each loop and removed after it.
        var removeAllKey = ArrayList<String?>()
        //清除所有
        for (storage in storageMap.values) {
            if (storage.shouldClearWhenLogOut()) {
                removeAllKey.add(storage.fullName)
                storage.clear()
            }
        }
        for (key in removeAllKey) {
            storageMap.remove(key)
            infoMap.remove(key)
            sharedSsp.remove(key)
        }

        //清除sp
        removeAllKey.clear()
        for ((key, value) in infoMap) {
            if (value.shouldClearWhenLogout) {
                removeAllKey.add(key)
                SecureSp.getSsp(value.sspType, key)!!.clear()
            }
        }

        for (key in removeAllKey) {
            infoMap.remove(key)
            sharedSsp.remove(key)
        }

        sharedSsp.putRawObject(SP_NAMES_KEY, infoMap)
    }

    fun contains(key: String?): Boolean {
        return infoMap.containsKey(key)
    }

    @Synchronized
    fun register(sharedPreference: BaseSecureStorage) {
        val name = sharedPreference.fullName!!
        val sspInfo = SspInfo(
            sharedPreference.getVersion(),
            sharedPreference.shouldClearWhenLogOut(),
            sharedPreference.getSspType()
        )

        val oldStorage = storageMap[name]
        //如果名字一样， 类型必须保持一致
        if (!AppContext.isProd() && oldStorage != null && oldStorage.fullName == name && oldStorage.javaClass != sharedPreference.javaClass) {
            throw IllegalArgumentException("Duplicate SSP registration, name = " + name + " old=" + oldStorage.javaClass + " new=" + sharedPreference.javaClass)
        }

        //保存对应的信息，包括类型以及是否登出时删除
        infoMap[name] = sspInfo
        storageMap[name] = sharedPreference

        //判断保存的版本和实际的版本大小，
        //保存的版本如果大于实际版本，说明版本回滚了，这种情况无法处理
        var oldSspInfo = sharedSsp.getRawObjectByClass<SspInfo>(name, SspInfo::class.java)
        if (oldSspInfo == null) {
            // -1 marks a storage without saved info
            oldSspInfo = SspInfo(-1, true, "ANDROID_SSP")
        }
        // A missing saved record counts as version -1: the new info is saved and onUpdated is told
        // of the first registration, with its result ignored. Example: saved version 2 and
        // declared version 3 call onUpdated(type, 2, 3); a saved version of 3 or higher does
        // nothing.
        if (oldSspInfo.version == -1) {
            sharedSsp.putRawObject(name, sspInfo)
            sharedPreference.onUpdated(
                oldSspInfo.sspType,
                oldSspInfo.version,
                sspInfo.version
            )
        } else if (oldSspInfo.version < sspInfo.version) {
            if (sharedPreference.onUpdated(
                    oldSspInfo.sspType,
                    oldSspInfo.version,
                    sspInfo.version
                )
            ) {
                sharedPreference.onUpdateSuccess()
                sharedSsp.putRawObject(name, sspInfo)
            } else {
                sharedPreference.onUpdateFail()
            }
        }

        //将SP信息保存
        sharedSsp.putRawObject(SP_NAMES_KEY, infoMap)
    }

    @Synchronized
    fun detach(storage: BaseSecureStorage?) {
        if (storage != null) {
            storageMap.remove(storage.fullName)
            infoMap.remove(storage.fullName)
            sharedSsp.remove(storage.fullName)
            sharedSsp.putRawObject(SP_NAMES_KEY, infoMap)
        }
    }

    @Keep
    class SspInfo(
        var version: Int,
        var shouldClearWhenLogout: Boolean,
        var sspType: String?
    )

    companion object {
        private const val TAG = "SecureStorageManager"
        const val DEFAULT_USER: String = "DEFAULT_USER"

        private const val SP_NAMES_KEY = "KEY_SP_NAMES"
        private val PREF_TAG = "SharedPreferenceManager"
        private val INSTANCE: SecureStorageManager = SecureStorageManager()

        @JvmStatic
        fun getInstance(): SecureStorageManager {
            return INSTANCE
        }
    }
}
