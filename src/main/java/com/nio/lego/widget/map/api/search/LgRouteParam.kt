package com.nio.lego.widget.map.api.search

import androidx.annotation.Keep
import com.nio.lego.widget.map.api.location.LgLatLng

@Keep
data class LgRouteParam(
    val from: LgLatLng, // 出发地
    val to: LgLatLng, // 目的地
    val fromPoi: String? = null, // 出发地 POI
    val toPoi: String? = null, // 目的地 POI
    val wayPoints: List<LgLatLng>? = null, // 途径点
    val heading: Int = -1, // 车头朝向
    val speed: Int = -1, // 车速
    val departureTime: Long? = null, // 出发时间
    val transportType: TransportType = TransportType.DRIVING, // 交通方式
    val drivingPolicy: DrivingPolicy = DrivingPolicy.LEAST_TIME, // 驾驶策略
    val transitPolicy: TransitPolicy = TransitPolicy.LEAST_TIME, // 公共交通策略
)
