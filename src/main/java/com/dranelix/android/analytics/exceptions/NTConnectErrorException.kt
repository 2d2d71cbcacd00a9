/*
 * Connection failure exception that carries a retry delay.
 */
package com.dranelix.android.analytics.exceptions

class NTConnectErrorException : Exception {
    private var retryAfter: Int = 0

    constructor(msg: String?) : super(msg) {
        // 30 000 ms.
        retryAfter = 30 * 1000 // 30s
    }

    /**
     * Text that is not a number, such as "abc", leaves the delay at 0; "45" gives 45.
     */
    constructor(msg: String?, strRetryAfter: String) : super(msg) {
        var retryAfter = 0
        try {
            retryAfter = strRetryAfter.toInt()
        } catch (ignore: NumberFormatException) {
        }
        this.retryAfter = retryAfter
    }

    /**
     * Leaves retryAfter at 0.
     */
    constructor(t: Throwable?) : super(t)
}
