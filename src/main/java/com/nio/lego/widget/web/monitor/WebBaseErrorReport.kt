/*
 * Builds the fields shared by error reports. It starts from the device and network map of
 * WebBaseReport, then adds the host and path parsed from the origin URL, the jump URL, the time of
 * the call and the description. The description is cut to getMaxDescriptionLength(), which
 * subclasses may override. Subclasses add their own keys after calling super.getStatMap().
 */
package com.nio.lego.widget.web.monitor

import android.net.Uri
import com.nio.lego.lib.bocote.stat.LgStatMap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class WebBaseErrorReport(
    private val originUrl: String,
    private val jumpUrl: String,
    private val description: String
) : WebBaseReport(), IWebReport {
    private val maxDescriptionLength = 50

    /**
     * Keeps the first getMaxDescriptionLength() characters: with the default of 50, a 60-character
     * text becomes 50 characters, and shorter texts stay unchanged.
     */
    private fun truncate(description: String): String {
        return if (description.length > getMaxDescriptionLength()) {
            description.substring(0, getMaxDescriptionLength())
        } else {
            description
        }
    }

    /**
     * The time is taken on each call, not when the report is built, so getStatMap and toString can
     * show different times.
     */
    private fun formatCurrentTime(): String {
        val date = Date(System.currentTimeMillis())
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return simpleDateFormat.format(date)
    }

    override fun getStatMap(): LgStatMap {
        val statMap = super.getStatMap()

        // A missing host or path, as in a relative URL, is stored as an empty string.
        val uri = Uri.parse(originUrl)
        statMap.put("host", uri.host ?: "")
        statMap.put("path", uri.path ?: "")

        statMap.put("jump_url", jumpUrl)
        statMap.put("current_time", formatCurrentTime())
        statMap.put(
            "description",
            truncate(description)
        )
        return statMap
    }

    open fun getMaxDescriptionLength(): Int {
        return maxDescriptionLength
    }

    fun getOriginUrl(): String {
        return originUrl
    }

    fun getJumpUrl(): String {
        return jumpUrl
    }

    fun getDescription(): String {
        return description
    }

    /**
     * Prints the full description, not the truncated one sent in the stat map.
     */
    override fun toString(): String {
        return "originUrl: $originUrl; " +
                "jumpUrl: $jumpUrl; " +
                "currentTime: ${formatCurrentTime()}; " +
                "description: $description; " +
                super.toString()
    }
}
