/*
 * Gives AbsSpStorage callers a storage strategy backed by a single MmkvSsp, with every override
 * forwarding directly to that object. Reads and writes named Encrypted use MmkvSsp's plain-named
 * methods, while the rest use the Raw-suffixed ones, so values stored through one family are read
 * back through the same family. The class does no work of its own beyond the null handling in the
 * two string getters.
 */
package com.nio.lego.lib.core.storage.internal.strategy

import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.storage.MmkvSsp
import com.nio.lego.lib.core.storage.internal.AbsSpStorage

/**
 * Mmkv持久化实现类
 *
 */
internal class MmkvStorage(spName: String?) : AbsSpStorage() {

    /**
     * Created eagerly with the application context and spName, which may be null, when the
     * strategy is constructed. remove and clear act only on this one store.
     */
    private val ssp: MmkvSsp = MmkvSsp(AppContext.getApp(), spName)

    override fun remove(key: String) {
        ssp.remove(key)
    }

    override fun clear() {
        ssp.clear()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return ssp.getBooleanRaw(key, defaultValue)
    }

    override fun getEncryptedObject(key: String, defaultValue: Any?, typeOfT: TypeToken<*>): Any? {
        return ssp.getObjectByType(key, typeOfT)
    }

    override fun getEncryptedString(key: String, defaultValue: String): String {
        // A missing entry or a null result from ssp becomes the default value.
        return if (ssp.containsKey(key)) ssp.getString(key) ?: defaultValue else defaultValue
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return ssp.getIntRaw(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return ssp.getLongRaw(key, defaultValue)
    }

    override fun getObject(key: String, defaultValue: Any?, typeOfT: TypeToken<*>): Any? {
        return ssp.getRawObjectByType(key, typeOfT)
    }

    override fun getString(key: String, defaultValue: String): String {
        // When getStringRaw yields null, the caller receives an empty string rather than the
        // supplied defaultValue.
        return ssp.getStringRaw(key, defaultValue) ?: ""
    }

    override fun putBoolean(key: String, value: Boolean) {
        return ssp.putBooleanRaw(key, value)
    }

    override fun putEncryptedObject(key: String, value: Any?, typeOfT: TypeToken<*>) {
        // Pairs with getEncryptedObject, which reads such entries back through getObjectByType
        // using the caller's TypeToken.
        return ssp.putObject(key, value)
    }

    override fun putEncryptedString(key: String, value: String) {
        return ssp.putString(key, value)
    }

    override fun putInt(key: String, value: Int) {
        return ssp.putIntRaw(key, value)
    }

    override fun putLong(key: String, value: Long) {
        return ssp.putLongRaw(key, value)
    }

    override fun putObject(key: String, value: Any?, typeOfT: TypeToken<*>) {
        return ssp.putRawObject(key, value)
    }

    override fun putString(key: String, value: String) {
        return ssp.putStringRaw(key, value)
    }
}
