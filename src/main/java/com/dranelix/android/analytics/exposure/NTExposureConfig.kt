package com.dranelix.android.analytics.exposure

/**
 *
 * @property repeated 是否支持重复发送
 * @property stayDuration 在界面上停留的最短时间，默认为 1.0。
 * @property areaRate [View]区域占比, 范围 0..1，默认全部显示即 1f。
 */
data class NTExposureConfig(
    var repeated: Boolean = false,
    var stayDuration: Double = 1.0,
    var areaRate: Float = 1f
)
