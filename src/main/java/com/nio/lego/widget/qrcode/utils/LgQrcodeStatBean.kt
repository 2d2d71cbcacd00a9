/*
 * Carries a scanned string, its success flag and the method label.
 */
package com.nio.lego.widget.qrcode.utils

internal data class LgQrcodeStatBean(
  val qrcodeString: String?,
  val result: Boolean,
  val method: String
)
