/*
 * Wraps a short-link outcome, separating invalid input from request results; the factories fix
 * each flag combination.
 */
package com.nio.lego.lib.core.shorturl

import androidx.annotation.Keep

@Keep
class ShortUrlResult @JvmOverloads constructor(
    // 是否为无效地址
    var isInValidUrl: Boolean,
    // 请求结果
    var requestResult: ShortUrlRequestResult? = null
) {

    companion object {
        fun createFailure(e: Throwable? = null): ShortUrlResult {
            return ShortUrlResult(false, ShortUrlRequestResult(false, null, e))
        }

        /**
         * The request is flagged successful but has no url, and the error is kept for the caller.
         */
        fun createRequestError(e: Throwable? = null): ShortUrlResult {
            return ShortUrlResult(false, ShortUrlRequestResult(true, null, e))
        }

        /**
         * requestResult stays null, so callers reading requestResult?.url get null.
         */
        fun createInvalidUrl(): ShortUrlResult {
            return ShortUrlResult(true)
        }

        fun createSuccess(url: String?): ShortUrlResult {
            return ShortUrlResult(false, ShortUrlRequestResult(true, url))
        }
    }
}
