/*
 * Reports image-related developer statistics. One event records the size of a CDN-cut image. The
 * other sorts a failed Glide load of a web URL into one of four error types and sends that type
 * along with the URL. Both events build an LgStatMap and pass it to LgDevStat.instance.trackEvent
 * with a null third argument.
 */
package com.nio.lego.lib.glide.stat

import com.bumptech.glide.load.engine.GlideException
import com.nio.lego.lib.bocote.LgDevStat
import com.nio.lego.lib.bocote.stat.LgStatMap

/**
 * Glide EngineStat
 */
object GlideEngineStat {

    /**
     * 加载图片错误
     */
    private const val loadImageEvent = "glide_load_image"

    /**
     * CDN 裁剪图片
     */
    private const val cdnCutEvent = "cdn_cut_image"

    /**
     * 资源不存在
     */
    private const val sourceNotFoundError = "source_not_found"

    /**
     * 未知主机
     */
    private const val unknownHostError = "unknown_host"

    /**
     * 网络错误
     */
    private const val networkError = "network_error"

    /**
     * 未知错误
     */
    private const val unknownError = "unknown_error"

    /**
     * 上报 CDN 裁剪图片
     */
    fun reportCdnCutImage(size: Int) {
        val sMap = LgStatMap()
        sMap.put("size", size)
        LgDevStat.instance.trackEvent(cdnCutEvent, sMap, null)
    }

    /**
     * Error reporting for glide loading images
     */
    fun reportLoadError(url: String, e: GlideException?) {
        // Only URLs starting with http, in any letter case, are reported; any other URL returns
        // without sending an event.
        if (!url.startsWith("http", ignoreCase = true)
            && !url.startsWith("https", ignoreCase = true)
        ) {
            return
        }
        val errorType = if (e == null) {
            unknownError
        } else {
            val stacktraceString = e.toString()
            // The checks run on the exception's string form, and the first match wins. A string
            // naming both exceptions gives source_not_found, and text naming neither gives
            // network_error.
            when {
                stacktraceString.contains("FileNotFoundException") -> {
                    sourceNotFoundError
                }
                stacktraceString.contains("UnknownHostException") -> {
                    unknownHostError
                }
                else -> {
                    networkError
                }
            }
        }
        val prop = LgStatMap()
        prop.put("url", url)
        prop.put("error_type", errorType)
        LgDevStat.instance.trackEvent(loadImageEvent, prop, null)
    }
}
