/*
 * Singleton entry point that routes short-link and app-link checks and requests to two fixed
 * handler instances, unwrapping each ShortUrlResult down to its nested url or null. The suspend
 * variants run the handler call on Dispatchers.IO, while revertShortUrlSync blocks the caller's
 * thread. The nested Options is converted to the package-level Options, copying only timeout;
 * defaultOptions is shared mutable state read whenever a caller omits options.
 */
package com.nio.lego.lib.core.shorturl

import com.nio.lego.lib.core.shorturl.applink.DefaultAppLinkHandler
import com.nio.lego.lib.core.shorturl.applink.IAppLinkHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Deprecated("use LgShortUrlEngine", ReplaceWith("LgShortUrlEngine"))
object ShortUrlEngine {

    /**
     * 默认请求时的配置，当业务没有额外配置时使用
     */
    var defaultOptions = Options()

    /**
     * 短链处理实现类
     */
    private var shortUrlHandler: IShortUrlHandler = DefaultShortUrlHandler()

    /**
     * app link 处理实现类
     */
    private var appLinkHandler: IAppLinkHandler = DefaultAppLinkHandler()

    /**
     * 获取短链，如果提供长连 {@originUrl} 会转短链
     */
    @JvmOverloads
    suspend fun getShortUrl(originUrl: String?): String? {
        return withContext(Dispatchers.IO) {
            // Null when the result has no requestResult, as an invalid URL gives, or when the
            // request produced no url.
            shortUrlHandler.getShortUrl(originUrl).requestResult?.url
        }
    }

    /**
     * 判断是短链地址是否格式合法
     */
    @JvmOverloads
    fun isShortUrl(shortUrl: String?): Boolean {
        return shortUrlHandler.isShortUrlValid(shortUrl)
    }

    /**
     * 判断是否是Applink格式
     */
    @JvmOverloads
    fun isAppLinkUrl(url: String?): Boolean {
        return appLinkHandler.isAppLink(url)
    }

    @JvmOverloads
    suspend fun revertShortUrl(
        targetUrl: String?,
        options: Options = defaultOptions
    ): String? {
        // Kotlin evaluates the default argument on every call, so changes to defaultOptions apply
        // to later calls.
        return withContext(Dispatchers.IO) {
            revertShortUrlSync(targetUrl, options)
        }
    }

    /**
     * 同步还原短链，返回还原后的地址
     */
    @JvmOverloads
    fun revertShortUrlSync(
        targetUrl: String?,
        options: Options = defaultOptions
    ): String? {
        return shortUrlHandler
            .shortenUrl(targetUrl, com.nio.lego.lib.core.shorturl.Options(options.timeout))
            .requestResult?.url
    }

    class Options @JvmOverloads constructor(
        var timeout: Long = 5000L
    )
}
