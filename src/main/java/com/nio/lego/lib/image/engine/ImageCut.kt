/*
 * Rewrites CDN image URLs to request a resized copy by appending an imageView2 query segment. crop
 * guards its inputs and falls back to the original Uri. buildCropUrl strips an earlier
 * imageView2/2/ segment, then appends mode, snapped width and height, quality and ignore-error.
 * snapWidth rounds sizes up to fixed steps, and isCuttable separately reports the URLs its rules
 * exempt.
 */
package com.nio.lego.lib.image.engine

import android.net.Uri

import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.log.CoreLog

object ImageCut {

    /**
     * 非http(s)链接、特定域名、已裁剪过的链接或裁剪开关关闭时返回true
     */
    fun isCuttable(uri: Uri?): Boolean {
        // 裁剪过的链接也不能再次裁剪 包含imageView2\3 || imageView2\1
        val matchHost = uri?.scheme != "http" && uri?.scheme != "https"
                || uri.toString().contains(".eu.vendor.example") ||
                uri.toString().contains("imageView2/3/") ||
                uri.toString().contains("imageView2/1/")
        // 是否禁用开关:true->不禁用
        val noDisableSwitch: Boolean =
            AppContext.getCustomValue("cdn_cut_enable") != false

        return matchHost || !noDisableSwitch
    }

    fun snapWidth(width: Int): Int {
        // Rounds up to the next step, so 450 gives 600; 1200 hits the 901..1200 branch first and
        // stays 1200, while 0, negatives and values above 10000 fall back to 300.
        return when (width) {
            in 1..300 -> 300
            in 301..600 -> 600
            in 601..900 -> 900
            in 901..1200 -> 1200
            in 1200..10000 -> 1500
            // 非法范围
            else -> 300
        }
    }

    /**
     * 图裁剪
     */
    @JvmOverloads
    fun crop(uri: Uri?, width: Int = 0, height: Int = 0, quality: Int = 0, mode: Int = 3): Uri? {
        if (uri == null) return null
        if (width == 0 && height == 0) return uri

        // Any exception while building the URL returns the original uri unchanged.
        return runCatching {
            buildCropUrl(uri, width, height, quality, mode)
        }.getOrElse { uri }
    }

    /**
     *  裁剪拼接规则
     *  {url}?imageView2/{mode}/w/{width}/h/{height}/q/{quality}/ignore-error/1
     *
     */
    private fun buildCropUrl(uri: Uri, w: Int, h: Int, q: Int, mode: Int): Uri {
        // 移除上一次的参数
        var url = uri.toString()
        if (url.contains("imageView2/2/")) {
            for (queryParameterName in uri.queryParameterNames) {
                // Such a segment parses as a query parameter name without a value; for
                // x.jpg?imageView2/2/w/300, removing it leaves x.jpg?, so the new segment follows
                // the ? without an &.
                if (queryParameterName.contains("imageView2/2/")) {
                    url = url.replace(queryParameterName, "")
                }
            }
        }

        val longUrlBuilder = StringBuilder(url)
        if (longUrlBuilder.contains("?").not()) {
            longUrlBuilder.append("?")
        } else if (longUrlBuilder.endsWith("?").not()) {
            longUrlBuilder.append("&")
        }
        longUrlBuilder.append("imageView2/$mode/")
        // w
        if (w > 0) {
            longUrlBuilder.append("w/${snapWidth(w)}")
        }
        // h
        if (h > 0) {
            // Height is snapped with the same steps as width, but quality is appended as given:
            // crop(a.png, 450, 0, 80) yields a.png?imageView2/3/w/600/q/80/ignore-error/1.
            longUrlBuilder.append("/h/${snapWidth(h)}")
        }
        // q
        if (q > 0) {
            longUrlBuilder.append("/q/$q")
        }
        // 增加ignore-error参数
        val cropUrl = longUrlBuilder.append("/ignore-error/1").toString()
        CoreLog.logger.info("ImageCdnCut cropUrl=$cropUrl")
        return Uri.parse(cropUrl)
    }

}
