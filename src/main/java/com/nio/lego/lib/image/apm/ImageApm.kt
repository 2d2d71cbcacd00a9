/*
 * Holds process-wide image monitoring settings in a singleton whose setters each return the
 * object, so calls can be chained, as in ImageApm.setEnabled(true).setMaxImageSize(size). The
 * values are publicly readable but change only through these setters. It also decides from a Uri's
 * path whether it names an image.
 */
package com.nio.lego.lib.image.apm

import android.net.Uri

object ImageApm {
    var isSampleEnabled = false
        private set
    var isEnabled = false
        private set
    var engine: ImageApmEngine? = null
        private set
    var maxImageSize = 0x1000
        private set
    private var cacheEnabled = false
    var reportEnabled = false
        private set
    var cacheMaxAge = 7776000
        private set
    var cacheSizeLimit = 4096
        private set
    /**
     * Always reports false, whatever setCacheEnabled has stored.
     */
    @Deprecated("Not Support cache")
    val isCacheSupported: Boolean
        get() = false

    fun setSampleEnabled(enabled: Boolean): ImageApm {
        isSampleEnabled = enabled
        return this
    }

    fun setEnabled(enabled: Boolean): ImageApm {
        isEnabled = enabled
        return this
    }

    fun setEngine(imageEngine: ImageApmEngine): ImageApm {
        this.engine = imageEngine
        return this
    }

    fun setMaxImageSize(size: Int): ImageApm {
        maxImageSize = size
        return this
    }

    @Deprecated("Not Support cache")
    fun setCacheEnabled(enabled: Boolean): ImageApm {
        cacheEnabled = enabled
        return this
    }

    fun setReportEnabled(enabled: Boolean): ImageApm {
        reportEnabled = enabled
        return this
    }

    fun setCacheMaxAge(maxAge: Int): ImageApm {
        cacheMaxAge = maxAge
        return this
    }

    fun setCacheSizeLimit(limit: Int): ImageApm {
        cacheSizeLimit = limit
        return this
    }

    fun isImageUri(uri: Uri): Boolean {
        // Uses only the path, so a query string is ignored: /img/a.JPG?x=1 has path /img/a.JPG and
        // matches case-insensitively, while a Uri without a path returns false.
        val uriString = uri.path ?: return false
        return uriString.endsWith(".png", ignoreCase = true) ||
            uriString.endsWith(".jpg", ignoreCase = true) ||
            uriString.endsWith(".jpeg", ignoreCase = true) ||
            uriString.endsWith(".gif", ignoreCase = true)

    }
}
