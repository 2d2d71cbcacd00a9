/*
 * Defines string codes for login and authentication errors and exposes all three through one
 * shared list.
 */
package com.nio.pe.lib.net

enum class PENetError(val value: String) {
    NEED_LOGIN("user_no_login"),
    AUTH_FAILED("auth_failed"),
    OTHER_DEVICE_LOGIN_ACTION("com.nio.pe.niopower.other.device.islogged");

    companion object {
        private val ERRORS: List<PENetError> = arrayListOf(
            NEED_LOGIN,
            AUTH_FAILED,
            OTHER_DEVICE_LOGIN_ACTION
        )

        /**
         * Returns the same list instance each call, in declaration order.
         */
        fun getErrors(): List<PENetError> {
            return ERRORS
        }

    }
}
