package com.nio.pe.lib.niomap.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *@description 资源点周边信息
 */
@Keep
data class AroundMetricData(
    @SerializedName("scene")
    val scene: String? = null,
    @SerializedName("scene_around_metric_data")
    val sceneAroundMetricData: Map<String, String>? = null,
    @SerializedName("resource_metric_list")
    val resourceMetricList: List<ResourceMetric>? = null
) {
    /**
     *@description 周边资源点
     */
    data class ResourceMetric(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("sub_type")
        val subType: String? = null,
        @SerializedName("metric_data")
        val metricData: Map<String, String>? = null
    )
}
