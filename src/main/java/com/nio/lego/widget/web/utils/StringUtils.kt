/*
 * Provides null-tolerant string helpers: emptiness and blankness checks, case-insensitive
 * comparison, changing the case of the first letter, reversal, and full-width/half-width
 * conversion. The class cannot be instantiated because its init block throws. All members sit in a
 * companion marked @JvmStatic, so Java calls them as static methods.
 */
package com.nio.lego.widget.web.utils

import kotlin.jvm.JvmStatic

class StringUtils private constructor() {
    init {
        throw UnsupportedOperationException("u can't instantiate me...")
    }

    companion object {
        @JvmStatic fun equalsIgnoreCase(cs1: String?, cs2: String?): Boolean {
            // Two nulls count as equal; a null and a non-null never do.
            return cs1?.equals(cs2, ignoreCase = true) ?: (cs2 == null)
        }

        @JvmStatic fun isEmpty(cs: CharSequence?): Boolean {
            return cs == null || cs.length == 0
        }

        /**
         * @param str string needs to check
         * @return true if null or only whitespace, false other
         */
        @JvmStatic fun isBlank(str: String?): Boolean {
            if (str == null) {
                return true
            }
            var i = 0
            val len = str.length
            while (i < len) {
                if (!Character.isWhitespace(str[i])) {
                    return false
                }
                ++i
            }
            return true
        }

        @JvmStatic fun isTrimmedEmpty(str: String?): Boolean {
            if (str == null) {
                return true
            }
            var left = 0
            var right = str.length - 1
            var pos = 0
            // First skips characters at or below U+0020 from the left, then sets pos to 1 and
            // skips them from the right. A second non-space character reached from the right means
            // the text is not empty once trimmed. Example: for "  a " left stops at 'a', right
            // steps past the trailing space to 'a', and the method returns false.
            while (left <= right) {
                val ch = if (pos == 0) str[left] else str[right]
                if (ch <= 0x0020.toChar()) {
                    if (pos == 0) {
                        ++left
                    } else {
                        --right
                    }
                    continue
                }
                if (pos == 0) {
                    pos = 1
                } else {
                    return false
                }
            }
            // Reached only once left has passed right, so the sliced range is empty and this
            // returns true for null-free all-space or empty input.
            return str.subSequence(left, right + 1)
                .toString().isEmpty()
        }

        /**
         * return the length of string
         *
         * @param cs string
         * @return the length of string
         */
        @JvmStatic fun length(cs: CharSequence?): Int {
            return cs?.length ?: 0
        }

        /**
         * 首字母小写
         *
         * @param str string
         * @return return all String
         */
        @JvmStatic fun decapitalize(str: String?): String? {
            return if (str == null) {
                null
            } else if (isEmpty(str) || !Character.isUpperCase(str[0])) {
                str
            } else {
                (str[0] + 32).toString() + str.substring(
                    1
                )
            }
        }

        /**
         * 反转字符串
         *
         * @param str string
         * @return return string
         */
        @JvmStatic fun reverse(str: String): String {
            val len = length(str)
            if (len <= 1) {
                return str
            }
            // Swaps mirrored pairs up to the midpoint; for odd lengths the middle character stays,
            // so "abc" swaps only indices 0 and 2.
            val mid = len shr 1
            val chars = str.toCharArray()
            for (i in 0 until mid) {
                val tmpChar = chars[i]
                chars[i] = chars[len - i - 1]
                chars[len - i - 1] = tmpChar
            }
            return String(chars)
        }

        /**
         * 全角转半角
         *
         * @param input string
         * @return return string
         */
        @JvmStatic fun toHalfWidth(input: String): String? {
            if (isEmpty(input)) {
                return input
            }
            val c = input.toCharArray()
            for (i in c.indices) {
                // The ideographic space U+3000 becomes an ASCII space.
                if (c[i].code == 12288) {
                    c[i] = 32.toChar()
                    continue
                }
                // Codes 65281..65374 (U+FF01..U+FF5E) shift down by 65248 onto ASCII 33..126, for
                // example U+FF21 becomes 'A'.
                if (c[i].code > 65280 && c[i].code < 65375) {
                    c[i] = (c[i].code - 65248).toChar()
                } else {
                    c[i] = c[i]
                }
            }
            return String(c)
        }

        /**
         * 半角转全角
         *
         * @param input string
         * @return return string
         */
        @JvmStatic fun toFullWidth(input: String): String? {
            if (isEmpty(input)) {
                return input
            }
            val c = input.toCharArray()
            for (i in c.indices) {
                if (c[i].code == 32) {
                    c[i] = 12288.toChar()
                    continue
                }
                // The reverse mapping: ASCII 33..126 shifts up by 65248 into U+FF01..U+FF5E, and
                // other characters are left unchanged.
                if (c[i].code > 32 && c[i].code < 127) {
                    c[i] = (c[i].code + 65248).toChar()
                } else {
                    c[i] = c[i]
                }
            }
            return String(c)
        }

        /**
         * 首字母大写
         *
         * @param str string
         * @return return all String
         */
        @JvmStatic fun capitalize(str: String): String? {
            // Subtracting 32 turns an ASCII lowercase letter into uppercase, for example 'a' (97)
            // into 'A' (65).
            return if (isEmpty(str) || !Character.isLowerCase(str[0])) {
                str
            } else {
                (str[0] - 32).toString() + str.substring(
                    1
                )
            }
        }

        @JvmStatic fun nullToEmpty(str: String?): String {
            return str ?: ""
        }
    }
}
