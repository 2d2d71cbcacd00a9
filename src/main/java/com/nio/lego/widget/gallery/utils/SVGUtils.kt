package com.nio.lego.widget.gallery.utils

import android.content.Context
import android.net.Uri

/**
 * Tells SVG sources apart: by the type the content resolver reports, else by the ".svg" ending.
 */
object SVGUtils {
    fun isSvgUri(context: Context, uri: Uri): Boolean {
        val type = if (uri.scheme == "content") context.contentResolver.getType(uri) else null
        if (type != null) return type == "image/svg+xml"
        return uri.lastPathSegment?.endsWith(".svg", ignoreCase = true) == true
    }
}
