/*
 * Reports a page load. The stat map holds the device fields from WebBaseReport plus the host, path
 * and jump URL. The start and finish durations are sent as metrics converted to Double. Unlike the
 * error reports, it carries no description or timestamp.
 */
package com.nio.lego.widget.web.monitor

import android.net.Uri
import com.nio.lego.lib.bocote.stat.LgStatMap

class WebLoadReport(
    private val originUrl: String,
    private val jumpUrl: String,
    private val startDuration: Long,
    private val finishDuration: Long
) : WebBaseReport(), IWebReport {

    override fun getStatMap(): LgStatMap {
        val statMap = super.getStatMap()

        // A host or path missing from the parsed origin URL is stored as an empty string.
        val uri = Uri.parse(originUrl)
        statMap.put("host", uri.host ?: "")
        statMap.put("path", uri.path ?: "")

        statMap.put("jump_url", jumpUrl)

        return statMap
    }

    /**
     * Adds to the fresh empty map from the base class; for example, durations 120 and 850 become
     * 120.0 and 850.0.
     */
    override fun getMetrics(): HashMap<String, Double> {
        val metrics = super.getMetrics()

        metrics.put("start_duration", startDuration.toDouble())
        metrics.put("finish_duration", finishDuration.toDouble())

        return metrics
    }

    fun getOriginUrl(): String {
        return originUrl
    }

    fun getJumpUrl(): String {
        return jumpUrl
    }

    fun getStartDuration(): Long {
        return startDuration
    }

    fun getFinishDuration(): Long {
        return finishDuration
    }

    override fun toString(): String {
        return "originUrl: $originUrl; " +
                "jumpUrl: $jumpUrl; " +
                "startDuration: $startDuration; " +
                "finishDuration: $finishDuration; " +
                super.toString()
    }
}
