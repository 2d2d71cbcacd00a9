package com.nio.lego.lib.core.http

/**
 * 服务端 result_code 取值
 */
enum class ResultCode(val value: String) {
    SUCCESS("success"),
    AUTH_FAILED("auth_failed"),
    RESOURCE_NOT_FOUND("resource_not_found")
}
