/*
 * Guesses a URI's media type from the ending of its path, ignoring case. When there is no path,
 * the whole URI string is checked instead. The WebP and CDN checks also look for image-service
 * markers anywhere in the full string.
 */
package com.nio.lego.lib.core.ext

import android.net.Uri

/**
 * Only the path is tested, so a path /a.gif with query ?v=1 still matches.
 */
val Uri.isGif: Boolean
    get() = (this.path ?: this.toString()).endsWith(".gif", true)

val Uri.isHeif: Boolean
    get() = (this.path ?: this.toString()).let { it.endsWith(".heif", true) || it.endsWith(".heic", true) }

val Uri.isJpeg: Boolean
    get() = (this.path ?: this.toString()).let { it.endsWith(".jpg", true) || it.endsWith(".jpeg", true) }

val Uri.isMp4: Boolean
    get() = (this.path ?: this.toString()).endsWith(".mp4", true)

val Uri.isPng: Boolean
    get() = (this.path ?: this.toString()).endsWith(".png", true)

val Uri.isSvg: Boolean
    get() = (this.path ?: this.toString()).let { it.endsWith(".svg", true) || it.endsWith(".svgz", true) }

/**
 * The marker is searched in the full string, query included, so a .jpg path requesting WebP
 * conversion also counts.
 */
val Uri.isWebp: Boolean
    get() = (this.path ?: this.toString()).endsWith(".webp", true) || this.toString().contains("imageMogr2/format/webp")

fun Uri.isVideo(): Boolean =
    (this.path ?: this.toString()).let { p -> listOf(".mp4", ".mov", ".3gp", ".m4v", ".avi", ".mkv", ".webm").any { p.endsWith(it, true) } }

/**
 * http(s) links already processed by the CDN image service (imageMogr2 / imageView2).
 */
fun Uri.isCdnUri(): Boolean =
    (scheme == "http" || scheme == "https") && toString().let { it.contains("imageMogr2/") || it.contains("imageView2/") }
