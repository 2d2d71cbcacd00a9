/*
 * Gson-mapped route segment holding distance, status, highway flag, road name and an encoded
 * polyline string. points has no @SerializedName and holds parsed coordinates set elsewhere.
 */
package com.nio.pe.niopower.coremodel.route;

import com.google.gson.annotations.SerializedName;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * 路线分段
 */
public class RouteStep {

    @SerializedName("distance")
    public int distance;
    //当前状态
    @SerializedName("status")
    public int status;
    //经纬度
    @SerializedName("polyline")
    public String polyline;
    //分段经纬度
    public List<LatLng> points;
    //是否在高速上
    @SerializedName("is_highway")
    public boolean is_highway;
    //路名
    @SerializedName("road_name")
    public String roat_name;
    /**
     * Nested segments of the same type from "traffic_condition", so one step can carry finer
     * sub-steps with their own status.
     */
    @SerializedName("traffic_condition")
    private List<RouteStep> routeStepListWithTrafficCondition;

    public List<RouteStep> getRouteStepListWithTrafficCondition() {
        return (routeStepListWithTrafficCondition);
    }

    public void setRouteStepListWithTrafficCondition(List<RouteStep> routeStepListWithTrafficCondition) {
        this.routeStepListWithTrafficCondition = routeStepListWithTrafficCondition;
    }
}
