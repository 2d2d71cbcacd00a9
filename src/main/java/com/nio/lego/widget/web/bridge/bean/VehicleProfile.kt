package com.nio.lego.widget.web.bridge.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *
 *  车辆配置信息
 */
@Keep
data class VehicleProfile(

    /**
     * 车辆款型
     */
    @SerializedName("model_type_year") var modelTypeYear:String? = null,

    /**
     * 车辆软件包版本
     */
    @SerializedName("pretty_package_version") var packageVersion:String? = null,
)
