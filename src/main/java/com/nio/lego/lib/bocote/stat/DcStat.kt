/*
 * Turns tracking calls into JSON event lines and hands them to DcWriter. Each line carries the
 * network type, an optional category, the event time, the event id and any custom properties.
 * Begin and end calls are paired by eventId: the begin time is stored in a cache of 128 entries,
 * and the end call writes the time elapsed between the two.
 */
package com.nio.lego.lib.bocote.stat

import android.util.LruCache
import com.nio.lego.lib.core.utils.DeviceUtils
import com.nio.lego.lib.core.utils.JsonUtils
import java.util.Properties

class DcStat : LgBaseStat {

    // 开始事件的时间戳
    private val startTimes = LruCache<String, Long>(128)

    // 构建事件数据
    private fun buildEvent(
        eventId: String,
        category: String?,
        properties: Properties?,
    ): String {
        val map = Properties()
        map.put("network", DeviceUtils.getNetworkType())
        if (category != null) {
            map.put("category", category)
        }
        map.put("event_time", System.currentTimeMillis())
        map.put("key", eventId)
        if (properties != null && properties.size > 0) {
            // Leaves out "custom" when there are no properties.
            map["custom"] = properties
        }
        return JsonUtils.toJson(map)
    }

    override fun trackEvent(
        eventId: String,
        statMap: LgStatMap,
        category: String?
    ) {
        val properties = Properties()
        properties.putAll(statMap)
        val json = buildEvent(eventId, category, properties)
        DcWriter.instance.write(json)
    }

    override fun trackBeginEvent(eventId: String, statMap: LgStatMap, category: String?) {
        // A second begin call with the same id replaces the earlier start time.
        startTimes.put(eventId, System.currentTimeMillis())
    }

    override fun trackEndEvent(eventId: String, statMap: LgStatMap, category: String?) {
        // Writes nothing if no begin was recorded or the entry was evicted. The entry is not
        // removed, so a second end call measures from the same start.
        val time: Long = startTimes.get(eventId) ?: return
        val duration = System.currentTimeMillis() - time
        val properties = Properties()
        properties.put("duration_time", duration)
        // Runs after duration_time is set, so a "duration_time" key in statMap replaces the
        // measured value.
        properties.putAll(statMap)
        val json = buildEvent(eventId, category, properties)
        DcWriter.instance.write(json)
    }

    override fun release() {

    }
}
