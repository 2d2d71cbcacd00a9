/*
 * Checks decoded images against size limits and sends APM stat events. shouldReport takes the
 * larger of the original and decoded width, and likewise for height, and tests them against
 * ImageApm.maxImageSize; it tests the byte size against ImageApm.cacheMaxAge. When a limit is
 * exceeded, reportOverThreshold writes an error log and tracks an "overThreshold" event under the
 * "ImageApm" module. The method returns true only if sampling is also enabled. onLoadFailed does
 * nothing, and onImageDisplayed only writes a log line.
 */
package com.nio.lego.lib.glide.apm

import android.graphics.Bitmap
import android.text.format.Formatter
import android.widget.ImageView
import com.nio.lego.lib.bocote.LgDevStat
import com.nio.lego.lib.bocote.stat.LgStatMap
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.image.apm.ImageApm
import com.nio.lego.lib.image.apm.ImageApmEngine

class GlideApmEngine : ImageApmEngine {
    private val logTag = "GlideAPM"
    private val statModuleName = "ImageApm"

    override fun onLoadFailed(source: Any, e: Exception?, params: Map<String, Any>) {
    }

    override fun onImageDisplayed(
        imageView: ImageView,
        source: Any,
        bitmap: Bitmap,
        params: Map<String, Any>,
    ) {
        CoreLog.logger.error(logTag, "onDegradedStrategy")
    }

    override fun shouldReport(
        source: Any,
        originWidth: Int,
        originHeight: Int,
        width: Int,
        height: Int,
        byteSize: Int,
        params: Map<String, Any>,
    ): Boolean {
        // Taking the max of the original and decoded sizes means a large source still counts after
        // downsampling: an original of 4000x3000 decoded to 1000x750 is tested as 4000x3000.
        val maxWidth = maxOf(originWidth,width)
        val maxHeight = maxOf(originHeight,height)

        // && binds tighter than ||, so both dimensions must exceed maxImageSize, or the byte size
        // alone must exceed its limit. With a limit of 2000, a 4000x1500 image fails the pixel
        // test.
        val isPixelOrByteSizeExceedLimit =
            (maxWidth > ImageApm.maxImageSize && maxHeight > ImageApm.maxImageSize ||
                    byteSize > ImageApm.cacheMaxAge)
        if (isPixelOrByteSizeExceedLimit) {
            // The report is sent whether or not sampling is enabled; the sample flag only changes
            // the value returned to the caller.
            reportOverThreshold(source, originWidth, originHeight, width,height, byteSize, params)
            if (ImageApm.isSampleEnabled) {
                return true
            }
        }
        return false
    }

    /**
     * 上报：加载失败
     */
    fun reportLoadFailed(source: Any, e: Exception?, params: Map<String, Any>) {
        val map = LgStatMap()
        map.put("eventName", "loadFailed")
        // The pre-rewrite source from params is preferred, and the model is used only when no
        // originSource was supplied.
        map.put("source", (params["originSource"] ?: source).toString())
        // When e is null, the chained toString yields the text "null" rather than an empty value.
        map.put("errorMsg", e?.toString().toString())
        LgDevStat.trackEvent(statModuleName, map, null)
    }

    /**
     * #### 上报：超阈值像素
     * pixelSize: 宽x高
     */
    fun reportOverThreshold(
        source: Any,
        originWidth: Int,
        originHeight: Int,
        width: Int,
        height: Int,
        byteSize: Int,
        params: Map<String, Any>
    ) {
        // Formats the byte count as a localized human-readable size using the application context.
        val formatFileSize = Formatter.formatFileSize(
            AppContext.getApp(),
            byteSize.toLong()
        )
        CoreLog.logger.error(
            logTag,
            "onResourceReady source=${source}(${params["originSource"]}) ,sourceType=${params["sourceType"]} ,originPixelSize=${originWidth}x${originHeight} ,pixelSize=${width}x${height} ,memory=${formatFileSize}"
        )

        val map = LgStatMap()
        map.put("eventName", "overThreshold")
        map.put("source", (params["originSource"] ?: source).toString())
        map.put("sourceType", params["sourceType"].toString())
        map.put("memorySize", byteSize.toString())
        map.put(
            "formatMemorySize",
            formatFileSize
        )
        map.put("pixelSize", "${width}x${height}")
        map.put("originPixelSize", "${originWidth}x${originHeight}")
        map.put("page", params["page"].toString())
        // Puts pixel size, URL and page into one field; a missing page is written as "null".
        map.put("all", "pixel=${originWidth}x${originHeight} url=${params["originSource"] ?: source} page=${params["page"]}")
        LgDevStat.trackEvent(statModuleName, map, null)
    }
}
