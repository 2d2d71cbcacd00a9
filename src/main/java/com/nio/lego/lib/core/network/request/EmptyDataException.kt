package com.nio.lego.lib.core.network.request

/**
 * 请求成功但 data 为空
 */
class EmptyDataException(message: String?) : Exception(message) {
    val code: String = ErrorCode.CODE_2001
}
