/*
 * Wraps another IWebReport and adds memory state to its stat map. The total and available memory
 * come from ActivityManager when a context is given, and the low-memory flag is always added.
 * Metrics pass through unchanged.
 */
package com.nio.lego.widget.web.monitor

import android.app.ActivityManager
import android.content.Context
import com.nio.lego.lib.bocote.stat.LgStatMap

class WebExceptionProxy(
    private val context: Context?,
    private val lowMemory: Boolean?,
    private val webBaseReport: IWebReport
) : IWebReport {
    /**
     * These stay 0 until getStatMap runs with a usable context, so calling toString before that
     * prints zeros.
     */
    private var totalMemory: Int = 0
    private var availableMemory: Int = 0
    private val bytesPerGb = 1_073_741_824 //pow(1024.0,3.0)

    override fun getStatMap(): LgStatMap {
        val statMap = webBaseReport.getStatMap()
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        activityManager?.let {
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)

            // Reports whole gigabytes, rounded down by toInt: for example, 7,900,000,000 bytes /
            // 1,073,741,824 ≈ 7.36, which is reported as "7G".
            totalMemory = (memoryInfo.totalMem/(bytesPerGb.toDouble())).toInt()
            availableMemory = (memoryInfo.availMem/(bytesPerGb.toDouble())).toInt()

            statMap.put("total_memory", "${totalMemory}G")
            statMap.put("available_memory", "${availableMemory}G")
        }
        // A null lowMemory is reported as false.
        statMap.put("low_memory", lowMemory ?: false)

        return statMap
    }

    override fun getMetrics(): HashMap<String, Double> {
        return webBaseReport.getMetrics()
    }

    override fun toString(): String {
        return "totalMemory: $totalMemory; " +
                "availableMemory: $availableMemory; " +
                "isLowMemory: $lowMemory; " +
                webBaseReport.toString()
    }
}
