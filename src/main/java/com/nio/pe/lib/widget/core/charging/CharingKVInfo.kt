/*
 * Holds one key/value row with optional sub-texts, an error tip and a bold flag.
 */
package com.nio.pe.lib.widget.core.charging

data class CharingKVInfo(
    var key: String?,
    var subkey: String?,
    var value: String?,
    var subValue: String?,
    var errorTip: String? = null,
    val isValueBold: Boolean = false
)
