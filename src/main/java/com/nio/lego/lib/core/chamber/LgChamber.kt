/*
 * Provides string decoding and AES encryption backed by the native lgchamber library, which the
 * object's init loads before any member runs. The AES key is stored encrypted through
 * setEncryptedKey and decoded by the native decodeString on first use. setEncryptedKey must
 * therefore be called before encryptString or decryptString, or the !! on encryptedKey throws.
 * decryptString and getString share one cache keyed by their input, and every entry point is
 * synchronized on the object.
 */
package com.nio.lego.lib.core.chamber

import androidx.annotation.Keep
import com.nio.lego.lib.core.utils.CryptoUtils
import java.security.GeneralSecurityException
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

@Keep
object LgChamber {

    init {
        System.loadLibrary("lgchamber")
    }

    private val cacheMap = ConcurrentHashMap<String, String>()
    private var plainKey: String? = null
    private var encryptedKey: String? = null
    private external fun decodeString(encodedString: String): String

    @Throws(GeneralSecurityException::class)
    @Synchronized
    fun decryptString(cipherText: String): String {
        if (plainKey == null) plainKey = decodeString(encryptedKey!!)
        return if (cacheMap.containsKey(cipherText)) {
            cacheMap[cipherText]!!
        } else {
            CryptoUtils.decryptAes(plainKey!!, cipherText).also {
                cacheMap[cipherText] = it
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    @Synchronized
    fun encryptString(plainText: String): String {
        if (plainKey == null) plainKey = decodeString(encryptedKey!!)
        return CryptoUtils.encryptAes(plainKey!!, plainText)
    }

    @Synchronized
    fun getString(key: String): String? {
        return if (cacheMap.containsKey(key)) {
            cacheMap[key]
        } else {
            // Entries are never evicted, so each distinct input stays cached for as long as the
            // object lives.
            decodeString(key).also { cacheMap[key] = it }
        }
    }

    @Synchronized
    external fun generateSslContext(): SSLContext

    @Synchronized
    external fun generateSslTrustManager(): TrustManager

    @Synchronized
    fun setEncryptedKey(encryptedKey: String) {
        this.encryptedKey = encryptedKey
    }
}
