package com.nio.lego.lib.glide.bucket

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers

/**
 * lg-glide 专用的 GlideUrl，在 getCacheKey 中主动去掉 token 和 e 参数。
 */
class LgGlideUrl @JvmOverloads constructor(
    mUrl: String,
    headers: Headers = Headers.DEFAULT
) : GlideUrl(mUrl, headers) {

    private val originalUrl: String = mUrl

    /**
     * 从 url 中去掉 token 和 e 参数后再作为 cacheKey。
     * <p>
     * 原则：不随 token 参数变化而区分缓存。
     */
    override fun getCacheKey(): String {
        var newUrl = toStringUrl()
        val tokenStart = originalUrl.indexOf(
            if (originalUrl.indexOf("?token=") >= 0) "?token=" else "&token="
        )
        newUrl = newUrl.replace(extractQueryParam(originalUrl, tokenStart), "")
        // e 参数的位置要在去掉 token 之后的字符串上计算
        val eStart = newUrl.indexOf(
            if (newUrl.indexOf("?e=") >= 0) "?e=" else "&e="
        )
        // Example: "x?token=t&e=9" becomes "x?e=9" after the token pass, then "x".
        newUrl = newUrl.replace(extractQueryParam(newUrl, eStart), "")
        return newUrl
    }

    private fun extractQueryParam(url: String, start: Int): String {
        if (start == -1) return ""
        val separatorIndex = url.indexOf("&", start + 1)
        return if (separatorIndex != -1) {
            // A parameter followed by another is cut as "name=value&", keeping its leading
            // separator: "a?token=x&b=1" becomes "a?b=1".
            url.substring(start + 1, separatorIndex + 1)
        } else {
            // A last parameter is cut together with its separator: "a?b=1&token=x" becomes
            // "a?b=1".
            url.substring(start)
        }
    }
}
