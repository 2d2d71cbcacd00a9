package com.nio.lego.lib.core.shorturl

import com.nio.lego.lib.core.shorturl.applink.DefaultAppLinkHandler
import com.nio.lego.lib.core.shorturl.applink.IAppLinkHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 短链接引擎
 *
 */
object LgShortUrlEngine {

    /**
     * 短链接处理器
     */
    private val shortUrlHandler: IShortUrlHandler = DefaultShortUrlHandler()

    /**
     * 应用链接处理器
     */
    private val appLinkHandler: IAppLinkHandler = DefaultAppLinkHandler()

    /**
     * 默认参数
     */
    var defaultOptions: Options = Options()

    /**
     * 获取短链接
     *
     * @param url 原始链接
     * @return 短链接
     */
    @JvmOverloads
    suspend fun getShortUrl(url: String?): ShortUrlResult = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, so callers may invoke it from the main thread.
        shortUrlHandler.getShortUrl(url)
    }

    /**
     * 是否为网络链接且域名符合当前环境的域名规则
     *
     * @param url 待检测的链接
     * @return "true": 是, "false": 否
     */
    @JvmOverloads
    fun isLegoNetworkUrl(url: String?): Boolean {
        return shortUrlHandler.isShortUrlValid(url)
    }

    /**
     * 域名是否符合当前环境的短链接域名规则
     *
     * @param url 待检测的链接
     * @return "true": 是, "false": 否
     */
    @JvmOverloads
    fun isLegoHost(url: String?): Boolean {
        return shortUrlHandler.isShortUrl(url)
    }

    /**
     * 是否为应用链接
     *
     * @param url 待检测的链接
     * @return "true": 是, "false": 否
     */
    @JvmOverloads
    fun isAppLink(url: String?): Boolean {
        return appLinkHandler.isAppLink(url)
    }

    /**
     * 复原应用链接
     *
     * @param targetUrl 应用链接
     * @return 网络链接
     */
    @JvmOverloads
    suspend fun revertAppLink(targetUrl: String?): ShortUrlResult = withContext(Dispatchers.IO) {
        appLinkHandler.revertAppLink(targetUrl)
    }

    /**
     * 复原短链接
     *
     * @param targetUrl 短链接
     * @param options 选项
     * @return 原始链接
     */
    @JvmOverloads
    suspend fun revertShortUrl(
        targetUrl: String?,
        options: Options = defaultOptions
    ): ShortUrlResult = withContext(Dispatchers.IO) {
        // Moves the blocking OkHttp call off the caller's thread.
        revertShortUrlSync(targetUrl, options)
    }

    /**
     * 复原短链接
     *
     * @param targetUrl 短链接
     * @param options 选项
     * @return 原始链接
     */
    @JvmOverloads
    fun revertShortUrlSync(
        targetUrl: String?,
        options: Options = defaultOptions
    ): ShortUrlResult {
        // Blocks until the response arrives or options.timeoutMillis expires. On Android's main
        // thread the network call fails and comes back as a failure result. The defaultOptions
        // value is read at call time, so reassigning it affects later calls.
        return shortUrlHandler.shortenUrl(targetUrl, options)
    }

}
