/*
 * Encrypts and decrypts strings with an AES key string and an IV string kept per alias in
 * EncryptedSharedPreferences, under an AES256-GCM master key. encrypt and decrypt both go through
 * getKeyPair. For the default alias it checks the memory cache, then the stored entries, then a
 * legacy pair decrypted through KeyStoreUtils and migrated, and otherwise generates a new pair; a
 * named alias checks only the stored entries before generating. The key string passes through
 * CryptoUtils.deriveAesKey, the IV string's bytes are used directly, and ciphertext travels as
 * Base64.
 */
package com.nio.lego.lib.core.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.nio.lego.lib.core.AppContext
import java.security.GeneralSecurityException

/**
 * 加密密钥工具类，用于安全地管理AES密钥和初始化向量(IV)的存储与加密解密操作
 * - 使用EncryptedSharedPreferences存储敏感数据
 * - 兼容Android Keystore系统
 * - 支持AES256-GCM加密方案
 *
 * ## 使用方法
 * ```
 * // 获取实例
 * val encryptor = EncryptedKeyUtils.getInstance()
 *
 * // 加密数据（使用默认密钥alias）
 * val encrypted = encryptor.encrypt("需要加密的文本")
 *
 * // 加密数据（使用自定义密钥alias）
 * val encrypted2 = encryptor.encrypt("需要加密的文本", "customKeyAlias")
 *
 * // 解密数据（使用默认密钥alias）
 * val decrypted = encryptor.decrypt(encrypted)
 *
 * // 解密数据（使用自定义密钥alias）
 * val decrypted2 = encryptor.decrypt(encrypted2, "customKeyAlias")
 * ```
 *
 * @param context 应用程序上下文，用于初始化SharedPreferences和密钥库
 */
class EncryptedKeyUtils(context: Context) {

    // Constants
    companion object {
        /**
         * This literal also names the preferences file; a pair is stored under alias and alias +
         * IV_SUFFIX, for example "LegoEncryptedAesKeyIv".
         */
        const val DEFAULT_ALIAS = "LegoEncryptedAesKey"
        const val IV_SUFFIX = "Iv"
        private const val TRANSFORMATION = "AES/CBC/PKCS7Padding"

        // 旧KEY定义
        private const val KEYSTORE_PREFS_NAME = "keystore_utils"
        private const val LEGACY_KEY_KEY = "FAST_AES_KEY"
        private const val LEGACY_IV_KEY = "FAST_AES_IV"

        // 新KEY定义
        private const val KEY_KEY2 = "FAST_AES_KEY2"
        private const val KEY_IV2 = "FAST_AES_IV2"

        @Volatile
        private var instance: EncryptedKeyUtils? = null
        fun getInstance(context: Context? = AppContext.getApp()) =
            instance ?: synchronized(this) {
                instance ?: EncryptedKeyUtils(context!!).also { instance = it }
            }
    }


    private var cachedKey: String? = null
    private var cachedIv: String? = null

    private val masterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

    /**
     * Names are encrypted deterministically (AES256-SIV) so lookups by key still work, and values
     * are encrypted with AES256-GCM.
     */
    private val preferences =
        EncryptedSharedPreferences.create(
            context, "LegoEncryptedAesKey", masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    // 从本地SP配置中获取密钥
    private var spUtils: SpUtils? = null


    private fun generateAndStoreKeys(alias: String): Pair<String, String> =
        run {
            val key = CryptoUtils.randomAlphanumeric(32)
            val iv = CryptoUtils.randomAlphanumeric(16)
            // 如果alias是默认值，则同步到缓存中
            if (alias == DEFAULT_ALIAS) {
                cachedKey = key
                cachedIv = iv
            }
            storeValue(alias, key)
            storeValue("$alias${IV_SUFFIX}", iv)
            Pair(key, iv)
        }


    /**
     * Synchronized so concurrent first calls cannot generate two different pairs for one alias in
     * this instance.
     */
    @Synchronized
    private fun getKeyPair(
        alias: String?
    ): Pair<String, String> {
        // 优先检查内存缓存
        if (alias.isNullOrEmpty()) {
            if (!TextUtils.isEmpty(cachedKey) && !TextUtils.isEmpty(cachedIv)) {
                return Pair(cachedKey!!, cachedIv!!)
            }
            // 尝试从新KEY读取 EncryptedSharedPreferences中读取已有密钥
            val storedKey = getStoredValue(DEFAULT_ALIAS)
            val storedIv = getStoredValue("$DEFAULT_ALIAS${IV_SUFFIX}")
            if (!storedKey.isNullOrEmpty() && !storedIv.isNullOrEmpty()) {
                return Pair(storedKey, storedIv)
            }
            // 尝试从旧KEY读取KeyStore中存的密钥
            loadKeysFromKeyStore()?.let {
                cachedKey = it.first
                cachedIv = it.second
                storeValue(DEFAULT_ALIAS, it.first)
                storeValue("$DEFAULT_ALIAS${IV_SUFFIX}", it.second)
                return it
            }

            //之前从未存储过密钥,则生成 声明固定检索属性，也是DEFAULT_ALIAS
            return generateAndStoreKeys(DEFAULT_ALIAS)
        } else {
            // 尝试从已有配置中读取密钥
            val storedKey = getStoredValue(alias)
            val storedIv = getStoredValue("$alias${IV_SUFFIX}")

            if (!storedKey.isNullOrEmpty() && !storedIv.isNullOrEmpty()) {
                return Pair(storedKey, storedIv)
            }
            // If either entry is missing, a fresh pair overwrites both, and text encrypted under
            // the earlier pair can no longer be decrypted with this alias.
            return generateAndStoreKeys(alias)

        }
    }

    /**
     * 从加密的SharedPreferences中获取存储的值
     *
     * @param key 存储值的键名
     * @return 存储的加密值
     */
    private fun getStoredValue(key: String = DEFAULT_ALIAS): String? = preferences.getString(key, null)

    // 从旧的KeyStore存储中读取并解密密钥
    private fun loadKeysFromKeyStore(): Pair<String, String>? = run {
        // Created lazily with the application context from AppContext, not the constructor's
        // context.
        if (spUtils == null) {
            spUtils = SpUtils(AppContext.getApp(), KEYSTORE_PREFS_NAME)
        }
        val storedKey = spUtils?.getString(KEY_KEY2)
        val storedIv = spUtils?.getString(KEY_IV2)
        if (!TextUtils.isEmpty(storedKey) && !TextUtils.isEmpty(storedIv)) {
            try {
                // Key and IV are decrypted with the same keystore alias; a
                // GeneralSecurityException yields null so the caller generates a new pair, while
                // other exceptions propagate.
                val decryptedKey = KeyStoreUtils.instance.decryptWithAlias(
                    "NioAesKeyAlias",
                    storedKey!!
                )
                val decryptedIv =
                    KeyStoreUtils.instance.decryptWithAlias(
                        "NioAesKeyAlias",
                        storedIv!!
                    )
                return Pair(decryptedKey, decryptedIv)
            } catch (e: GeneralSecurityException) {
                e.printStackTrace()
            }
        }
        null
    }

    /**
     * 将值存储到加密的SharedPreferences中
     *
     * @param key 存储值的键名
     * @param value 要存储的加密值
     */
    private fun storeValue(key: String, value: String) {
        // The androidx edit extension applies asynchronously by default: the value is visible in
        // memory at once and written to disk later.
        preferences.edit {
            putString(key, value)
        }
    }


    /**
     * 解密文本
     * @param encryptedText 需要解密的文本
     * @param alias 密钥别名，默认为默认别名
     * @return 解密后的文本
     */
    fun decrypt(encryptedText: String, alias: String? = null): String {
        // Reverses encrypt step by step: Base64-decode, decrypt with the derived key and IV bytes,
        // then convert the bytes to a string, so it needs the same alias used when encrypting.
        val keyPair = getKeyPair(alias)
        return StringUtils.bytesToString(
            CryptoUtils.decryptBytes(
                CryptoUtils.deriveAesKey(keyPair.first),
                keyPair.second.toByteArray(),
                CryptoUtils.base64Decode(encryptedText)
            )
        )
    }


    /**
     * 加密文本
     * @param plainText 需要加密的文本
     * @param alias 密钥别名，默认为默认别名
     * @return 加密后的文本
     */
    fun encrypt(plainText: String, alias: String? = null): String {
        // May create and store a new pair on first use of an alias; the same pair is reused for
        // every later call with that alias.
        val keyPair = getKeyPair(alias)
        return CryptoUtils.base64Encode(
            CryptoUtils.encryptBytes(
                CryptoUtils.deriveAesKey(keyPair.first),
                keyPair.second.toByteArray(),
                plainText.toByteArray()
            )
        )
    }


}
