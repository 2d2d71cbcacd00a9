/*
 * Provides a BaseSsp that stores nothing. Every write, remove and clear only logs a warning. Every
 * read returns false, 0, an empty string or an empty map, whatever default the caller supplies.
 * Through BaseSsp.getString the empty raw value skips decryption, so callers get "" back.
 */
package com.nio.lego.lib.core.storage

import android.content.Context
import android.util.Log

/**
 * The context is only forwarded to BaseSsp and is not kept here.
 */
class DummySsp(context: Context?) : BaseSsp(context) {

    companion object {
        private const val tag = "DummySsp"
    }

    /**
     * Reports every key as absent, consistent with writes being discarded.
     */
    override fun containsKey(key: String): Boolean {
        Log.w(tag, "A dummy SP operation contains, key = $key")
        return false
    }

    override fun getAll(): Map<String, *> {
        Log.w(tag, "A dummy SP operation getAll")
        return emptyMap<String, Any>()
    }

    override fun getSpName(): String? {
        return "DummySsp"
    }

    override fun putStringRaw(key: String?, value: String?) {
        Log.w(tag, "A dummy SP operation putString, key = $key")
    }

    /**
     * Ignores defaultValue and returns "", so BaseSsp.getRawString and getString also yield "".
     */
    override fun getStringRaw(key: String, defaultValue: String?): String? {
        Log.w(tag, "A dummy SP operation getString, key = $key")
        return ""
    }

    override fun getBooleanRaw(key: String, defaultValue: Boolean): Boolean {
        Log.w(tag, "A dummy SP operation getBoolean, key = $key")
        return false
    }

    /**
     * The caller's default is ignored here as well; getIntRaw and getLongRaw always return zero.
     */
    override fun getIntRaw(key: String, defaultValue: Int): Int {
        Log.w(tag, "A dummy SP operation getInt, key = $key")
        return 0
    }

    override fun getLongRaw(key: String, defaultValue: Long): Long {
        Log.w(tag, "A dummy SP operation getLong, key = $key")
        return 0L
    }

    override fun clearAll() {
        Log.w(tag, "A dummy SP operation onClear")
    }

    override fun removeRaw(key: String?) {
        Log.w(tag, "A dummy SP operation onRemove, key = $key")
    }

    override fun putBooleanRaw(key: String, value: Boolean) {
        Log.w(tag, "A dummy SP operation putBoolean, key = $key")
    }

    override fun putIntRaw(key: String, value: Int) {
        Log.w(tag, "A dummy SP operation putInt, key = $key")
    }

    override fun putLongRaw(key: String, value: Long) {
        Log.w(tag, "A dummy SP operation putLong, key = $key")
    }
}
