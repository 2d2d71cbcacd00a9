/*
 * Wraps URLDecoder and URLEncoder with UTF-8. It returns an empty string for null input or when
 * the charset is reported unsupported.
 */
package com.nio.android.app.pe.lib.kts.utils

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

object UrlDecodeUtil {
    private const val CHARSET_NAME = "UTF-8"

    fun decode(params: String?): String {
        var result = ""
        if (params == null) {
            return result
        }

        try {
            // Form decoding turns "+" into a space and "%3D" into "=". A malformed escape throws
            // IllegalArgumentException, which is not caught here and reaches the caller.
            result = URLDecoder.decode(params, CHARSET_NAME)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return result
    }

    fun encode(params: String?): String {
        var result = ""
        if (params == null) {
            return result
        }
        try {
            result = URLEncoder.encode(params, CHARSET_NAME)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return result
    }
}
