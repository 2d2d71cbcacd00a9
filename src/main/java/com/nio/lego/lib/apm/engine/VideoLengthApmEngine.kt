/*
 * Logs each reported length in megabytes and sends a dev-stat event only when the length is above
 * the limit from LgFileApm.
 */
package com.nio.lego.lib.apm.engine

import com.nio.lego.lib.apm.LgFileApm
import com.nio.lego.lib.bocote.LgDevStat
import com.nio.lego.lib.bocote.stat.LgStatMap

/**
 * 视频流量监测
 */
class VideoLengthApmEngine: FileLengthApmEngine {
    private val tag = "VideoLengthApm"
    override fun reportFileLength(source: String, page: String, length: Long, params: Map<String, Any>) {
        // Converts bytes to megabytes with two decimals, so 3145728 bytes gives "3.00M".
        val video: String = String.format("%.2fM", 1f * length / 1024 / 1024)
        LgFileApm.getLogger().info(tag, "length=${video} url=${source} page=$page")
        // The comparison is strict, so a length equal to the limit is only logged.
        if (length > LgFileApm.getSizeLimit()){
            val params = LgStatMap()
            params.put("length", video)
            params.put("source", source)
            params.put("page", page)
            params.put("all", "length=${video} url=${source} page=$page")
            LgDevStat.instance.trackEvent(tag, params, null)
        }
    }
}
