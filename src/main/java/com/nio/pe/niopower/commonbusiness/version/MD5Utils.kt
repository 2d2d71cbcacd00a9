/*
 * Hashes a file stream with MD5 and returns lowercase hex, or null if reading or hashing throws.
 */
package com.nio.pe.niopower.commonbusiness.version

import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

class MD5Utils {
    companion object{
        fun computeMd5(inf: FileInputStream): String? {
            val buffer = ByteArray(1024)
            return try {
                val digest = MessageDigest.getInstance("MD5")
                // Reads 1024-byte chunks until read returns -1, and each update uses only the len
                // bytes actually read.
                var len = inf.read(buffer, 0, 1024)
                while (len != -1) {
                    digest.update(buffer, 0, len)
                    len = inf.read(buffer, 0, 1024)
                }
                inf.close()
                // Signum 1 keeps the value positive, and %032x pads with leading zeros to 32
                // characters.
                val bigInt = BigInteger(1, digest.digest())
                String.format("%032x", bigInt)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
