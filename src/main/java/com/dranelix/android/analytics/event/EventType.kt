package com.dranelix.android.analytics.event

/**
 * 事件类型，value 写入事件 JSON 的 "type"
 */
enum class EventType(val value: String) {
    TRACK("track"),
    TRACK_SIGNUP("track_signup")
}
