/*
 * getPath turns a picked Uri into a file path. A file uri or one with no scheme yields its path. A
 * content uri yields the data column of its first row. When that query gives no cursor, no row or
 * a null value, the content is copied into the cache directory and the copy's path is returned.
 */
package com.nio.pe.niopower.community.Utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** The file path behind a picked uri: file uris directly, content uris through their data column. */
object FilePathUtils {
    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String? {
        uri ?: return null
        return when (uri.scheme) {
            null, ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> {
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { c ->
                    if (c.moveToFirst()) c.getString(0) else null
                } ?: copyToCache(context, uri)
            }
            else -> null
        }
    }

    private fun copyToCache(context: Context, uri: Uri): String? {
        val input = context.contentResolver.openInputStream(uri) ?: return null
        // The name is the current time in milliseconds, so two copies made in the same millisecond
        // share a file and the later one overwrites the earlier.
        val file = File(context.cacheDir, "picked_" + System.currentTimeMillis())
        input.use { i -> file.outputStream().use { i.copyTo(it) } }
        return file.absolutePath
    }
}
