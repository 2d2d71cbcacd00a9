/*
 * Provides a blank-string check that Java callers can reach as the static method
 * StringUtil.isBlank.
 */
package com.nio.pe.niopower.utils

object StringUtil {
    /**
     * Returns true if a String is null, empty, or all whitespace.
     */
    @JvmStatic
    fun isBlank(str: String?): Boolean {
        if (str != null) {
            val length = str.length
            var i = 0
            var j = length - 1
            var startFound = false
            // Moves i forward to the first non-blank character, then moves j back to the last one;
            // for "  ab " this ends with i=2 and j=3.
            while (i <= j) {
                val index = if (!startFound) i else j
                // Any character at or below ' ' counts as blank, which includes space, tab,
                // newline and other control characters.
                val charA = str[index] > ' '
                if (!startFound) {
                    if (!charA) {
                        i++
                        continue
                    } else {
                        startFound = true
                    }
                } else if (charA) {
                    break
                } else {
                    j--
                }
            }
            // For an all-blank string such as "   ", i runs to 3 while j stays at 2, so the
            // subsequence is empty and the method returns true.
            if (str.subSequence(i, j + 1).toString().isNotEmpty()) {
                return false
            }
        }
        return true
    }
}
