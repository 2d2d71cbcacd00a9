/*
 * Holds a key and value row with optional link text, URL and notice; showNotice defaults to false.
 */
package com.nio.pe.lib.widget.core.charging

data class ChargeBasicInfo(
    var key: String? = null,
    var value: CharSequence? = null,
    var linkContent: String = "",
    var linkUrl: String = "",
    val showNotice : Boolean = false,
    val notice : String? = null
)
