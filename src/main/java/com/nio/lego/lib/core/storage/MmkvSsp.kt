/*
 * Adapts one MMKV instance to the BaseSsp raw get/put contract: a constructor picks the MMKV store
 * once, and each raw method forwards directly to it.
 */
package com.nio.lego.lib.core.storage

import android.content.Context
import android.text.TextUtils
import com.nio.lego.lib.core.AppContext
import com.tencent.mmkv.MMKV

/**
 * MMKV sp
 */
class MmkvSsp : BaseSsp {
    /**
     * Set by every constructor, so the !! in the raw methods holds once construction finishes.
     */
    private var mmkv: MMKV? = null
    /**
     * Returned as the sp name; stays null after the context-only constructor.
     */
    private var storeId: String? = null

    /**
     * 初始化默认的MMKV
     */
    constructor(context: Context?) : super(context) {
        mmkv = MMKV.defaultMMKV()
    }

    constructor(context: Context?, storeId: String?) : this(context, storeId, MMKV.SINGLE_PROCESS_MODE)

    /**
     * Initializes MMKV with the application context before opening a store; a null or empty
     * storeId selects the default store in the given mode and records MMKV's root directory as the
     * name.
     */
    constructor(context: Context?, storeId: String?, mode: Int) : super(context) {
        MMKV.initialize(AppContext.getApp())
        if (TextUtils.isEmpty(storeId)) {
            mmkv = MMKV.defaultMMKV(mode, null)
            this.storeId = MMKV.getRootDir()
        } else {
            mmkv = MMKV.mmkvWithID(storeId, mode)
            this.storeId = storeId
        }
    }

    override fun getSpName(): String? {
        return storeId
    }

    override fun containsKey(key: String): Boolean {
        return mmkv!!.contains(key)
    }

    override fun getAll(): Map<String, *> {
        return mmkv!!.all
    }

    override fun removeRaw(key: String?) {
        mmkv!!.remove(key)
    }

    override fun clearAll() {
        mmkv!!.clear()
    }

    override fun putStringRaw(key: String?, value: String?) {
        mmkv!!.putString(key, value)
    }

    override fun putLongRaw(key: String, value: Long) {
        mmkv!!.putLong(key, value)
    }

    override fun putIntRaw(key: String, value: Int) {
        mmkv!!.putInt(key, value)
    }

    /**
     * Booleans go through encode and decodeBool instead of put and get; the matching getter below
     * reads them the same way.
     */
    override fun putBooleanRaw(key: String, value: Boolean) {
        mmkv!!.encode(key, value)
    }

    override fun getStringRaw(key: String, defaultValue: String?): String? {
        return mmkv!!.getString(key, defaultValue)
    }

    override fun getLongRaw(key: String, defaultValue: Long): Long {
        return mmkv!!.getLong(key, defaultValue)
    }

    override fun getIntRaw(key: String, defaultValue: Int): Int {
        return mmkv!!.getInt(key, defaultValue)
    }

    override fun getBooleanRaw(key: String, defaultValue: Boolean): Boolean {
        return mmkv!!.decodeBool(key, defaultValue)
    }
}
