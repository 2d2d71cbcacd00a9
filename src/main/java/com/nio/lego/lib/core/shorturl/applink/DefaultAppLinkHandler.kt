/*
 * Recognises short-link URLs and resolves them to their long links through AppLinkApi. The short
 * host a URL must match is chosen by app id and then by environment. isAppLink gates
 * revertAppLink, which sends the "c" query parameter to the service. Every outcome comes back as a
 * ShortUrlResult: invalid URL, success, request error or failure.
 */
package com.nio.lego.lib.core.shorturl.applink

import android.net.Uri
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.network.LgNetwork
import com.nio.lego.lib.core.network.request.ApiException
import com.nio.lego.lib.core.shorturl.ShortUrlResult

class DefaultAppLinkHandler : IAppLinkHandler {

    private val tag = DefaultAppLinkHandler::class.java.simpleName
    /**
     * Query parameter carrying the short code, so a link ending in ?c=Ab12 sends Ab12 to the
     * service.
     */
    private val queryKey = "c"

    /** 获取短链host */
    private fun getShortHost(): String {
        // env: 1 stg, 2 test, 3 dev, 其余为正式环境
        return when (AppContext.getEnv()) {
            1 -> "s-stg.brand-b.example"
            2 -> "s-test.internal.example"
            3 -> "s-dev.internal.example"
            else -> "s.brand-b.example"
        }
    }

    /** 获取长链host */
    private fun getLinkHost(): String {
        return when (AppContext.getEnv()) {
            1 -> "l-stg.brand-a.example"
            2 -> "l-test.brand-a.example"
            3 -> "l-dev.brand-a.example"
            else -> "l.brand-a.example"
        }
    }

    /** 根据当前App获取对应的短链host */
    private fun getHostForApp(): String? {
        // Only these two app ids map to a short host; any other app id yields null, which makes
        // isAppLink false for every URL.
        return when (AppContext.getAppId()) {
            "10001" -> getMainShortHost()
            "101549" -> getShortHost()
            else -> null
        }
    }

    /** 获取短链host */
    private fun getMainShortHost(): String {
        return when (AppContext.getEnv()) {
            1 -> "s-stg.brand-a.example"
            2 -> "s-test.brand-a.example"
            3 -> "s-dev.brand-a.example"
            else -> "s.brand-a.example"
        }
    }

    override fun isAppLink(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }

        // Any parse exception becomes false, and the host must equal the chosen short host
        // exactly, so subdomains and other hosts are rejected.
        return runCatching {
            val uri = Uri.parse(url)

            // 仅支持短链
            val shortHost = getHostForApp()
            shortHost != null && shortHost == uri.host
        }.getOrDefault(false)
    }

    override suspend fun revertAppLink(url: String?): ShortUrlResult {
        if (!isAppLink(url)) {
            return ShortUrlResult.createInvalidUrl()
        }

        // A short link without a "c" parameter, or with an empty one, is reported as invalid
        // before any network call.
        val code = runCatching { Uri.parse(url).getQueryParameter(queryKey) }.getOrNull()
        if (code.isNullOrEmpty()) {
            return ShortUrlResult.createInvalidUrl()
        }

        val appLinkService = LgNetwork.getDefault().getService(AppLinkApi::class.java)
        // A response that is not a success becomes a request error carrying its resultCode and
        // display text. Any thrown exception is logged and returned as a failure. A success may
        // still carry a null link_value because data is nullable.
        return runCatching {
            appLinkService.revertAppLink(code).let { res ->
                CoreLog.getLogger().info(tag, "revertAppLink code=${res.resultCode} url=${res.data?.link_value}")

                if (res.success()) {
                    ShortUrlResult.createSuccess(res.data?.link_value)
                } else {
                    ShortUrlResult.createRequestError(
                        ApiException(res.resultCode, res.display())
                    )
                }
            }
        }.getOrElse {
            CoreLog.getLogger().error(tag, "revertAppLink error", it)
            ShortUrlResult.createFailure(it)
        }
    }
}
