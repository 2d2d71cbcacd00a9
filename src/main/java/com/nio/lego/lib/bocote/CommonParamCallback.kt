package com.nio.lego.lib.bocote

/**
 * 日志打印时追加的公共参数
 */
fun interface CommonParamCallback {
    fun getCommonParams(): Map<String, Any?>?
}
