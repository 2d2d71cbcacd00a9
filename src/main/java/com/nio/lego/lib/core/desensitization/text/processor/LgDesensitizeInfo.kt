/*
 * Pairs a text range with the string meant to replace it.
 */
package com.nio.lego.lib.core.desensitization.text.processor

data class LgDesensitizeInfo(
        val range: IntRange,
        val replacement: String,
)
