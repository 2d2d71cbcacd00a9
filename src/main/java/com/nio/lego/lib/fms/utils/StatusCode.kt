/*
 * Pairs upload and token outcomes with numeric codes and short English messages, and can look an
 * outcome up by its code.
 */
package com.nio.lego.lib.fms.utils

enum class StatusCode(val code: Int, val message: String) {
    UPLOAD_STATUS_SUCCESS(0, "success"),
    UPLOAD_STATUS_EXCEPTION(1, "system error"),
    UPLOAD_STATUS_HTTPERROR(2, "network error"),
    UPLOAD_STATUS_SERVERERROR(3, "server error"),
    UPLOAD_STATUS_INVALID_PARAM(4, "invalid param"),
    /**
     * Code 10 sits out of numeric order, so an entry's ordinal is not its code; fromCode matches
     * on code.
     */
    UPLOAD_STATUS_SUCCESS_COMPRESS(10, "success compress"),
    UPLOAD_STATUS_INVALID_COMPRESS(5, "invalid compress"),
    UPLOAD_STATUS_AUDIT_FAIL(6, "audit fail"),
    UPLOAD_STATUS_NO_SUPPORT(7, "no suport's file"),
    UPLOAD_STATUS_UPLOADING(8, "An upload task has been performed"),
    UPLOAD_STATUS_BIG_FILE(9, "big file error"),
    UPLOAD_STATUS_NO_INIT(11, "without init"),
    UPLOAD_STATUS_GET_TOKEN_SUCCESS(21, "get token success"),
    UPLOAD_STATUS_GET_TOKEN_FAIL(22, "get token fail");

    companion object {
        /**
         * Linear scan over the entries. Returns null for a null code or for a code that no entry
         * has.
         */
        fun fromCode(code: Int?): StatusCode? {
            return entries.find { it.code == code }
        }
    }
}
