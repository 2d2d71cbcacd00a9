/*
 * Lists the image and video MIME types that a selection may be restricted to, each paired with its
 * file extensions. The MIME string is returned by toString, so the companion's checks compare
 * plain strings against it. Companion helpers build the preset type sets used as selection
 * filters, and they test raw MIME strings by exact match or by prefix.
 */
package com.nio.lego.widget.gallery

import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * MIME type enumeration to restrict selectable media on the selection activity.
 */
@Suppress("DeprecatedCallableAddReplaceWith")
enum class MimeType(private val mimeTypeName: String, private val extensions: Set<String>) {

    /**
     * Image
     */
    JPEG("image/jpeg", setOf("jpg", "jpeg")),
    PNG("image/png", setOf("png")),
    SVG("image/svg+xml", setOf("svg")),
    GIF("image/gif", setOf("gif")),
    BMP("image/x-ms-bmp", setOf("bmp")),
    WEBP("image/webp", setOf("webp")),
    HEIF("image/heic", setOf("heic", "heif")),

    /**
     * Video
     */
    MPEG("video/mpeg", setOf("mpeg", "mpg")),
    MP4("video/mp4", setOf("mp4", "m4v")),
    QUICKTIME("video/quicktime", setOf("mov")),
    THREEGPP("video/3gpp", setOf("3gp", "3gpp")),
    THREEGPP2("video/3gpp2", setOf("3g2", "3gpp2")),
    MKV("video/x-matroska", setOf("mkv")),
    WEBM("video/webm", setOf("webm")),
    TS("video/mp2ts", setOf("ts")),
    AVI("video/avi", setOf("avi"));

    /**
     * @param mimeType the mime type of checking file
     * @return whether the file mime type match one of the extensions.
     */
    @Deprecated("Not available above Android 10")
    fun checkType(mimeType: String?): Boolean {
        // A null input returns false. Otherwise the check is a lowercase suffix match, so
        // "photo.JPG" becomes "photo.jpg", which ends with "jpg" and matches JPEG.
        if (mimeType != null) {
            val mimeTypeLowerCase = mimeType.lowercase(Locale.US)
            extensions.forEach {
                if (mimeTypeLowerCase.endsWith(it)) {
                    return true
                }
            }
        }
        return false
    }

    override fun toString(): String {
        return mimeTypeName
    }

    companion object {
        fun of(vararg types: MimeType): Set<MimeType> {
            return types.toSet()
        }

        /**
         * This is an exact, case-sensitive comparison with "image/gif", so "image/GIF" returns
         * false.
         */
        @JvmStatic
        fun isGif(mimeType: String) = mimeType == GIF.toString()

        fun ofGif() = setOf(GIF)

        @JvmStatic
        fun ofStaticImage(): Set<MimeType> {
            // Leaves out GIF, WEBP and SVG, which ofImage includes.
            return setOf(JPEG, PNG, HEIF, BMP)
        }

        @JvmStatic
        fun ofImage(): Set<MimeType> {
            return setOf(JPEG, PNG, HEIF, GIF, WEBP, BMP, SVG)
        }

        @JvmStatic
        fun ofVideo(): Set<MimeType> {
            // Only MP4 is included, not the other video constants.
            return setOf(MP4)
        }

        @JvmStatic
        fun ofAll(): Set<MimeType> {
            // The union of the two sets holds eight types.
            return ofImage() + ofVideo()
        }

        /**
         * A nullable variant of isGif, where null simply returns false.
         */
        @JvmStatic
        fun isGif2(mimeType: String?) = mimeType == GIF.toString()

        @JvmStatic
        fun isImage(mimeType: String?): Boolean {
            // This is a prefix test, so any string starting with "image" passes, even a type that
            // is not in this enum.
            return mimeType != null && mimeType.startsWith("image")
        }

        @JvmStatic
        fun isVideo(mimeType: String?): Boolean {
            return mimeType != null && mimeType.startsWith("video")
        }
    }
}
