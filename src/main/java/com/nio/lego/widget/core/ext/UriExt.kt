/*
 * Decides whether a Uri points to a given media type by its ending, ignoring case. Each check
 * tests the decoded path when the Uri has one, so a query or fragment does not count as part of
 * the ending. Only when the path is null does it fall back to the whole Uri string.
 */
package com.nio.lego.widget.core.ext

import android.net.Uri

/**
 * @description Uri扩展方法
 */

fun Uri.isPng(): Boolean {
    return if (path != null) {
        path?.endsWith(".png", ignoreCase = true) ?: false
    } else {
        this.toString().endsWith(".png", ignoreCase = true)
    }
}

fun Uri.isJpeg(): Boolean {
    return if (path != null) {
        // Either ending counts, so both photo.JPG and photo.jpeg match.
        path?.endsWith(".jpg", ignoreCase = true) ?: false
            || path?.endsWith(".jpeg", ignoreCase = true) ?: false
    } else {
        return this.toString().endsWith(".jpg", ignoreCase = true)
            || this.toString().endsWith(".jpeg", ignoreCase = true)
    }
}

fun Uri.isMp4(): Boolean {
    return if (path != null) {
        path?.endsWith(".mp4", ignoreCase = true) ?: false
    } else {
        this.toString().endsWith(".mp4", ignoreCase = true)
    }
}

fun Uri.isWebp(): Boolean {
    return if (path != null) {
        // A path without a .webp ending still counts when it contains the imageMogr2/format/webp
        // segment.
        path?.endsWith(".webp", ignoreCase = true) ?: false || path?.contains("imageMogr2/format/webp") ?: false
    } else {
        this.toString().endsWith(".webp", ignoreCase = true) || this.toString().contains("imageMogr2/format/webp")
    }
}

fun Uri.isGif(): Boolean {
    return if (path != null) {
        path?.endsWith(".gif", ignoreCase = true) ?: false
    } else {
        this.toString().endsWith(".gif", ignoreCase = true)
    }
}

fun Uri.isHeif(): Boolean {
    return if (path != null) {
        // The .heic ending is accepted as well as .heif.
        path?.endsWith(".heif", ignoreCase = true) ?: false
            || path?.endsWith(".heic", ignoreCase = true) ?: false
    } else {
        return this.toString().endsWith(".heif", ignoreCase = true) || this.toString().endsWith(".heic", ignoreCase = true)
    }
}

fun Uri.isSvg(): Boolean {
    return if (path != null) {
        path?.endsWith(".svg", ignoreCase = true) ?: false
            || path?.endsWith(".svgz", ignoreCase = true) ?: false
    } else {
        return this.toString().endsWith(".svg", ignoreCase = true)
            || this.toString().endsWith(".svgz", ignoreCase = true)
    }
}
