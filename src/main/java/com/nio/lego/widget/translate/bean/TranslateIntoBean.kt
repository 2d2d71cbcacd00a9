/*
 * One target-language option: code, display name, and auto and checked flags.
 */
package com.nio.lego.widget.translate.bean

data class TranslateIntoBean(
    val lgLangCode: String?,
    val displayLang: String?,
    var auto: Boolean = false,
    var checked: Boolean = false,
)
