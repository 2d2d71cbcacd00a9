/*
 * Resolves Android content and file Uris to readable file paths, saves local files into the shared
 * Downloads, DCIM or Pictures collections, and offers helpers for bitmaps, MIME types and video
 * thumbnails. getPathFromUri picks a strategy by OS flavour and SDK level. It reads the _data
 * column below Q, and on Q and later it copies the content into the app's external cache and
 * returns that copy's path. The save methods write through MediaStore on Q and later. Below Q they
 * copy into public directories and then trigger a media scan. Results go back as return values or
 * through the saveFile callback.
 */
package com.nio.lego.lib.core.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Size
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.roundToInt

/**
 * Stateless singleton. Methods that take no Context use the application context from AppContext.
 */
object MediaFileUtils {
    /**
     * 获取数据库表中的 _data 列，返回结果可能为空
     */
    private fun queryDataColumn(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        // _data holds the file-system path of a row. The Images constant is reused for every table
        // queried here, including download and video rows.
        val column = MediaStore.Images.Media.DATA

        var cursor: Cursor? = null
        val projection = arrayOf(column)
        try {
            // Only the first row is read. getColumnIndexOrThrow throws IllegalArgumentException if
            // the provider does not return _data, and that exception reaches the caller.
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } finally {
            // Runs on the early return and on exceptions, so the cursor is closed on every path.
            cursor?.close()
        }
        return null
    }

    /**
     * 查询 _data 列的值，失败时返回空字符串
     */
    @SuppressLint("Range")
    private fun queryDisplayPath(context: Context, uri: Uri): String {
        val defValue = ""
        val proj = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME)
        val actualImageCursor = context.contentResolver.query(uri, proj, null, null, null)
            ?: return defValue
        // The result of moveToFirst is ignored. On an empty cursor the getString below throws, the
        // catch swallows it, and the default "" is returned.
        actualImageCursor.moveToFirst()
        try {
            return actualImageCursor.getString(actualImageCursor.getColumnIndex(proj[0]))
        } catch (e: Exception) {

        } finally {
            actualImageCursor.close()
        }

        return defValue
    }

    /**
     * 通过Uri获取路径
     * @param context 上下文
     */
    private fun getFilePathFromUri(context: Context, uri: Uri): String? {
        // A Uri with no scheme is treated like a file Uri, so its path is used as given.
        val scheme = uri.scheme
        var data: String? = null
        if (scheme == null)
            data = uri.path
        else if (ContentResolver.SCHEME_FILE == scheme)
            data = uri.path
        else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor = context.contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.ImageColumns.DATA),
                null, null, null
            )
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    // getColumnIndex returns -1 when the provider omits _data; data then stays
                    // null instead of throwing.
                    val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (index > -1)
                        data = cursor.getString(index)
                }
                cursor.close()
            }
        }
        return data
    }


    /**
     * The four authority checks compare only uri.authority, so any Uri from these providers
     * matches, whatever its path.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }
    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * A null Uri is ignored. Otherwise the media scanner is asked, by broadcast, to index the
     * file.
     */
    fun scanFile(uri: Uri?) {
        if (uri == null) {
            return
        }
        AppContext.getApp().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));
    }

    fun getDownloadsUri(oldPath: String, targetDirName: String = ""): Uri? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val file = File(oldPath)

            val destFileName = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ).absolutePath + (if (targetDirName.isNotEmpty()) File.separator + targetDirName else "") + File.separator + file.name
            if (FileUtils.copyFileContents(oldPath, destFileName)) {
                return Uri.fromFile(File(destFileName))
            }
            return null
        }
        return saveToMediaStore(oldPath, targetDirName)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun saveToMediaStore(oldPath: String, targetDirName: String): Uri? {
        try {
            val file = File(oldPath)
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DESCRIPTION, "Source from nio") // 文件描述
                put(MediaStore.Downloads.DISPLAY_NAME, file.name) // 文件显示名称
                put(MediaStore.Downloads.TITLE, file.name) // 文件标题
                put(MediaStore.Downloads.MIME_TYPE, MediaFileUtils.getMimeType(oldPath)) // 文件类型
                put(
                    MediaStore.Downloads.RELATIVE_PATH,
                    if (targetDirName.isNotEmpty()) Environment.DIRECTORY_DOWNLOADS + File.separator + targetDirName else Environment.DIRECTORY_DOWNLOADS
                )
            }
            val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val resolver = AppContext.getApp().contentResolver
            val insertedUri = resolver.insert(collection, values)
            if (insertedUri != null) {
                try {
                    resolver.openOutputStream(insertedUri)?.use { outputStream ->
                        file.inputStream().use { fileIn ->
                            fileIn.copyTo(outputStream)
                        }
                        return insertedUri
                    }
                } catch (e: Exception) {
                    // Removes the half-written row so no empty download entry is left. The rethrow
                    // then lands in the outer catch, which returns null.
                    resolver.delete(insertedUri, null, null)
                    throw e
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    fun decodeBitmapFromPath(file: String): Bitmap? {
        // Only the decoding is guarded. Opening the stream can still throw when the file is
        // missing or unreadable.
        return FileInputStream(file).use {
            decodeBitmapFromStream(it)
        }
    }
    /**
     * 读取输入流为位图，不会抛出异常
     *
     * @param inputStream 输入流
     * @return 输出Bitmap
     */
    fun decodeBitmapFromStream(inputStream: InputStream): Bitmap? {
        // Default options decode the image at full size with no sampling.
        val options = BitmapFactory.Options()
        return try {
            BitmapFactory.decodeStream(inputStream, null, options)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 通过uri获取文件的绝对路径
     */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        // On HarmonyOS the path from UriUtils is used only if it is non-empty and the file is
        // readable. Otherwise the normal resolution below runs.
        if (DeviceModelUtils.isHarmonyOs()) {
            val path = UriUtils.getRealPath(context, uri)
            if(path!=null && path.isNotNullOrEmpty() && File(path).canRead()){
                return path
            }
        }
        // Document Uris are handled only between KitKat and Q. Any branch below that does not
        // return falls through to the scheme checks at the end.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return getFilePathFromUri(context, uri)
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && DocumentsContract.isDocumentUri(
                context,
                uri
            )
        ) {
            // DocumentProvider
            when {
                isExternalStorageDocument(uri) -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Example: docId "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"]
                    // and resolves to "<external storage>/DCIM/a.jpg". Volumes other than primary
                    // fall through.
                    val split = docId.split(":".toRegex()).toTypedArray()
                    val type = split[0]

                    if ("primary".equals(type, ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                }
                isDownloadsDocument(uri) -> {
                    val id = DocumentsContract.getDocumentId(uri)

                    // Example: id "raw:/storage/emulated/0/Download/a.pdf" returns
                    // "/storage/emulated/0/Download/a.pdf" directly, with no query.
                    if (id.startsWith("raw:")) {
                        return id.replaceFirst("raw:", "")
                    }
                    try {
                        // A non-numeric id makes Long.valueOf throw NumberFormatException. It is
                        // caught and printed, and resolution falls through to the scheme checks.
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(
                                id
                            )
                        )

                        return queryDataColumn(context, contentUri, null, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                isMediaDocument(uri) -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Example: docId "image:42" selects the Images table with selection "_id=?"
                    // and argument "42".
                    val split = docId.split(":".toRegex()).toTypedArray()
                    val type = split[0]

                    var contentUri: Uri? = null
                    when (type) {
                        "image" -> {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        }
                        "video" -> {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        }
                        "audio" -> {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }
                        else -> {
                            // Types other than image, video or audio are looked up in the Images
                            // table.
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        }
                    }

                    val selection = "_id=?"
                    val selectionArgs = arrayOf(split[1])

                    return queryDataColumn(context, contentUri!!, selection, selectionArgs)
                }
            }
        }

        // On Q and later every Uri that is still unresolved, including any HarmonyOS Uri whose
        // path was rejected, is copied into the cache instead of being mapped to an existing path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return copyContentToCache(context, uri)
        }

        if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Uris with the fixed photos-app authority return their last path segment instead of
            // querying _data.
            return if (isGooglePhotosUri(uri)) uri.lastPathSegment else queryDataColumn(
                context,
                uri,
                null,
                null
            )
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }

        return null
    }

    fun getMimeType(path: String?): String {
        if (null == path) {
            return "*/*"
        }
        var mimeType = "*/*"
        val metaDataRetriever = MediaMetadataRetriever()
        try {
            metaDataRetriever.setDataSource(path)
            metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)?.let {
                mimeType = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            metaDataRetriever.release()
        }
        return mimeType
    }

    fun getVideoThumbnailPath(videoPath: String): String? {
        // On Q and later the thumbnail is bounded by a 720x1280 size. Older versions use the
        // MINI_KIND preset.
        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ThumbnailUtils.createVideoThumbnail(
                File(videoPath),
                Size(720, 1280),
                null
            )
        } else {
            ThumbnailUtils.createVideoThumbnail(
                videoPath,
                MediaStore.Images.Thumbnails.MINI_KIND
            )
        }
        if (null != bitmap) {
            // The JPEG goes into the external cache under a name built from the current time in
            // milliseconds. The path is returned without checking the result of saveBitmap.
            val dstPath = FileUtils.getExternalCachePath("") + "${System.currentTimeMillis()}.jpg"
            BitmapUtil.saveBitmap(bitmap, dstPath)
            return dstPath
        }
        return null
    }

    /**
     * 将本地的文件统一保存到系统相册中
     *
     * @param sourceFilePath 源文件地址
     * @param destFileName   目标文件名称
     * @param resultCallback 保存的回调，参数一是否保存成功
     */
    fun saveFile(
        sourceFilePath: String,
        destFileName: String,
        resultCallback: (Boolean, String, Uri?) -> Unit,
        rootDir:String=if (AppContext.getBrand() == "alps") "ONVO" else "NIO",
        deleteSource:Boolean=true) {
        // On Q and later the file goes into MediaStore. Videos are stored under DCIM/rootDir and
        // images under Pictures/rootDir; any other type is reported as "Unsupported file". Each
        // outcome invokes resultCallback with success, a message and, on success, the new Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // getFileExtensionFromUrl returns an empty string for names containing characters
                // outside its allowed set. Example: "my photo.jpg" gives "", while the encoded
                // "my%20photo.jpg" gives "jpg".
                var extension = MimeTypeMap.getFileExtensionFromUrl(destFileName)
                if (extension.isNullOrBlank()) {
                    extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(destFileName))
                }
                // The MIME type comes only from the lowercased extension, so "A.JPG" maps to
                // image/jpeg. An unknown extension gives null, which leads to the unsupported
                // branch.
                val value =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension!!.lowercase())
                val contentUri = if (MediaTypeUtils.isVideoMime(value)) {
                    val values = ContentValues().apply {
                        put(MediaStore.Video.Media.DISPLAY_NAME, destFileName)
                        put(MediaStore.Video.Media.MIME_TYPE, value)
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_DCIM + "/" + rootDir
                        )
                    }
                    AppContext.getApp().contentResolver.insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                } else if (MediaTypeUtils.isImageMime(value)) {
                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, destFileName)
                        put(MediaStore.Images.Media.MIME_TYPE, value)
                        put(
                            MediaStore.Images.Media.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + "/" + rootDir
                        )
                    }
                    AppContext.getApp().contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                } else {
                    null
                }
                contentUri?.also { uri ->
                    var os: OutputStream? = null
                    try {
                        // If the stream cannot be opened, failure is reported and the method
                        // returns at once.
                        os = AppContext.getApp().contentResolver.openOutputStream(uri)
                    } catch (e: Exception) {
                        resultCallback(false, "open file fail: $sourceFilePath", null)
                        return
                    }
                    os?.also {
                        var fileIn: FileInputStream? = null
                        // copied decides the cleanup: the inserted row is deleted only when the
                        // copy did not finish, and the source is deleted only when it did.
                        var copied = false
                        try {
                            fileIn = FileInputStream(sourceFilePath)
                            IoUtils.copy(fileIn, it)
                            copied = true
                            resultCallback(true, "", uri)
                        } catch (e: Exception) {
                            if (!copied) {
                                IoUtils.closeQuietly(os)
                                AppContext.getApp().contentResolver.delete(uri, null, null)
                            }
                            resultCallback(false, "File save error: ${e.message}", null)
                        } finally {
                            // Closing the output stream in finally completes the write to the
                            // MediaStore entry on both success and failure.
                            IoUtils.closeQuietly(os)
                            if (deleteSource && copied) {
                                FileUtils.deletePath(sourceFilePath)
                            }
                            fileIn?.let { input -> IoUtils.closeQuietly(input) }
                        }
                    } ?: run {
                        resultCallback(false, "Unsupported file: $sourceFilePath", null)
                    }
                } ?: kotlin.run {
                    resultCallback(false, "Unsupported file: $sourceFilePath", null)
                }
            } catch (e: Exception) {
                // Failures outside the copy, such as an insert that throws, are all reported with
                // the "Unsupported file" message.
                resultCallback(false, "Unsupported file: $sourceFilePath", null)
            }
        } else {
            var copied = false
            try {
                // Below Q, the file is copied first and a failed copy is reported. The source is
                // deleted in the finally block when the copy succeeded and deleteSource is true.
                val dstPath = FileUtils.getPublicPicturesPath(rootDir)
                copied = FileUtils.copyFileContents(sourceFilePath, dstPath + destFileName)
                if (!copied) {
                    resultCallback(false, "File save error: $sourceFilePath", null)
                    return
                }
                val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val values = ContentValues(1)
                    val extension = MimeTypeMap.getFileExtensionFromUrl(destFileName)
                    val value =
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension!!.lowercase())
                    if (MediaTypeUtils.isVideoMime(value)) {
                        values.put(MediaStore.Video.Media.DATA, dstPath + destFileName)
                        AppContext.getApp().contentResolver.insert(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            values
                        )
                    } else if (MediaTypeUtils.isImageMime(value)) {
                        values.put(MediaStore.Images.Media.DATA, dstPath + destFileName)
                        AppContext.getApp().contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values
                        )
                    } else {
                        null
                    }
                } else {
                    Uri.fromFile(File(dstPath + destFileName))
                }
                contentUri?.also {
                    scanFile(it)
                    resultCallback(true, "", it)
                } ?: kotlin.run {
                    Uri.fromFile(File(dstPath + destFileName))?.also {
                        scanFile(it)
                        resultCallback(true, "", it)
                    } ?: run {
                        resultCallback(false, "Unsupported file: $sourceFilePath", null)
                    }
                }
            } catch (e: Exception) {
                // The finally block runs after this, so a copied source is still deleted when a
                // later step throws.
                resultCallback(false, "File save error: ${e.message}", null)
            } finally {
                if (deleteSource && copied) {
                    FileUtils.deletePath(sourceFilePath)
                }
            }
        }
    }


    @RequiresApi(Build.VERSION_CODES.Q)
    @SuppressLint("Range")
    private fun copyContentToCache(context: Context, uri: Uri): String? {
        // File Uris point at the existing file with no copy. Content Uris are copied into the
        // external cache dir. Other schemes return null.
        var file: File? = null
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            file = File(uri.path!!)
        } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            //把文件复制到沙盒目录
            val contentResolver = context.contentResolver
            // A null projection returns every column; the !! throws if the provider returns no
            // cursor.
            val cursor = contentResolver.query(uri, null, null, null, null)!!
            try {
                if (cursor.moveToFirst()) {
                    // File(it).name keeps only the last path element of the display name. Example:
                    // "sub/a.jpg" becomes "a.jpg".
                    val displayName =
                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                            ?.let { File(it).name }
                    try {
                        val inputStream: InputStream? = contentResolver.openInputStream(uri)
                        val cache = context.externalCacheDir
                        file = File(
                            cache?.absolutePath,
                            "${((Math.random() + 1) * 1000).roundToInt()}$displayName"
                        )
                        val fos = FileOutputStream(file)
                        try {
                            if (inputStream != null) {
                                // The platform FileUtils.copy requires API 29, which matches the
                                // RequiresApi(Q) on this method.
                                android.os.FileUtils.copy(inputStream, fos);
                            }
                        } finally {
                            try {
                                fos.close()
                                inputStream?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: IOException) {
                        // An IOException while opening or copying makes the method return null.
                        // Other exceptions propagate to getPathFromUri's caller.
                        file = null
                        e.printStackTrace()
                    }
                }
            } finally {
                cursor.close()
            }
        }
        // Null when the scheme is unsupported, the cursor has no rows, or the copy failed.
        return file?.absolutePath;

    }
}
