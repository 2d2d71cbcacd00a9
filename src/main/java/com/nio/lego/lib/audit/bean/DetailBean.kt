/*
 * Holds one audit verdict: type, suggestion, scene, label, a score kept as text, and keyword
 * details.
 */
package com.nio.lego.lib.audit.bean

import androidx.annotation.Keep

@Keep
data class DetailBean(
    val type: String,
    val suggestion: String,
    val scene:String,
    val label:String,
    val score:String,
    val detail: KeyDetailBean
)
