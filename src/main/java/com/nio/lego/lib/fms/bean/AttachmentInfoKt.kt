/*
 * Converts AttachmentPath and AttachmentUri into AttachmentInfo. IMAGE and VEDIO type codes are
 * kept, and every other code becomes UNKNOW. A path input gives isUri false and carries the URL,
 * while a Uri input gives isUri true and carries the Uri.
 */
@file:JvmName("AttachmentInfoKt")

package com.nio.lego.lib.fms.bean

const val IMAGE = 1
const val VEDIO = 2
const val UNKNOW = 3
/**
 * For example, type 5 yields type UNKNOW (3), and the URL is passed through as it is.
 */
fun AttachmentPath.toAttachmentInfo(): AttachmentInfo {
    return if (type == IMAGE) {
        AttachmentInfo(IMAGE, false, attachmentUrl)
    } else if (type == VEDIO) {
        AttachmentInfo(VEDIO, false, attachmentUrl)
    } else {
        AttachmentInfo(UNKNOW, false, attachmentUrl)
    }
}

fun AttachmentUri.toAttachmentInfo(): AttachmentInfo {
    return if (type == IMAGE) {
        AttachmentInfo(IMAGE, true, attachmentUri = attachmentUri)
    } else if (type == VEDIO) {
        AttachmentInfo(VEDIO, true, attachmentUri = attachmentUri)
    } else {
        AttachmentInfo(UNKNOW, true, attachmentUri = attachmentUri)
    }
}
