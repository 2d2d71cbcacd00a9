package com.nio.lego.lib.core.ext

import java.io.EOFException

import okio.Buffer

/**
 * Checks the first code points (at most 16, within the first 64 bytes) for
 * control characters that are not whitespace.
 */
fun Buffer.isPrintableText(): Boolean {
    // A multi-byte character cut by the 64-byte limit makes readUtf8CodePoint throw EOFException,
    // which yields false.
    try {
        val prefix = Buffer()
        val limit = minOf(64L, size)
        // Copies into a separate buffer, so the receiver's bytes are not consumed.
        copyTo(prefix, 0L, limit)
        var count = 0
        while (count < 16 && !prefix.exhausted()) {
            val cp = prefix.readUtf8CodePoint()
            val isControl = Character.isISOControl(cp)
            val isWhitespace = Character.isWhitespace(cp)
            if (isControl && !isWhitespace) return false
            count++
        }
        return true
    } catch (e: EOFException) {
        return false
    }
}
