/*
 * Resolves and creates short links against host patterns that depend on the current environment.
 * shortenUrl upgrades http to https, then sends one request with redirects disabled to a matching
 * host and returns the 302 Location as the original link. getShortUrl asks ShortUrlApi for a short
 * link unless the URL already matches isShortUrlValid. Both host checks parse the host with
 * java.net.URL and match it against a regex chosen by AppContext.getEnv(). Every outcome is
 * wrapped in ShortUrlResult rather than thrown.
 */
package com.nio.lego.lib.core.shorturl

import android.webkit.URLUtil
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.network.LgNetwork
import com.nio.lego.lib.core.network.request.ApiException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * 默认短链接处理器
 *
 */
internal class DefaultShortUrlHandler : IShortUrlHandler {

    private val tag = DefaultShortUrlHandler::class.java.simpleName

    /**
     * Despite its name, this expands a short link: non-matching URLs come back unchanged as
     * success, and matching ones are resolved by reading the redirect target.
     */
    override fun shortenUrl(url: String?, options: Options): ShortUrlResult {
        var finalUrl = url

        if (finalUrl.isNullOrEmpty()) {
            return ShortUrlResult.createInvalidUrl()
        }

        if (URLUtil.isHttpUrl(finalUrl)) {
            finalUrl = finalUrl.replace("http://", "https://")
        }

        // Runs after the https upgrade, so the host check and the request both see the rewritten
        // URL.
        if (!isShortUrl(finalUrl)) {
            return ShortUrlResult.createSuccess(finalUrl)
        }

        try {
            val request: Request = Request.Builder().url(finalUrl).build()

            // A new client is built on each call. Redirects are off so the 302 reaches this code
            // instead of being followed; all three timeouts share options.timeoutMillis, 5000 ms
            // by default.
            val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                // 禁止重定向
                .followRedirects(false)
                .followSslRedirects(false)
                // 设置超时时间
                .connectTimeout(options.timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(options.timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(options.timeoutMillis, TimeUnit.MILLISECONDS)
                .build()

            // Blocks the calling thread until a response arrives or a timeout throws.
            val response: Response = okHttpClient.newCall(request).execute()

            val revertUrl: String?
            val code = response.code
            // Status and headers stay readable after the body is closed.
            response.close()

            // Only 302 counts as resolved. A 301 or 200 becomes a request error whose code is the
            // status as text, for example "301".
            if (code == 302) {
                val locations = response.headers("Location")
                // A 302 without a non-empty first Location still returns success, with a null URL.
                revertUrl = if (locations.isNotEmpty() && locations[0].isNotEmpty()) {
                    locations[0]
                } else {
                    null
                }

                CoreLog.logger.info(tag, "revertShortUrl code=" + code + " url=" + revertUrl)

                return ShortUrlResult.createSuccess(revertUrl)
            } else {
                CoreLog.logger.info(tag, "revertShortUrl code=" + code + " url=" + null)

                return ShortUrlResult.createRequestError(
                    ApiException(
                        code.toString(),
                        "http code not 302"
                    )
                )
            }
        } catch (throwable: Throwable) {
            CoreLog.logger.error(tag, "revertShortUrl error", throwable)
            return ShortUrlResult.createFailure(throwable)
        }
    }

    override fun isShortUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }

        // An unparsable URL or one with no host yields false instead of an exception.
        val host: String? = runCatching { URL(url).host }.getOrNull()

        if (host == null) {
            return false
        }

        val hostPattern = buildLegoHostPattern(AppContext.getEnv())
        return host.matches(hostPattern.toRegex())
    }

    override fun isShortUrlValid(url: String?): Boolean {
        // Only http and https URLs are accepted, and the host may start with "l" or "s".
        if (url.isNullOrEmpty() || !URLUtil.isNetworkUrl(url)) {
            return false
        }

        val host: String? = runCatching { URL(url).host }.getOrNull()

        if (host == null) {
            return false
        }

        val hostPattern = buildEnvHostPattern(AppContext.getEnv())
        return host.matches(hostPattern.toRegex())
    }

    /**
     * 获取短链接
     *
     * @param url 原始链接
     * @return 目标链接
     */
    override suspend fun getShortUrl(url: String?): ShortUrlResult {
        if (url.isNullOrEmpty() || !URLUtil.isNetworkUrl(url)) {
            return ShortUrlResult.createInvalidUrl()
        }

        // URLs whose host already passes isShortUrlValid are returned as is, with no network call.
        if (isShortUrlValid(url)) {
            return ShortUrlResult.createSuccess(url)
        }

        val shortUrlApi: ShortUrlApi =
            LgNetwork.getDefault().getService(ShortUrlApi::class.java)

        try {
            // The brand decides which endpoint is called; both return the same response shape.
            val response = if (AppContext.getBrand() == "nio") {
                shortUrlApi.getShortUrl(url)
            } else {
                shortUrlApi.getShortUrlByBff(url)
            }

            CoreLog.logger
                .info(
                    tag,
                    "getShortUrl resultCode=" + response.resultCode + " url=" + response.data?.short_url
                )

            // A successful response can still carry a null short_url when data is absent.
            return if (response.success()) {
                ShortUrlResult.createSuccess(response.data?.short_url)
            } else {
                ShortUrlResult.createRequestError(
                    ApiException(
                        response.resultCode,
                        response.display()
                    )
                )
            }
        } catch (throwable: Throwable) {
            CoreLog.logger
                .error(tag, "getShortUrl error ", throwable)
            return ShortUrlResult.createFailure(throwable)
        }
    }

    /**
     * 根据环境返回链接域名的匹配规则
     */
    private fun buildEnvHostPattern(host: Int): String {
        // For env 2, s-alps-test-eu.internal.example matches. Any env other than 1, 2 or 3 takes
        // the else branch, which allows only the optional "-eu" suffix.
        return when (host) {
            1 -> {
                "^[ls](-stg)?(-eu)?\\.(primary\\.(com|cn|io)\\.example|secondary\\.example)$"
            }

            2 -> {
                "^[ls](-alps)?(-test)?(-eu)?\\.(internal\\.example|primary\\.(com|cn|io)\\.example|secondary\\.example)$"
            }

            3 -> {
                "^[ls](-alps)?(-dev)?(-eu)?\\.(internal\\.example|primary\\.(com|cn|io)\\.example|secondary\\.example)$"
            }

            else -> {
                "^[ls](-eu)?\\.(primary\\.(com|cn|io)\\.example|secondary\\.example)$"
            }
        }
    }

    /**
     * 根据环境返回短链接域名的匹配规则
     */
    private fun buildLegoHostPattern(host: Int): String {
        // Same structure as buildEnvHostPattern but limited to the "l" prefix, so any host
        // matching this also matches the env pattern for the same env.
        return when (host) {
            1 -> {
                "^l(-stg)?(-eu)?\\.(primary\\.(com|cn|io)\\.example|secondary\\.example)$"
            }

            2 -> {
                "^l(-alps)?(-test)?(-eu)?\\.(internal\\.example|primary\\.(com|cn|io)\\.example|secondary\\.example)$"
            }

            3 -> {
                "^l(-alps)?(-dev)?(-eu)?\\.(internal\\.example|primary\\.(com|cn|io)\\.example|secondary\\.example)$"
            }

            else -> {
                "^l(-eu)?\\.(primary\\.(com|cn|io)\\.example|secondary\\.example)$"
            }
        }
    }

}
