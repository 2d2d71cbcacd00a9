/*
 * Request body for collecting a route plan; with no SerializedName annotations, each field name is
 * used as the JSON key exactly as written.
 */
package cn.com.evsano.chargingpile.data.model;

import com.nio.pe.niopower.coremodel.route.WayPointResource;

import java.util.List;

public class CollectedRoutePlanRequestData {
    //起点
    public String orig;
    //终点
    public String dest;
    //要规划的路径属性
    public String strategy;
    //途经点资源列表
    public List<WayPointResource> waypoint_resource_seq;

    /**
     * Flags for including DC and AC chargers in the plan, sent as integers.
     */
    public int dc_power_charger_enable;
    public int ac_power_charger_enable;

    //里程属性
    public String range_strategy;

    /**
     * Integer flag for including power-swap stations.
     */
    public int power_swap_enable;

    public String waypoints;

    public double road_length;
}
