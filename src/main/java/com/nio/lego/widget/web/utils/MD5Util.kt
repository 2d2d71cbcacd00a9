/*
 * Computes an MD5 digest of a string and returns it as lowercase hex, two characters per byte. md5
 * encodes the text with the named charset, or with the platform default when the name is empty. It
 * then hashes the bytes, and bytesToHex turns the digest into text by calling byteToHex for each
 * byte.
 */
package com.nio.lego.widget.web.utils

import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * 签名工具类
 */
object MD5Util {
    private val HEX_DIGITS = arrayOf("0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f")

    private fun bytesToHex(bs: ByteArray): String {

        val buffer = StringBuffer()
        for (b in bs) {
            buffer.append(byteToHex(b))
        }

        return buffer.toString()
    }

    private fun byteToHex(b: Byte): String {
        // Bytes are signed, so adding 256 maps -128..-1 onto 128..255; for example -1 becomes 255,
        // which splits into 15 and 15 and gives "ff".
        var n = b.toInt()
        if (n < 0) {
            n += 256
        }
        val d1 = n / 16
        val d2 = n % 16
        return HEX_DIGITS[d1] + HEX_DIGITS[d2]
    }

    fun md5(origin: String, charsetname: String): String {
        var resultString: String? = null
        try {
            // Set before hashing, so if getInstance or Charset.forName throws, the swallowed
            // exception leaves the original text as the returned value.
            resultString = origin
            val md = MessageDigest.getInstance("MD5")
            resultString = if (charsetname == "") {
                bytesToHex(md.digest(origin.toByteArray()))
            } else {
                val charset = Charset.forName(charsetname)
                bytesToHex(md.digest(origin.toByteArray(charset)))
            }
        } catch (ignored: Exception) {
        }

        return resultString!!
    }
}
