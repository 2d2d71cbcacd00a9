/*
 * Wraps one SharedPreferences file, chosen at construction, and forwards typed reads and writes to
 * it. Both public constructors open the file in MODE_PRIVATE, and a null or empty name falls back
 * to DEFAULT_NAME. Each instance therefore stays bound to a single file, whose name fileName and
 * isCurrentFileName report. Writes go through edit().apply(), which commits in memory and queues
 * the disk write in the background. The mutators and contains are @Synchronized on the instance;
 * the getters are not.
 */
package com.nio.lego.lib.core.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

/**
 * The no-arg constructor is private, so instances come only from the two secondary constructors,
 * and both assign sharedPreferences.
 */
class SpUtils private constructor() {
    companion object {
        private const val TAG = "SpUtils"
        private const val DEFAULT_NAME = "com_nio_sp"
    }

    private var sharedPreferences: SharedPreferences? = null

    private var fileName: String? = null

    constructor(context: Context) : this() {
        this.fileName = DEFAULT_NAME
        this.sharedPreferences = context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE)
    }

    constructor(context: Context?, name: String?) : this() {
        // TextUtils.isEmpty treats null and "" alike, so both open "com_nio_sp".
        val sharePreferenceName = if (TextUtils.isEmpty(name)) {
            DEFAULT_NAME
        } else {
            name
        }
        this.fileName = sharePreferenceName
        // A null context throws NullPointerException here.
        sharedPreferences = context!!.getSharedPreferences(sharePreferenceName, Context.MODE_PRIVATE)
    }

    @Synchronized
    fun clear() {
        sharedPreferences!!.edit().clear().apply()
    }

    @Synchronized
    fun contains(key: String?): Boolean {
        // Returns false instead of throwing when the key is null or empty.
        return null != sharedPreferences && !TextUtils.isEmpty(key) && sharedPreferences!!.contains(
            key
        )
    }

    fun all(): Map<String, *> {
        return sharedPreferences!!.all
    }

    fun getBoolean(key: String?): Boolean {
        // A missing key reads as false. A key stored with another type throws ClassCastException.
        return sharedPreferences!!.getBoolean(key, false)
    }

    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return sharedPreferences!!.getBoolean(key, defValue)
    }

    fun fileName(): String? {
        return fileName
    }

    fun getInt(key: String?): Int {
        return getInt(key, 0)
    }

    fun getInt(key: String?, defValue: Int): Int {
        return sharedPreferences!!.getInt(key, defValue)
    }

    fun getLong(key: String?): Long {
        return sharedPreferences!!.getLong(key, 0)
    }

    fun getLong(key: String?, defValue: Long): Long {
        return sharedPreferences!!.getLong(key, defValue)
    }

    fun getString(key: String?): String? {
        // With the "" default, a missing key returns "" rather than null.
        return getString(key, "")
    }

    fun getString(key: String?, defValue: String?): String? {
        return sharedPreferences!!.getString(key, defValue)
    }

    fun getStringSet(key: String?, defValues: Set<String?>?): Set<String?>? {
        return sharedPreferences!!.getStringSet(key, defValues)
    }

    /**
     * @param name 文件名
     * @return 与当前文件名相同返回 true,否则 false
     */
    fun isCurrentFileName(name: String): Boolean {
        // Exact, case-sensitive comparison against the name resolved at construction.
        return null != fileName && fileName == name
    }

    @Synchronized
    fun putBoolean(key: String?, value: Boolean) {
        sharedPreferences!!.edit().putBoolean(key, value).apply()
    }

    @Synchronized
    fun putInt(key: String?, value: Int) {
        sharedPreferences!!.edit().putInt(key, value).apply()
    }

    @Synchronized
    fun putLong(key: String?, value: Long) {
        sharedPreferences!!.edit().putLong(key, value).apply()
    }

    @Synchronized
    fun putString(key: String?, value: String?) {
        // Null or empty keys are silently ignored, unlike the other put methods.
        if (TextUtils.isEmpty(key)) {
            return
        }
        // Skips the write when the stored value already equals the new one. Because of the ""
        // default in getString, putString(k, "") on a missing key also writes nothing. A null
        // value bypasses this check and is passed on to the editor.
        if (null != value && value == getString(key)) {
            return
        }
        sharedPreferences!!.edit().putString(key, value).apply()
    }

    @Synchronized
    fun putStringSet(key: String?, values: Set<String?>?) {
        sharedPreferences!!.edit().putStringSet(key, values).apply()
    }

    /**
     * 移除指定键值对
     *
     * @param key 键
     */
    @Synchronized
    fun remove(key: String?) {
        sharedPreferences!!.edit().remove(key).apply()
    }
}
