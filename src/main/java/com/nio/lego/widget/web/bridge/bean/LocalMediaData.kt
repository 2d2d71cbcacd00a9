/*
 * Carries a local media path and its MIME type between Android components.
 */
package com.nio.lego.widget.web.bridge.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so this can travel in a Bundle or Intent.
 */
@Parcelize
data class LocalMediaData(
    var localUrl: String?,
    var mimeType: String?
) : Parcelable
