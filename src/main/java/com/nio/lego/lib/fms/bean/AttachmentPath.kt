/*
 * Pairs an attachment type code with its URL string, which is the input to toAttachmentInfo.
 */
package com.nio.lego.lib.fms.bean

import androidx.annotation.Keep

@Keep
data class AttachmentPath(
    var type: Int,
    var attachmentUrl: String,
) {
}
