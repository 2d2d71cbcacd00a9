/*
 * Implements BaseSsp's raw storage hooks on top of SpUtils, storing every value under the MD5 hash
 * of the caller's key. Values pass through unchanged, because any encryption happens in BaseSsp
 * before the raw put. Each constructor must assign spUtils before any accessor runs.
 */
package com.nio.lego.lib.core.storage

import android.content.Context
import com.nio.lego.lib.core.utils.CryptoUtils
import com.nio.lego.lib.core.utils.SpUtils

/**
 * 基于 SpUtils 实现的ssp
 */
class AndroidSsp : BaseSsp {

    constructor(context: Context) : super(context) {
        spUtils = SpUtils(context)
    }

    constructor(context: Context?, name: String?) : super(context) {
        spUtils = SpUtils(context, name)
    }

    private var spUtils: SpUtils

    /**
     * Every accessor hashes the key the same way, so a read finds what the matching put wrote; a
     * lookup with the plain key would miss.
     */
    override fun getStringRaw(key: String, defaultValue: String?): String? {
        return spUtils.getString(CryptoUtils.md5(key), defaultValue)
    }

    override fun getBooleanRaw(key: String, defaultValue: Boolean): Boolean {
        return spUtils.getBoolean(CryptoUtils.md5(key), defaultValue)
    }

    override fun getIntRaw(key: String, defaultValue: Int): Int {
        return spUtils.getInt(CryptoUtils.md5(key), defaultValue)
    }

    override fun getLongRaw(key: String, defaultValue: Long): Long {
        return spUtils.getLong(CryptoUtils.md5(key), defaultValue)
    }

    /**
     * Name of the backing file as reported by SpUtils, or the default file when the one-argument
     * constructor was used.
     */
    override fun getSpName(): String? {
        return spUtils.fileName()
    }

    override fun containsKey(key: String): Boolean {
        return spUtils.contains(CryptoUtils.md5(key))
    }

    /**
     * The map is returned as stored, so its keys are the hashed forms, not the keys callers passed
     * in.
     */
    override fun getAll(): Map<String, *> {
        return spUtils.all()
    }

    override fun clearAll() {
        spUtils.clear()
    }

    /**
     * Removes the entry under the hashed key and also any entry stored under the plain key.
     */
    override fun removeRaw(key: String?) {
        spUtils.remove(CryptoUtils.md5(key))
        spUtils.remove(key)
    }

    override fun putBooleanRaw(key: String, value: Boolean) {
        spUtils.putBoolean(CryptoUtils.md5(key), value)
    }

    override fun putIntRaw(key: String, value: Int) {
        spUtils.putInt(CryptoUtils.md5(key), value)
    }

    override fun putLongRaw(key: String, value: Long) {
        spUtils.putLong(CryptoUtils.md5(key), value)
    }

    override fun putStringRaw(key: String?, value: String?) {
        spUtils.putString(CryptoUtils.md5(key), value)
    }
}
