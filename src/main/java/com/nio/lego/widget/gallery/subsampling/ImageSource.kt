package com.nio.lego.widget.gallery.subsampling

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Helper class used to set the source and additional attributes from a variety of sources. Supports
 * use of a bitmap, asset, resource, external file or any other URI.
 *
 *
 * When you are using a preview image, you must set the dimensions of the full size image on the
 * ImageSource object for the full size image using the [setDimensions] method.
 */
class ImageSource private constructor(
    sourceBitmap: Bitmap?,
    sourceUri: Uri?,
    sourceResource: Int?,
    cached: Boolean,
    tile: Boolean,
    sWidth: Int,
    sHeight: Int
) {
    /**
     * Get the image bitmap
     * @return The bitmap provided as the image source, if any
     */
    val bitmap: Bitmap? = sourceBitmap

    /**
     * Get the image URI
     * @return The URI provided as the image source, if any
     */
    val uri: Uri? = sourceUri

    /**
     * Get the image resource ID
     * @return The resource ID provided as the image source, if any
     */
    val resourceId: Int? = sourceResource

    /**
     * Get the region of a source image that should be displayed.
     * @return The region to be displayed, as a rectangle in the source image's coordinate space
     */
    var sRegion: Rect? = null
        private set

    /**
     * Whether tiling is used to display this source.
     */
    var isTile: Boolean = tile
        private set

    /**
     * Is the source bitmap cached and should not be recycled?
     */
    val isCached: Boolean = cached

    /**
     * The width of the full size source image.
     * @return The width of the full size source image, in pixels.
     */
    var sWidth: Int = sWidth
        private set

    /**
     * The height of the full size source image.
     * @return The height of the full size source image, in pixels.
     */
    var sHeight: Int = sHeight
        private set

    /**
     * A bitmap source takes its size from the bitmap and starts with tiling off.
     */
    private constructor(bitmap: Bitmap, cached: Boolean) : this(
        bitmap,
        null,
        null,
        cached,
        false,
        bitmap.width,
        bitmap.height
    )

    /**
     * URI and resource sources start with tiling on and a 0x0 size until setDimensions or
     * setRegion sets one.
     */
    private constructor(uri: Uri) : this(null, resolveUri(uri), null, false, true, 0, 0)

    private constructor(resourceId: Int) : this(null, null, resourceId, false, true, 0, 0)

    /**
     * Sets the dimensions of the source image. This is important when dealing with large images that
     * display a preview first. If the source is a Bitmap, the dimensions are ignored.
     * @param width The full width of the large, high resolution image.
     * @param height The full height of the large, high resolution image.
     * @return The updated ImageSource object.
     */
    fun setDimensions(width: Int, height: Int): ImageSource {
        // For a bitmap source the arguments are ignored, but a region set earlier still overrides
        // the size below.
        if (bitmap == null) {
            sWidth = width
            sHeight = height
        }
        // A region always wins: calling setDimensions after setRegion keeps the region's width and
        // height.
        updateDimensionsFromRegion()
        return this
    }

    /**
     * Sets a rectangular subset of this image to be displayed, that is a region of this image as a
     * rectangle in this image's co-ordinates.
     * @param region The rectangular region of the source image to display.
     * @return The updated ImageSource object.
     */
    fun setRegion(region: Rect?): ImageSource {
        // Passing null clears the region but keeps the current size and tiling flag.
        sRegion = region
        updateDimensionsFromRegion()
        return this
    }

    /**
     * When a region is set, enables tiling and takes the source dimensions from the region.
     */
    private fun updateDimensionsFromRegion() {
        val sRegion = sRegion
        if (sRegion != null) {
            // Setting a region forces tiling on. A later setTile(false) can still turn it off.
            isTile = true
            sWidth = sRegion.width()
            sHeight = sRegion.height()
        }
    }

    /**
     * Sets whether tiling is used to display this source.
     * @param tile True if tiling is to be enabled.
     * @return The updated ImageSource object.
     */
    fun setTile(tile: Boolean): ImageSource {
        this.isTile = tile
        return this
    }

    /**
     * Disable use of the tiling and caching system.
     * @return The updated ImageSource object.
     * @see .setTile
     */
    fun disableTiling(): ImageSource {
        return setTile(false)
    }

    /**
     * Enable use of the tiling and caching system.
     * @return The updated ImageSource object.
     * @see .setTile
     */
    fun enableTiling(): ImageSource {
        return setTile(true)
    }

    companion object {
        /**
         * File name prefix.
         */
        const val FILE_PREFIX: String = "file:///"

        /**
         * Asset name prefix.
         */
        const val ASSET_PREFIX: String = FILE_PREFIX + "android_asset/"

        /**
         * Create an instance from a URI.
         * @param uri Image URI.
         * @return Image source.
         */
        fun fromUri(uri: Uri): ImageSource {
            return ImageSource(uri)
        }

        /**
         * Create an instance from a URI string. If the string does not contain a scheme, it's assumed
         * to be a file path.
         * @param uriString Image URI.
         * @return Image source.
         */
        fun fromString(uriString: String): ImageSource {
            var uriString = uriString
            if (!uriString.contains("://")) {
                if (uriString.startsWith("/")) {
                    uriString = uriString.substring(1)
                }
                uriString = FILE_PREFIX + uriString
            }
            val uri = Uri.parse(uriString)
            return ImageSource(uri)
        }

        /**
         * Create an instance from an asset name.
         * @param assetName Asset name.
         * @return Image source.
         */
        fun fromAsset(assetName: String): ImageSource {
            return fromString(ASSET_PREFIX + assetName)
        }

        /**
         * Create an instance from a resource.
         * @param resId Image resource ID.
         * @return Image source.
         */
        fun fromResource(resId: Int): ImageSource {
            return ImageSource(resId)
        }

        /**
         * Create an instance from a bitmap.
         * @param bitmap Bitmap image.
         * @return Image source.
         */
        fun fromBitmap(bitmap: Bitmap): ImageSource {
            return ImageSource(bitmap, false)
        }

        /**
         * Create an instance from a cached bitmap, which is marked as cached so that it is not
         * recycled by the view.
         * @param bitmap Bitmap image.
         * @return Image source.
         */
        fun fromCachedBitmap(bitmap: Bitmap): ImageSource {
            return ImageSource(bitmap, true)
        }

        /**
         * Only file URIs are examined. Any other scheme is returned unchanged.
         */
        private fun resolveUri(uri: Uri): Uri {
            val uriString = uri.toString()
            if (uriString.startsWith(FILE_PREFIX)) {
                val uriPath = uriString.substring(FILE_PREFIX.length - 1)
                val file = File(uriPath)
                // The whole URI is URL-decoded, for example "%20" into a space, only when the path
                // does not exist as written. An existing file keeps its encoded form.
                if (!file.exists()) {
                    try {
                        val decodedUri = URLDecoder.decode(uriString, "UTF-8")
                        return Uri.parse(decodedUri)
                    } catch (e: UnsupportedEncodingException) {
                        // fall back to the original uri
                    }
                }
            }
            return uri
        }
    }
}
