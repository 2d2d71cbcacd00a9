/*
 * Describes one saved route as read by Gson. Locations and plans reuse RoutePlanningData types,
 * and the nested PoiInfo, Location and WayPoint hold the origin, the destination and the
 * waypoints. Every field is public and read directly, and the coordinates stay as strings.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;
import com.nio.pe.niopower.coremodel.route.RoutePlanningData;

import java.io.Serializable;
import java.util.List;

public class RouteBook implements Serializable {

    @SerializedName("locations")
    public RoutePlanningData.Locations locations;
    @SerializedName("plans")
    public List<RoutePlanningData.RoutePlan> plans;
    @SerializedName("cs_charger_type_option")
    public String chargerTypeOption;

    @SerializedName("pois")
    public PoiInfo poiInfo;

    /**
     * 0：默认；1：下线
     */
    @SerializedName("state")
    public int availableState = -1;

    /**
     * availableState starts at -1, which matches neither constant, so a payload that has no state
     * key can be told apart from normal (0) and offline (1).
     */
    public static final int AVAILABLE_STATE_NORMAL = 0;
    public static final int AVAILABLE_STATE_OFFLINE = 1;

    /**
     * 路线推荐策略
     */
    @SerializedName("range_strategy")
    public String range_strategy = "";

    /**
     * Read from its own status key, separate from availableState; it defaults to 0 when absent.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("resource_types")
    public String resourceTypes;

    /**
     * 表示路线偏好
     */
    @SerializedName("tactics")
    public String tactics;


    public static class PoiInfo implements Serializable {
        @SerializedName("dest")
        public Location dest;

        @SerializedName("orig")
        public Location orig;

        @SerializedName("waypoints")
        public List<WayPoint> wayPointList;

    }

    public static class Location implements Serializable {
        @SerializedName("name")
        public String name;

        /**
         * Latitude and longitude are strings, so callers must parse them before using them as
         * numbers.
         */
        @SerializedName("latitude")
        public String latitude;

        @SerializedName("longitude")
        public String longitude;
    }


    public static class WayPoint implements Serializable {
        @SerializedName("name")
        public String name;

        @SerializedName("remark")
        public String remark;

        @SerializedName("latitude")
        public String latitude;

        @SerializedName("longitude")
        public String longitude;

    }
}
