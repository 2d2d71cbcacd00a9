package com.nio.lego.lib.core.network

/**
 * 授权失败的处理类
 *
 */
interface OnAuthFailedHandler {

    /**
     * 授权失败时的回调
     */
    fun onAuthFailed()

    /**
     * 处理完授权失败后的回调
     */
    fun onAuthRecovered()

    /**
     * 判断授权失败是否由此handler处理
     */
    fun consumeAuthFailure(response: BaseResponse<*>): Boolean = false
}
