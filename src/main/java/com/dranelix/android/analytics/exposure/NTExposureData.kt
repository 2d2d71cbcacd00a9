package com.dranelix.android.analytics.exposure

import org.json.JSONObject

/**
 *
 * @property identifier view 的唯一标识符
 * @property event 事件名
 * @property config 该曝光数据的配置
 * @property properties 附带信息
 */
data class NTExposureData(
    var event: String,
    var config: NTExposureConfig = NTExposureConfig(),
    var properties: JSONObject? = null,
    var identifier: String? = null
)
