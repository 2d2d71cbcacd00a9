package com.nio.lego.lib.core.network.request

/**
 * 业务失败：code 为 result_code，msg / displayMsg 为服务端提示
 */
open class ApiException(
    val code: String?,
    val msg: String?,
    val displayMsg: String? = null,
    cause: Throwable? = null
) : Exception(displayMsg ?: msg, cause)
