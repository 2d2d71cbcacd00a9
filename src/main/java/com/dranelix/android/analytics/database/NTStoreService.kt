/*
 * Wraps a private SharedPreferences file for analytics state. Primitives are stored directly, and
 * objects are stored as JSON strings produced by NTJSONUtils. init must be called with a Context
 * before getInstance, which throws otherwise. Each write uses apply(), so the in-memory value
 * changes at once while the disk write happens in the background. The class also prepares an AES
 * key and CBC cipher helpers whose output is Base64 text.
 */
package com.dranelix.android.analytics.database

import android.content.Context
import android.util.Base64
import com.google.gson.reflect.TypeToken
import com.dranelix.android.analytics.util.NTJSONUtils
import java.nio.charset.Charset
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The private constructor forces creation through init, keeping one instance per process.
 */
class NTStoreService private constructor(context: Context) {

    companion object {
        private const val TAG = "NTStoreService"
        private const val PREFS_NAME = "nt_analytics_store"

        const val EXPIRATION_SUFFIX = "_expiration"
        private const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
        private const val CHARSET_NAME = "UTF-8"
        private const val SECRET_KEY_SEED = "my_secret_key"

        @Volatile
        private var instance: NTStoreService? = null

        fun getInstance(): NTStoreService {
            return instance ?: throw IllegalStateException("NTStoreService must be initialized by calling init(context) first.")
        }

        /**
         * Double-checked locking; once an instance exists, later contexts are ignored.
         */
        fun init(context: Context) {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = NTStoreService(context)
                    }
                }
            }
        }

        /**
         * Preference key names shared by callers of the getters and setters below.
         */
        const val loginIdKey = "login_id"
        const val superPropertiesKey = "super_properties"
        const val isFirstDayKey = "is_first_day"
        const val isFirstTimeKey = "is_first_time"
        const val isFirstInstallKey = "is_first_install"
        const val isFirstChannelKey = "is_first_channel"
        const val deviceIdKey = "device_id"
        const val appExitTimeKey = "app_exit_time"
        const val appStartTimeKey = "app_start_time"
        const val appEndDataKey = "app_end_data"
        const val lastAppEndEventTimeKey = "last_app_end_event_time"
        const val lastAppStartEventTimeKey = "last_app_start_event_time"
    }

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val secretKey: SecretKey
    private val ivSpec: IvParameterSpec

    init {
        // SHA-256 yields 32 bytes, so the SecretKeySpec holds a 256-bit AES key.
        secretKey = deriveKey(SECRET_KEY_SEED)
        ivSpec = IvParameterSpec(ByteArray(16))
    }

    /**
     * Base64.DEFAULT inserts line breaks, and decrypt decodes with the same flag, so the two stay
     * compatible.
     */
    private fun encrypt(plainText: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
        val encryptedBytes = cipher.doFinal(plainText.toByteArray(Charset.forName(CHARSET_NAME)))
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
    }

    /**
     * Uses the same key and IV as encrypt, so it reverses encrypt's output; doFinal throws if the
     * padding does not check out.
     */
    private fun decrypt(cipherText: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
        val decodedBytes = Base64.decode(cipherText, Base64.DEFAULT)
        val decryptedBytes = cipher.doFinal(decodedBytes)
        return String(decryptedBytes, Charset.forName(CHARSET_NAME))
    }

    private fun deriveKey(keyStr: String): SecretKey {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(keyStr.toByteArray(Charset.forName(CHARSET_NAME)))
        val keyBytes = digest.digest()
        return SecretKeySpec(keyBytes, "AES")
    }

    /**
     * Removes every entry in this preferences file, including all keys listed in the companion.
     */
    fun clear() {
        prefs.edit().clear().apply()
    }

    fun contains(key: String): Boolean {
        return prefs.contains(key)
    }

    /**
     * Reading a key that was stored with a different type throws ClassCastException from
     * SharedPreferences; the same holds for the other typed getters.
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return prefs.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return prefs.getLong(key, defaultValue)
    }
    /**
     * When parsing throws for any reason, the stored entry is removed and null is returned.
     * Further reads then see the key as absent instead of reparsing the same stored text.
     */
    fun <T> getObjectByType(key: String, typeOfT: TypeToken<T>): T? {
        val jsonString = getString(key)
        return try {
            NTJSONUtils.fromJson(jsonString, typeOfT.type)
        } catch (e: Exception) {
            remove(key)
            null
        }
    }
    /**
     * Same recovery as getObjectByType, but the target type is a plain Class.
     */
    fun <T> getObjectByClass(key: String, clazz: Class<T>): T? {
        val jsonString = getString(key)
        return try {
            NTJSONUtils.fromJson(jsonString, clazz)
        } catch (e: Exception) {
            remove(key)
            null
        }
    }

    /**
     * A missing key yields the default "", not null.
     */
    fun getString(key: String, defaultValue: String = ""): String? {
        return prefs.getString(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    /**
     * The object is stored as a string, so read it back with getObjectByType or getObjectByClass,
     * not a typed primitive getter.
     */
    fun putObject(key: String, value: Any?) {
        val jsonString = NTJSONUtils.toJson(value)
        putString(key, jsonString)
    }

    /**
     * In SharedPreferences, putting a null string is equivalent to removing the key.
     */
    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
