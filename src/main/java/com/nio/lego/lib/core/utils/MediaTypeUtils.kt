/*
 * Works out a media MIME type or a short image type name for a Uri, and classifies MIME strings.
 * getMediaType is the main entry point: it tries the Uri's extension first, then inspects the
 * content, then tries the extension again on the decoded Uri. Content inspection has two routes.
 * MediaStore Uris use the MIME column from the content resolver. File and http(s) Uris have their
 * first three bytes read and turned into a hex signature, which is compared with the MAGIC
 * constants. Every failure ends in the string "unknown" rather than an exception.
 */
package com.nio.lego.lib.core.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.WorkerThread
import androidx.core.content.FileProvider
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.ext.isGif
import com.nio.lego.lib.core.ext.isJpeg
import com.nio.lego.lib.core.ext.isPng
import com.nio.lego.lib.core.ext.isSvg
import com.nio.lego.lib.core.ext.isVideo
import com.nio.lego.lib.core.ext.isWebp
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object MediaTypeUtils {

    /**
     * These MIME strings are returned by getMediaType and getMimeTypeFromUriExt, and are compared
     * exactly with the value of the MediaStore MIME column.
     */
    const val MIME_PNG = "image/png"
    const val MIME_JPEG = "image/jpeg"
    const val MIME_SVG = "image/svg+xml"
    const val MIME_HEIC = "image/heic"
    const val MIME_WEBP = "image/webp"
    const val MIME_GIF = "image/gif"
    const val MIME_MP4 = "video/mp4"

    /**
     * Each MAGIC value is compared with the uppercase six-character hex string that bytesToHex
     * builds from a file's first three bytes, so each one must stay exactly six uppercase hex
     * digits.
     */
    const val MAGIC_JPEG = "FFD8FF"
    const val MAGIC_PNG = "89504E"
    const val MAGIC_GIF = "474946"
    const val MAGIC_WEBP = "524946"
    const val MAGIC_SVG = "3C7376"

    /**
     * Returns null for an empty array, so callers get no signature instead of an empty string.
     */
    private fun bytesToHex(bytes: ByteArray): String? {
        if (bytes.isEmpty()) return null
        val sb = StringBuilder()
        for (b in bytes) {
            // Each byte becomes two uppercase hex digits, and negative bytes print as their
            // unsigned value; for example, bytes 0x1A, 0x02, 0x0F produce "1A020F".
            sb.append(String.format("%02X", b))
        }
        return sb.toString()
    }

    fun queryMimeType(uri: Uri): String? {
        return try {
            // Reads only the first row's MIME column. A null cursor, an empty cursor, or any
            // exception (including a missing column from getColumnIndexOrThrow) gives null.
            AppContext.getApp().contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.Media.MIME_TYPE),
                null, null, null
            )?.use { cursor ->
                val col = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
                if (cursor.moveToFirst()) cursor.getString(col) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun readFileMagicHex(uri: Uri): String? {
        // The encoded path is percent-decoded so FileInputStream receives the real file name, for
        // example "%20" becomes a space; a Uri with no path returns null before any file is
        // opened.
        val path = uri.encodedPath?.let { Uri.decode(it) } ?: return null
        var stream: FileInputStream? = null
        var hexSign: String? = null
        try {
            stream = FileInputStream(path)
            val bytes = ByteArray(3)
            stream.read(bytes, 0, 3)
            hexSign = bytesToHex(bytes)
        } catch (e: Exception) {
            // 读取失败时返回 null
        } finally {
            try {
                // Closing happens in finally so the descriptor is released even when opening or
                // reading throws.
                stream?.close()
            } catch (e: IOException) {
                // 关闭失败忽略
            }
        }
        return hexSign
    }

    fun getHttpHeader(uri: Uri): String? {
        val netUrl = uri.toString()
        var urlConnection: HttpURLConnection? = null
        var stream: InputStream? = null
        var hexSign: String? = null
        try {
            urlConnection = URL(netUrl).openConnection() as HttpURLConnection
            // The Content-Type header is turned into the matching MAGIC constant, so
            // getImageTypeFromMagic can recognise the type without reading the body. Matching is
            // by exact value in the header's list.
            urlConnection.headerFields.forEach { (key, values) ->
                when (key) {
                    "Content-Type" -> {
                        hexSign = when {
                            values.contains("image/jpeg") -> MAGIC_JPEG
                            values.contains("image/png") -> MAGIC_PNG
                            values.contains("image/svg+xml") -> MAGIC_SVG
                            values.contains("image/webp") -> MAGIC_WEBP
                            values.contains("image/gif") -> MAGIC_GIF
                            else -> null
                        }
                    }
                }
            }
            // The response body is opened only when the header gave no recognised type, and then
            // only its first three bytes are read.
            if (hexSign == null) {
                stream = urlConnection.inputStream
                val bytes = ByteArray(3)
                stream.read(bytes, 0, 3)
                hexSign = bytesToHex(bytes)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                urlConnection?.disconnect()
                stream?.close()
            } catch (e: Exception) {
                // 关闭失败忽略
            }
        }
        return hexSign
    }

    @Deprecated("use getImageTypeSync or getImageTypeV2")
    fun getImageType(uri: Uri): String? = runBlocking(Dispatchers.IO) {
        getImageTypeSync(uri)
    }

    @WorkerThread
    fun getImageTypeSync(uri: Uri): String? {
        // MediaStore Uris are recognised by a string prefix and resolved through the content
        // resolver; file, http and https Uris are resolved by signature; every other scheme is
        // "unknown".
        return if (uri.toString().startsWith("content://media")) {
            getImageTypeFromMime(uri)
        } else if (uri.scheme == "file" || uri.scheme == "http" || uri.scheme == "https") {
            getImageTypeFromMagic(uri)
        } else {
            "unknown"
        }
    }

    /**
     * Suspending variant that moves the same lookup onto the IO dispatcher so it can be called
     * from a coroutine on any thread.
     */
    suspend fun getImageTypeV2(uri: Uri): String? =
        withContext(Dispatchers.IO) {
            getImageTypeSync(uri)
        }

    fun getImageTypeFromMime(uri: Uri): String {
        // A null result from queryMimeType, or any MIME not listed here, falls through to
        // "unknown".
        return when (queryMimeType(uri)) {
            MIME_PNG -> "png"
            MIME_JPEG -> "jpg"
            MIME_SVG -> "svg"
            MIME_HEIC -> "heif"
            MIME_WEBP -> "webp"
            MIME_GIF -> "gif"
            else -> "unknown"
        }
    }

    fun getImageTypeFromMagic(uri: Uri): String {
        // Schemes other than file and http(s) yield no signature, which maps to "unknown" below.
        val hexSign = when (uri.scheme) {
            "file" -> readFileMagicHex(uri)
            "http", "https" -> getHttpHeader(uri)
            else -> null
        }
        return when (hexSign) {
            MAGIC_JPEG -> "jpg"
            MAGIC_PNG -> "png"
            MAGIC_GIF -> "gif"
            MAGIC_WEBP -> "webp"
            MAGIC_SVG -> "svg"
            else -> "unknown"
        }
    }

    /** 根据Uri获取媒体类型，加入video类型判断 */
    fun getMediaType(uri: Uri): String? {
        // Video is checked first and always reports MIME_MP4, whatever the real container.
        if (uri.isVideo()) return MIME_MP4
        var mediaType = getMimeTypeFromUriExt(uri)
        if (mediaType == "unknown") {
            @Suppress("DEPRECATION")
            mediaType = getImageType(uri)?.let { imageTypeToMime(it) } ?: "unknown"
        }
        // uri 可能被编码过，解码后再判断一次
        if (mediaType == "unknown") {
            // Decoding and re-parsing lets an extension that was percent-encoded in the original
            // Uri be recognised by the extension checks.
            val uriInString = Uri.decode(uri.toString())
            val uriAfterDecode = Uri.parse(uriInString)
            mediaType = getMimeTypeFromUriExt(uriAfterDecode)
        }
        return mediaType
    }

    /**
     * The inverse of the mapping in getImageTypeFromMime, so a short type name converts back to
     * the same MIME constant.
     */
    private fun imageTypeToMime(type: String): String = when (type) {
        "png" -> MIME_PNG
        "jpg" -> MIME_JPEG
        "svg" -> MIME_SVG
        "heif" -> MIME_HEIC
        "webp" -> MIME_WEBP
        "gif" -> MIME_GIF
        else -> "unknown"
    }

    fun getMimeTypeForFile(context: Context, file: File, authority: String): String? {
        // From API 24 a FileProvider content Uri is built, so the authority must match a provider
        // the app declares; earlier versions use a plain file Uri.
        val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, authority, file)
        } else {
            Uri.fromFile(file)
        }
        return context.contentResolver.getType(fileUri)
    }

    /**
     * Only the file name's extension is looked up in the JDK file-name map; the file content is
     * never read.
     */
    fun guessMimeType(file: File): String? =
        URLConnection.getFileNameMap().getContentTypeFor(file.name)

    /**
     * The prefix check ignores case, so "IMAGE/PNG" counts; null or empty input returns false.
     */
    fun isImageMime(mime: String?) = !mime.isNullOrEmpty() && mime.startsWith("image/", true)

    fun isImageOrVideoMime(mime: String?) = isImageMime(mime) || isVideoMime(mime)

    fun isVideoMime(mime: String?) = !mime.isNullOrEmpty() && mime.startsWith("video/", true)

    /** 根据 URI 返回 MimeType */
    fun getMimeTypeFromUriExt(uri: Uri): String {
        // The checks run in a fixed order and the first match wins.
        if (uri.isJpeg) return MIME_JPEG
        if (uri.isPng) return MIME_PNG
        if (uri.isSvg) return MIME_SVG
        if (uri.isGif) return MIME_GIF
        if (uri.isWebp) return MIME_WEBP
        return "unknown"
    }
}
