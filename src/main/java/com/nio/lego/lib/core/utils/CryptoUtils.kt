package com.nio.lego.lib.core.utils

import android.util.Base64
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 摘要、Base64、AES 工具类
 */
object CryptoUtils {
    private const val AES_TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    val instance: CryptoUtils get() = this

    @JvmStatic
    fun getRandom(): SecureRandom = random

    @JvmStatic
    fun md5(text: String?): String = StringUtils.toHex(digest("MD5", text.orEmpty().toByteArray()))

    @JvmStatic
    fun md5File(file: File?): String? {
        if (file == null || !file.isFile) return null
        return try {
            val md = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8192)
                var len = input.read(buffer)
                while (len != -1) {
                    md.update(buffer, 0, len)
                    len = input.read(buffer)
                }
            }
            StringUtils.toHex(md.digest())
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun sha256(text: String): String = StringUtils.toHex(sha256Bytes(text.toByteArray()))

    @JvmStatic
    fun sha256Bytes(data: ByteArray): ByteArray = digest("SHA-256", data)

    /**
     * 8 位十六进制短摘要（md5 前 8 位）
     */
    @JvmStatic
    fun shortHash(text: String): String = md5(text).substring(0, 8)

    @JvmStatic
    fun hmacSha256(data: ByteArray, key: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(key, "HmacSHA256"))
            doFinal(data)
        }

    @JvmStatic
    fun base64Encode(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)

    @JvmStatic
    fun base64Decode(text: String?): ByteArray = Base64.decode(text ?: "", Base64.NO_WRAP)

    @JvmStatic
    fun randomAlphanumeric(length: Int): String =
        String(CharArray(length) { ALPHANUMERIC[random.nextInt(ALPHANUMERIC.length)] })

    /**
     * 随机生成的唯一标识（32 位十六进制）
     */
    @JvmStatic
    fun generateToken(): String = UUID.randomUUID().toString().replace("-", "")

    /**
     * 由密钥文本得到 AES 密钥：文本为 16/24/32 字节时直接使用，否则取其 SHA-256
     */
    @JvmStatic
    fun deriveAesKey(key: String): SecretKey {
        val bytes = key.toByteArray()
        return SecretKeySpec(if (bytes.size in intArrayOf(16, 24, 32)) bytes else sha256Bytes(bytes), "AES")
    }

    @JvmStatic
    fun encryptBytes(key: SecretKey, iv: ByteArray, data: ByteArray): ByteArray =
        aes(Cipher.ENCRYPT_MODE, key, iv, data)

    @JvmStatic
    fun decryptBytes(key: SecretKey, iv: ByteArray, data: ByteArray): ByteArray =
        aes(Cipher.DECRYPT_MODE, key, iv, data)

    /**
     * AES 加密，结果为 Base64(iv + 密文)
     */
    @JvmStatic
    fun encryptAes(key: String, plainText: String): String {
        val iv = ByteArray(16).also { random.nextBytes(it) }
        return base64Encode(iv + encryptBytes(deriveAesKey(key), iv, plainText.toByteArray()))
    }

    @JvmStatic
    fun decryptAes(key: String, cipherText: String): String {
        val bytes = base64Decode(cipherText)
        val plain = decryptBytes(deriveAesKey(key), bytes.copyOfRange(0, 16), bytes.copyOfRange(16, bytes.size))
        return StringUtils.bytesToString(plain)
    }

    private fun aes(mode: Int, key: SecretKey, iv: ByteArray, data: ByteArray): ByteArray =
        Cipher.getInstance(AES_TRANSFORMATION).run {
            init(mode, key, IvParameterSpec(iv))
            doFinal(data)
        }

    private fun digest(algorithm: String, data: ByteArray): ByteArray =
        MessageDigest.getInstance(algorithm).digest(data)
}
