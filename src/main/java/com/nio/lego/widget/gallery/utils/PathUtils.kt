package com.nio.lego.widget.gallery.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object PathUtils {
    /**
     * The file path behind a uri: the path of a file uri, the media store's data column of a
     * content uri, or null when there is none.
     */
    @JvmStatic
    fun resolvePath(context: Context?, uri: Uri?): String? {
        uri ?: return null
        return when (uri.scheme) {
            null, ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> try {
                context?.contentResolver?.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                    if (it.moveToFirst()) it.getString(0) else null
                }
            } catch (e: Exception) {
                null
            }
            else -> null
        }
    }
}
