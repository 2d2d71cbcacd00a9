/*
 * Holds one attachment as either a URL string or a Uri; isUri says which field is filled.
 */
package com.nio.lego.lib.fms.bean

import android.net.Uri
import androidx.annotation.Keep

@Keep
data class AttachmentInfo constructor(
    var type: Int,
    var isUri: Boolean,
    var attachmentUrl: String? = null,
    var attachmentUri: Uri? = null
) {
}
