/*
 * Outcome of one rule check: a pass flag and an optional error message.
 */
package com.nio.lego.widget.web.bridge.core

import androidx.annotation.Keep

@Keep
data class InputCommentCheckResult(
    val success: Boolean,
    val msg: String?,
)
