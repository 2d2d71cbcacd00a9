/*
 * Holds a key with a CharSequence value; link fields default to empty strings rather than null,
 * and the notice fields are read-only.
 */
package com.nio.pe.niopower.niopowerlibrary.widget.core.charging

data class ChargeBasicInfo  (
    var key: String? = null,
    var value: CharSequence? = null,
    var linkContent: String = "",
    var linkUrl: String = "",
    val showNotice: Boolean = false,
    val notice: String? = null
)
