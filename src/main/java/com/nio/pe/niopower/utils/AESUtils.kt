package com.nio.pe.niopower.utils

import android.util.Base64
import com.nio.pe.niopower.coremodel.decrypt.DectyptUtils
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts the Base64 AES/CBC/PKCS5Padding data fields of the backend's responses with the key
 * and iv of the keys library. When that library is not loaded the value is returned as it came.
 */
object AESUtils {

    @JvmStatic
    fun decrypt(value: String?): String? {
        if (value == null) return null
        val key: String
        val iv: String
        try {
            key = DectyptUtils.getKey() ?: return value
            iv = DectyptUtils.getIv()
        } catch (e: LinkageError) {
            return value
        }
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
            )
            String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }
}
