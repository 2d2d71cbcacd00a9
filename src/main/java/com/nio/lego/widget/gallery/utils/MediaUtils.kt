/*
 * Collects static helpers for media files, all working through the application from AppContext.
 * They turn paths into uris and MIME types, create a camera output file and the intent that writes
 * to it, and register a capture with the media scanner. They also name and copy files into the
 * shared Pictures or Movies collection and read a video frame. createCaptureIntent, handleCaptured
 * and deleteCaptureFile all take the CompatFile that createCaptureFile returns. handleCaptured
 * calls back on the main thread, while saveToMediaStore calls back on the calling thread.
 */
package com.nio.lego.widget.gallery.utils

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.nio.lego.lib.core.AppContext
import java.io.File
import java.io.FileInputStream

/**
 * 媒体文件工具：拍照文件、类型判断、保存到系统相册、视频帧。
 */
object MediaUtils {

    /**
     * Bound to the main looper so scan results, which may arrive on another thread, can be handed
     * back to the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun uriFromPath(path: String?): Uri {
        // Null or empty paths give Uri.EMPTY, not null.
        if (path.isNullOrEmpty()) return Uri.EMPTY
        val uri = Uri.parse(path)
        // A bare path such as /sdcard/a.jpg has no scheme and becomes a file uri; strings that
        // already carry a scheme, such as content: or https:, are returned as parsed.
        return if (uri.scheme.isNullOrEmpty()) Uri.fromFile(File(path)) else uri
    }

    @JvmStatic
    fun mimeTypeFromPath(path: String?): String {
        // getFileExtensionFromUrl gives an empty string for names with characters it rejects, such
        // as spaces, so the text after the last dot is used instead: "my photo.PNG" gives png
        // after lowercasing.
        val ext = MimeTypeMap.getFileExtensionFromUrl(path ?: "").ifEmpty {
            path?.substringAfterLast('.', "") ?: ""
        }.lowercase()
        // Unknown extensions fall back: mp4, 3gp and mov become video/<ext>, and anything else,
        // including no extension, becomes image/jpeg.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: when (ext) {
            "mp4", "3gp", "mov" -> "video/$ext"
            else -> "image/jpeg"
        }
    }

    @JvmStatic
    fun mimeTypeFromUri(uri: Uri): String =
        (if (uri.scheme == "content") AppContext.getApp().contentResolver.getType(uri) else null)
            ?: mimeTypeFromPath(uri.path)

    /**
     * A new file for the camera to write into, shared through the app's file provider.
     */
    @JvmStatic
    fun createCaptureFile(): CompatFile {
        val app = AppContext.getApp()
        // Uses the app's external Pictures folder, or its internal files folder when external
        // storage is unavailable, with a capture subfolder inside it.
        val dir = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: app.filesDir, "capture")
        dir.mkdirs()
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        val uri = try {
            // Uses the configured provider authority or <package>.fileprovider; if the provider
            // does not cover this folder, the IllegalArgumentException leads to a plain file uri
            // instead.
            FileProvider.getUriForFile(app, AppContext.getFileProviderAuthorities() ?: "${app.packageName}.fileprovider", file)
        } catch (e: IllegalArgumentException) {
            Uri.fromFile(file)
        }
        return CompatFile(file, uri)
    }

    /**
     * The flags let the camera app read and write the output uri.
     */
    @JvmStatic
    fun createCaptureIntent(file: CompatFile): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, file.uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)

    /**
     * Adds the captured photo to the media store, then gives its path and media uri (the file's
     * own uri when the scan finds none) on the main thread.
     */
    @JvmStatic
    fun handleCaptured(file: CompatFile?, callback: (path: String, uri: Uri) -> Unit) {
        // A null file returns at once, and the callback is never called.
        file ?: return
        MediaScannerConnection.scanFile(AppContext.getApp(), arrayOf(file.path), arrayOf("image/jpeg")) { path, uri ->
            mainHandler.post { callback(path, uri ?: file.uri) }
        }
    }

    @JvmStatic
    fun deleteCaptureFile(file: CompatFile?) {
        // Only the file on disk is deleted; any uri already handed out is left as it is.
        file?.file?.delete()
    }

    /**
     * The name to save a download under: the timestamp and the extension (the path's own when
     * none is given).
     */
    @JvmStatic
    fun resolveFileName(path: String?, timestamp: String, extension: String?): String {
        // Example: with no extension, path /a/b.png and timestamp 123, the name is 123.png; a path
        // with no dot, or nothing after its last dot, gives 123.jpg.
        val ext = extension?.takeIf { it.isNotEmpty() } ?: path?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() } ?: "jpg"
        return "$timestamp.$ext"
    }

    /**
     * Returns exactly what resolveFileName returns, a bare file name.
     */
    @JvmStatic
    fun buildSavePath(path: String?, timestamp: String, extension: String?) = resolveFileName(path, timestamp, extension)

    /**
     * Copies a local file into the system gallery (Pictures, or Movies for videos) under the
     * given name; reports success, or failure with the reason.
     */
    @JvmStatic
    fun saveToMediaStore(path: String, fileName: String, callback: (success: Boolean, desc: String) -> Unit) {
        val app = AppContext.getApp()
        val source = File(path)
        // A missing source is reported through the callback, not thrown.
        if (!source.exists()) {
            callback(false, "file not found: $path")
            return
        }
        // Adds the source's extension when the name has none: name 123 with path /x/v.mp4 gives
        // 123.mp4, and a source with no dot gets jpg.
        val name = if (fileName.contains('.')) fileName else "$fileName.${path.substringAfterLast('.', "jpg")}"
        // The MIME type, and through it the choice of Movies or Pictures, comes from the final
        // name's extension.
        val mime = mimeTypeFromPath(name)
        val isVideo = mime.startsWith("video")
        try {
            // On Android 10 and later the file goes through a MediaStore insert with a relative
            // folder; older versions copy straight into the public folder and then scan it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, mime)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
                }
                val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                // A null insert ends in a failure callback with nothing written.
                val uri = app.contentResolver.insert(collection, values) ?: run {
                    callback(false, "insert failed")
                    return
                }
                try {
                    val stream = app.contentResolver.openOutputStream(uri) ?: throw IllegalStateException("open output failed")
                    stream.use { out -> FileInputStream(source).use { it.copyTo(out) } }
                } catch (e: Exception) {
                    // If opening or copying fails, the half-made entry is deleted before the error
                    // is rethrown to the outer catch, so no empty gallery item remains.
                    app.contentResolver.delete(uri, null, null)
                    throw e
                }
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
                dir.mkdirs()
                val target = File(dir, name)
                // Any file of the same name already in the public folder is overwritten.
                source.copyTo(target, overwrite = true)
                // The scan has no listener, so success is reported without waiting for it to
                // finish.
                MediaScannerConnection.scanFile(app, arrayOf(target.absolutePath), arrayOf(mime), null)
            }
            // On success the description is the saved name, not a path or uri.
            callback(true, name)
        } catch (e: Exception) {
            // Any exception from either branch becomes a failure callback carrying its message, or
            // its class and text when there is no message.
            callback(false, e.message ?: e.toString())
        }
    }

    @JvmStatic
    fun getVideoFrame(path: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(Uri.parse(path).path ?: path)
            // A representative frame chosen by the retriever; any exception gives null.
            retriever.frameAtTime
        } catch (e: Exception) {
            null
        } finally {
            // Errors from release are swallowed so they cannot replace the result.
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }
}
