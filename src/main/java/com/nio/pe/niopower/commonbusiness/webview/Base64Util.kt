/*
 * Turns a base64 data string, such as an inline image, into a file inside a given directory. The
 * extension is taken from the text between the first '/' and the first ';'. The name is the MD5 of
 * the whole input, so the same input always writes to the same file. Any failure is caught and
 * returns null.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.text.TextUtils
import android.util.Base64
import com.nio.lego.widget.web.utils.MD5Util

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object Base64Util {
    private fun decodeBase64Str(base64ToSave: String): ByteArray? {
        var bytes: ByteArray? = null
        if (!TextUtils.isEmpty(base64ToSave)) {
            try {
                // Drops everything up to the first comma, e.g. "data:image/png;base64,AAA" gives
                // "AAA"; with no comma, indexOf is -1 and the whole string is decoded.
                val splitArr = base64ToSave.substring(base64ToSave.indexOf(",") + 1)
                bytes = Base64.decode(splitArr, Base64.DEFAULT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bytes
    }

    fun savePic(base64StrFile: String, path: String?): File? {
        var f: File? = null
        try {
            if (TextUtils.isEmpty(base64StrFile)) {
                return null
            }
            val result = decodeBase64Str(base64StrFile) ?: return null
            // For "data:image/png;base64,..." this gives "png"; if there is no ';', substring
            // throws and the catch returns null.
            val fileType = base64StrFile.substring(
                base64StrFile.indexOf("/") + 1,
                base64StrFile.indexOf(";")
            )
            // Rejects separators so the file cannot be written outside path.
            if (fileType.contains('/') || fileType.contains('\\') || fileType.contains(File.separatorChar)) {
                return null
            }
            var fileName = MD5Util.md5(base64StrFile, "utf-8")
            if (fileName.length > 32) {
                fileName = fileName.substring(0, 32)
            }
            fileName = "$fileName.$fileType"
            val file = File(path, fileName)
            val picPath = file.toString()
            for (i in result.indices) {
                if (result[i] < 0) {
                    result[i] = (result.get(i) + 256).toByte()
                }
            }
            // use closes the stream even if the write fails.
            val out: OutputStream = FileOutputStream(picPath)
            out.use {
                it.write(result)
                it.flush()
            }
            f = file
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return f
    }
}
