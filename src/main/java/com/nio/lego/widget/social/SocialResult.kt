/*
 * Reports the outcome of a share on a platform as a state, an error code and a message.
 */
package com.nio.lego.widget.social

import com.nio.lego.widget.social.platform.SocialPlatform

data class SocialResult(
    val state: Int,
    val errCode: Int,
    val errorMessage: String,
    val platform: SocialPlatform,
) {
    companion object {
        /**
         * Five minutes in milliseconds, since 5 * 60 * 1000 = 300000.
         */
        const val TIMEOUT_MILLIS = 5 * 60 * 1000

        const val CODE_SUCCESS = 0
        const val CODE_CANCEL = 2
        const val CODE_FAILURE = 3
        const val CODE_UNSUPPORTED = 4
        const val CODE_NOT_INSTALLED = 5
    }
}
