package com.nio.lego.widget.web.bridge.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *   车辆信息
 */
@Keep
data class VehicleInfo(
    /**
     * 用户id
     */
    @SerializedName("account_id") val accountId: String? = null,
    /**
     * 订单号
     */
    @SerializedName("vehicle_order_no") val vehicleOrderNo: String? = null,
    @SerializedName("generation_code") val generationCode: String? = null,
    /**
     * 车型系列
     */
    @SerializedName("model_series") val modelSeries: String? = null,
    @SerializedName("baas_code") val baasCode: Int? = null,

    /**
     * 车辆颜色
     */
    @SerializedName("color") val color: String? = null,
    /**
     * 车辆名称
     */
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("first_activation_time") val firstActivationTime: Int? = null,
    @SerializedName("grant_type") val grantType: String? = null,
    @SerializedName("hubs_style") val hubsStyle: String? = null,
    /**
     * 是否已激活
     */
    @SerializedName("is_activated") val isActivated: Boolean? = null,
    /**
     * 权限最后更新时间
     */
    @SerializedName("auth_last_update_time") val authLastUpdateTime: Int? = null,
    @SerializedName("last_activation_time") val lastActivationTime: Int? = null,
    @SerializedName("model_type") val modelType: String? = null,
    @SerializedName("order_status") val orderStatus: String? = null,
    @SerializedName("prod_date") val prodDate: String? = null,
    @SerializedName("sale_date") val saleDate: String? = null,
    @SerializedName("tsp_host") val tspHost: String? = null,
    @SerializedName("vehicle_id") val vehicleId: String? = null,
    /**
     * 车辆资源
     */
    @SerializedName("resource") val resource: String? = null,
    /**
     * 车架号（VIN）
     */
    @SerializedName("vin") val vin: String? = null,
    /**
     * 是否被勾选
     */
    @SerializedName("is_checked") val isChecked: Boolean = false,

    /**
     * 车身配置信息
     */
    @SerializedName("profile") var profile:VehicleProfile? = VehicleProfile()
)
