package com.nio.lego.lib.core.storage

import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.nio.lego.lib.core.utils.JsonUtils
import com.nio.lego.lib.core.utils.KeyStoreUtils
import java.security.GeneralSecurityException
import java.util.concurrent.ConcurrentHashMap

/**
 * 安全存储基类
 *
 * @discription SecureSharePreference
 */
abstract class BaseSsp constructor(context: Context?) {

    /**
     * Plaintext-to-ciphertext and ciphertext-to-plaintext caches, so repeated values skip the
     * keystore. clear empties both.
     */
    private val valueEncryptCache: MutableMap<String?, String?> = ConcurrentHashMap()
    private val valueDecryptCache: MutableMap<String?, String?> = ConcurrentHashMap()

    abstract fun containsKey(key: String): Boolean

    abstract fun getAll(): Map<String, *>?

    abstract fun getSpName(): String?

    abstract fun putStringRaw(key: String?, value: String?)

    abstract fun getStringRaw(key: String, defaultValue: String?): String?

    abstract fun getBooleanRaw(key: String, defaultValue: Boolean): Boolean

    abstract fun getIntRaw(key: String, defaultValue: Int): Int

    abstract fun getLongRaw(key: String, defaultValue: Long): Long

    abstract fun clearAll()

    abstract fun removeRaw(key: String?)

    abstract fun putBooleanRaw(key: String, value: Boolean)

    abstract fun putIntRaw(key: String, value: Int)

    abstract fun putLongRaw(key: String, value: Long)

    fun remove(key: String?) {
        removeRaw(key)
    }

    /**
     * Clear the store
     */
    fun clear() {
        valueEncryptCache.clear()
        valueDecryptCache.clear()
        clearAll()
    }

    /**
     *
     * Retrieve a boolean value from the preferences.
     *
     * @param key : The name of the preference to retrieve.
     *
     * @return Returns the preference value if it exists, or false.
     */
    fun getBoolean(key: String): Boolean {
        return getBooleanRaw(key, false)
    }

    /**
     * Retrieve a class of `T` from SharePreference.
     */
    fun <T> getObjectByType(key: String, typeOfT: TypeToken<T>): T? {
        // JSON that fails to parse is deleted and null is returned, so a corrupt entry fails only
        // once.
        val strJson = getString(key)
        return try {
            JsonUtils.fromJsonType(strJson, typeOfT.type)
        } catch (e: Exception) {
            remove(key)
            null
        }
    }

    /**
     * Retrieve a class of `T` from SharePreference.
     */
    fun <T> getObjectByClass(key: String, c: Class<T>?): T? {
        val strJson = getString(key)
        return try {
            JsonUtils.fromJson(strJson, c)
        } catch (e: Exception) {
            remove(key)
            null
        }
    }

    /**
     * Retrieve a String value from the preferences.
     *
     * @param key : The name of the preference to retrieve.
     *
     * @return Returns the preference value if it exists, or "".
     */
    @Synchronized
    fun getString(key: String): String? {
        // An empty key returns "" without reading storage.
        if (TextUtils.isEmpty(key)) {
            return ""
        }
        var out: String? = getRawString(key)
        // A missing or empty entry comes back as "" without decryption.
        if (!out.isNullOrEmpty()) {
            var decryptValue = valueDecryptCache[out]
            if (decryptValue == null) {
                try {
                    decryptValue = KeyStoreUtils.instance.decrypt(out)
                    valueDecryptCache[out] = decryptValue
                } catch (e: GeneralSecurityException) {
                    e.printStackTrace()
                    valueDecryptCache.remove(out)
                }
            }
            // If decryption failed, decryptValue is still null, so the caller gets null rather
            // than the stored text.
            out = decryptValue
        }
        return out
    }

    /**
     * Retrieve an int value from the preferences.
     *
     * @param key : The name of the preference to retrieve.
     *
     * @return Returns the preference value if it exists, or 0.
     */
    fun getInt(key: String): Int {
        return getIntRaw(key, 0)
    }

    /**
     * Retrieve a long from SharePreference.
     *
     * @param key : The name of the preference to retrieve.
     * @return Returns the preference value if it exists, or 0.
     */
    fun getLong(key: String): Long {
        return getLongRaw(key, 0L)
    }

    /**
     * Retrieve a class of `T` from SharePreference.
     */
    fun <T> getRawObjectByType(key: String, typeOfT: TypeToken<T>): T? {
        val strJson = getRawString(key)
        return try {
            JsonUtils.fromJsonType(strJson, typeOfT.type)
        } catch (e: Exception) {
            remove(key)
            null
        }
    }

    /**
     * Retrieve a class of `T` from SharePreference.
     */
    fun <T> getRawObjectByClass(key: String, c: Class<T>?): T? {
        val strJson = getRawString(key)
        return try {
            JsonUtils.fromJson(strJson, c)
        } catch (e: Exception) {
            remove(key)
            null
        }
    }

    /**
     * Retrieve a String value from the preferences without any encryption applied.
     *
     * @param key : The name of the preference to retrieve.
     *
     * @return Returns the preference value if it exists, or "".
     */
    fun getRawString(key: String): String? {
        return getStringRaw(key, "")
    }

    /**
     * Put a class of `T` from SharePreference.
     */
    fun putObject(key: String?, o: Any?) {
        // Stores encrypted JSON. Read it back with getObjectByType or getObjectByClass.
        putString(key, JsonUtils.toJson(o))
    }

    /**
     * Put a String value in the preference.
     *
     * @param key   The name of the preference to retrieve.
     * @param value The value to set in the preference.
     *
     * @see SharedPreferences.Editor.putString
     */
    @Synchronized
    fun putString(key: String?, value: String?) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        var storeValue = value
        // A null value is stored as null with no encryption.
        if (value != null) {
            var encryptValue = valueEncryptCache[value]
            if (encryptValue == null) {
                try {
                    encryptValue = KeyStoreUtils.instance.encrypt(value)
                } catch (e: GeneralSecurityException) {
                    e.printStackTrace()
                    // On failure the plain value is stored. It is then cached as its own
                    // ciphertext, so getString returns it unchanged while the cache lasts.
                    encryptValue = value
                }
            }
            // Both directions are filled, so reading back a value just written needs no decrypt
            // call.
            valueEncryptCache[value] = encryptValue
            valueDecryptCache[encryptValue] = value

            storeValue = encryptValue
        }
        putStringRaw(key, storeValue)
    }

    /**
     * Put a class of `T` from SharePreference.
     */
    fun putRawObject(key: String?, o: Any?) {
        // Stores plain JSON. Read it back with getRawObjectByType or getRawObjectByClass.
        putStringRaw(key, JsonUtils.toJson(o))
    }
}
