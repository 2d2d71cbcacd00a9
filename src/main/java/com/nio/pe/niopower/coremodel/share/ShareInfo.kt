/*
 * Holds background picture, nickname, personal QR code, description and notes strings.
 */
package com.nio.pe.niopower.coremodel.share

data class ShareInfo(
    val background_picture: String,
    val nickname: String,
    val personal_qrcode: String,
    val desc: String,
    val notes: String
)
