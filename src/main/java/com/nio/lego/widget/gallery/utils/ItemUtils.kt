package com.nio.lego.widget.gallery.utils

import android.net.Uri
import com.nio.lego.widget.gallery.entity.MediaItem

object ItemUtils {
    /**
     * Media items from paths, uris or items; anything else is skipped.
     */
    @JvmStatic
    fun toMediaItems(items: List<Any?>): ArrayList<MediaItem> {
        val result = ArrayList<MediaItem>()
        items.forEach {
            when (it) {
                is MediaItem -> result.add(it)
                is Uri -> result.add(MediaItem(it))
                is String -> if (it.isNotEmpty()) result.add(MediaItem(it))
            }
        }
        return result
    }

    /**
     * Items for local files of one kind ("image" or "video"), typed by their extension.
     */
    @JvmStatic
    fun fromPaths(paths: List<String>, type: String): MutableList<MediaItem> =
        paths.filter { it.isNotEmpty() }.mapTo(ArrayList()) { path ->
            val mime = MediaUtils.mimeTypeFromPath(path)
            MediaItem(if (mime.startsWith(type)) mime else "$type/*", path)
        }
}
