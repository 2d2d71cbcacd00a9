package com.nio.pe.lib.net

import android.util.Base64
import com.nio.pe.lib.net.utils.EncryptUtils
import java.nio.charset.Charset

class PEDecrypt {
    companion object {
        private val charset: Charset = Charset.forName("utf-8")

        /**
         * Decodes the Base64 value and decrypts it with AES/CBC using the SDK-provided key material.
         * On failure the error is logged, reported to the SDK and null is returned.
         */
        fun decrypt(value: String?, token: String? = null): String? {
            try {
                val ciphertext = Base64.decode(value, Base64.DEFAULT)
                val ciphertextiv = getIv()?.toByteArray(charset)
                val ciphertextKey = getKey()?.toByteArray(charset)
                val decrypt =
                    EncryptUtils.a(ciphertextKey, ciphertextiv, "AES/CBC/PKCS5Padding", ciphertext)
                return String(decrypt, charset)
            } catch (e: Exception) {
                PENetSDK.logError(e.message)
                PENetSDK.ipeNetSDK?.saveCredentials(token, e.message)
                return null
            }
        }

        private fun getKey(): String? {
            return PENetSDK.ipeNetSDK?.getSecret()
        }

        private fun getIv(): String? {
            return PENetSDK.ipeNetSDK?.getUserId()
        }
    }
}
