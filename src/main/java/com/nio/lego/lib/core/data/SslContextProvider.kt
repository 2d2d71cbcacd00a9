package com.nio.lego.lib.core.data

import javax.net.ssl.SSLContext

/**
 * 由宿主提供网络请求使用的 SSLContext
 */
fun interface SslContextProvider {
    fun provide(): SSLContext?
}
