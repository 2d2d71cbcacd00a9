/*
 * Gson fills this service option from snake_case JSON, but start_time lands in estimateServiceTime
 * and pickup_time in estimateStartTime. The nested enums also type FeePackage.
 */
package com.nio.pe.niopower.coremodel.oneclickpower

import com.google.gson.annotations.SerializedName

data class ServiceOption(
    @SerializedName("option_name")
    var optionName: String,
    @SerializedName("service_option_id")
    var serviceOptionId: String,
    @SerializedName("strategy")
    var strategy: String,
    @SerializedName("credit")
    var credit: Int,
    @SerializedName("start_time")
    var estimateServiceTime: Long,
    @SerializedName("pickup_time")
    var estimateStartTime: Long,
    @SerializedName("end_time")
    var estimateEndTime: Long,
    @SerializedName("ttl")
    var ttl: Int,
    @SerializedName("need_pick_key_first")
    var needPickKey: Boolean,
    @SerializedName("disobey_traffic_control")
    var disobeyTrafficControl: Boolean,
    @SerializedName("service_option_type")
    var serviceOptionType: ServiceOptionType
) {

    /**
     * Gson matches the JSON strings ALL or PM through each constant's annotation; description
     * holds a display label.
     */
    enum class ServiceOptionType( val description:String) {
        @SerializedName("ALL") ALL("不指定资源"),
        @SerializedName("PM") PM("指定移动充电车");
    }

    /**
     * CS and PM parse the same way; value holds a label and, being var, can change at runtime.
     */
    enum class ResourceType(var value: String) {
        @SerializedName("CS") CS("充电桩"),
        @SerializedName("PM") PM("移动充电车");
    }


}
