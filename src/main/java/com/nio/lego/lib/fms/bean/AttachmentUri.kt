/*
 * Pairs an attachment type code with a non-null Uri for toAttachmentInfo.
 */
package com.nio.lego.lib.fms.bean

import android.net.Uri
import androidx.annotation.Keep

@Keep
data class AttachmentUri(
    var type: Int,
    var attachmentUri: Uri,
) {
}
