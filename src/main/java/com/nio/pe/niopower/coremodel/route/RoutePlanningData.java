/*
 * Gson-mapped model of a route-planning response, holding overall status and counts, the route,
 * the candidate plans, and origin and destination locations whose "lng,lat" strings parse turns
 * into LatLng. Each RoutePlan lists Resource stations. getResponseSuggestPoints walks them once,
 * copies each one's distances and reachability onto its nested Power, keeps a running
 * totalDistance, and keeps only candidates. getSuggestPoints copies that list and wraps it with
 * synthetic "start" and "termination" entries taken from mStartPoi and mTermPoi. Both lists are
 * cached in fields, and totalDistance is a running sum shared by both builders that nothing here
 * resets.
 */
package com.nio.pe.niopower.coremodel.route;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 路线规划结果model
 */
public class RoutePlanningData implements Serializable {

    /**
     * Static, so one value is shared by every instance rather than held per response.
     */
    public static Boolean isKeepMychoice = false;
    @SerializedName("status")
    public int status;
    @SerializedName("plans")
    public List<RoutePlan> plans;
    //路程路线
    @SerializedName("route")
    public RoutePlanningData.Route route;
    //资源总数
    @SerializedName("total_resource_count")
    public int total_resource_count;
    //候选充电站数量
    @SerializedName("candidate_count")
    public int candidate_count;
    //最大可行驶里程
    @SerializedName("max_range")
    public int max_range;
    //终点范围内有无可用充电桩
    @SerializedName("has_resource_within_dest_range")
    public boolean has_resource_within_dest_range;
    //高速服务区充电站数量
    @SerializedName("highway_resource_count")
    public int highway_resource_count;
    @SerializedName("locations")
    public Locations locations;

    public PoiSearchItemData mDesPoi;
    public PoiSearchItemData mOrigPoi;
    /**
     * Static and shared across all instances, like isKeepMychoice.
     */
    public static String arrivalListString = "";


    /**
     * 解析"经度,纬度"格式的坐标，失败返回null
     */
    public static LatLng parse(String location) {
        // The input is "lng,lat", so index 1 becomes latitude and index 0 longitude, e.g.
        // "121.47,31.23" gives LatLng(31.23, 121.47). Null input, a missing comma or a non-number
        // throws, and the catch turns that into null.
        try {
            String[] split = location.split(",");
            return new LatLng(Double.valueOf(split[1]), Double.valueOf(split[0]));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the raw dest string when present, which is the same value getDestPoint parses as
     * coordinates; otherwise it falls back to "终点".
     */
    public String getDestName() {
        if (locations == null) return "终点";
        String destName = "";

        if (locations != null && !TextUtils.isEmpty(locations.dest)) {
            destName = locations.dest;
        } else {
            destName = "终点";
        }

        return destName;
    }


    /**
     * 终点的经纬度
     */
    public LatLng getDestPoint() {
        // Null when locations is absent, dest is empty or parse fails.
        if (locations == null) return null;
        LatLng latLng = null;
        if (!TextUtils.isEmpty(locations.dest)){
            latLng = parse(locations.dest);
        }

        return latLng;
    }

    /**
     * 起点的经纬度
     */
    public LatLng getOrigPoint() {
        // Same three null cases as getDestPoint, applied to orig.
        if (locations == null) return null;
        return TextUtils.isEmpty(locations.orig) ? null : parse(locations.orig);
    }

    /**
     * 路线类型
     */
    public static class Route {
        //充电时间
        @SerializedName("charging_duration")
        public int charging_duration;
        //耗时
        @SerializedName("duration")
        public int duration;
        //距离
        @SerializedName("distance")
        public int distance;
        //拥堵距离
        @SerializedName("traffic_jam_distance")
        public Integer jamDistance;
        //不可达距离
        @SerializedName("not_arrival_distance")
        public int not_arrival_distance;
        //不可达数量
        @SerializedName("not_arrival_count")
        public int not_arrival_count;
        //路线
        @SerializedName("steps")
        public List<RouteStep> steps;
    }

    /**
     * 到达目的地的类型
     */
    public static class Destination {
        /**
         * The four fields are plain strings taken straight from JSON, with no parsing done here.
         */
        @SerializedName("location")
        public String location;
        @SerializedName("risk_level")
        public String riskLevel;
        @SerializedName("risk_level_message")
        public String riskLevelMessage;
        @SerializedName("risk_message_detail")
        public String riskMessageDetail;
    }

    /**
     * 起点终点 地址
     */
    public static class Locations {
        //lng,lat
        @SerializedName("orig")
        public String orig;
        /**
         * Same "lng,lat" format as orig, as parsed by getDestPoint.
         */
        @SerializedName("dest")
        public String dest;

        @SerializedName("destination")
        public Destination destination;
        //途经点
        @SerializedName("waypoints")
        public String waypoints;
        //带风险信息的途经点
        @SerializedName("waypoint_array")
        public ArrayList<Waypoint> waypointList;

        /**
         * Returns the deserialized list itself, which may be null when the key is absent.
         */
        public ArrayList<Waypoint> getWayPoints() {
            return waypointList;
        }
    }

    /**
     * 计划集合
     */
    public static class RoutePlan {
        //沿途充电站
        @SerializedName("resources")
        public List<Resource> resources;
        @SerializedName("leg_index")
        public int legIndex;
        @SerializedName("candidate_count")
        public int candidate_count;
        //路程路线
        @SerializedName("route")
        public RoutePlanningData.Route route;
        //距起点距离
        @SerializedName("from_orig_distance")
        public int fromOrigDistance;
        //资源总数
        @SerializedName("total_resource_count")
        public int total_resource_count;
        //最大可行驶里程
        @SerializedName("max_range")
        public int max_range;
        //剩余里程
        @SerializedName("remaining_range")
        public int remaining_range;
        //终点范围内有无可用充电桩
        @SerializedName("has_resource_within_dest_range")
        public boolean has_resource_within_dest_range;
        //高速服务区充电站数量
        @SerializedName("highway_resource_count")
        public int highway_resource_count;
        //距终点距离
        @SerializedName("to_dest_distance")
        public int toDestDistance;
        /**
         * Per-station remaining charge and type as sent by the server. Nothing in this class reads
         * them.
         */
        @SerializedName("stations")
        public List<Stations> stations;
        //描述
        @SerializedName("tag_desc")
        public String tag_desc;
        @SerializedName("tag")
        public String tag;
        //扩展数据
        @SerializedName("ext")
        private ExtendData extendData;
        @SerializedName("status")
        public int status;
        //当前路线是否收藏
        public boolean isCollected = false;
        //当前剩余电量
        public int currnt_range = 100;
        //推荐的可行站数据集合
        public ArrayList<Resource> suggestPoints;
        //途经点充电站顺序
        @SerializedName("waypoint_resource_seq")
        public List<WayPointResource> waypoint_resource_seq;
        //途经点
        public List<PoiSearchItemData> mWayPoints;
        public PoiSearchItemData mStartPoi;
        public PoiSearchItemData mTermPoi;
        /**
         * Cache for getResponseSuggestPoints. Null means it has not been built yet.
         */
        public ArrayList<Resource> mResponseSuggestPoints;
        /**
         * Running sum of candidate distances, advanced by getResponseSuggestPoints and again by
         * getSuggestPoints when it builds the end entry.
         */
        private int totalDistance = 0;

        /**
         * Builds getSuggestPoints if needed and returns true as soon as any entry has
         * can_arrive_next, including the synthetic start entry. It returns false for an empty
         * list.
         */
        public boolean findDangerousPoint() {

            if (getSuggestPoints() == null || getSuggestPoints().size() == 0) {
                return false;
            }
            for (Resource resource : getSuggestPoints()) {
                if (resource.can_arrive_next) {
                    return true;
                }
            }
            return false;
        }

        public int getFromOrigDistance() {
            return fromOrigDistance;
        }

        /**
         * Returns tag_desc, not the tag field.
         */
        public String getTag() {
            return tag_desc;
        }

        /**
         * 可用途中站点集合
         */
        public List<Resource> getResources() {
            // A null list is replaced by an empty one and stored, so later direct reads of
            // resources see the same list.
            return resources == null ? resources = new ArrayList<>() : resources;
        }

        /**
         * set可用途中站点集合
         */
        public void setResources(List<Resource> resources) {
            // Only the local parameter is swapped for an empty list below, so this.resources can
            // stay null. mTermPoi must be non-null before this call, since its name is read
            // without a check.
            this.resources = resources;
            if (resources == null) {
                resources = new ArrayList<>();
            }
            // Appends to any existing suggestPoints. Once this list is non-null, getSuggestPoints
            // returns it as is and skips its own build.
            if (suggestPoints == null) {
                suggestPoints = new ArrayList<>();
            }

            for (int i = 0; i < resources.size(); i++) {
                Resource resource = resources.get(i);
                if (resource.is_candidate) {
                    suggestPoints.add(resource);
                }
            }
            //创建起点
            ChargingPileModel.Power power0 = new ChargingPileModel.Power();
            ChargingPileModel.Power power1 = new ChargingPileModel.Power();
            if (null != mStartPoi && mStartPoi.getPoiName() != null) {
                power0.name = mStartPoi.getPoiName();
            }else {
                power0.name = "我的位置";
            }
            power0.id = "start";
            //创建终点
            power1.name = mTermPoi.getPoiName();
            power1.id = "termination";
            power1.prev_candidate_distance = -1;

            //判断充电站没有数据
            if (suggestPoints.size() == 0) {
                if (route == null) {
                    power0.next_candidate_distance = 0;
                } else {
                    power0.next_candidate_distance = route.distance;
                }

            } else {
                // This takes the first raw resource, not the first candidate, e.g. a non-candidate
                // at index 0 with prev 20000 gives the start entry 20000.
                power0.next_candidate_distance = resources.get(0).prev_candidate_distance;
            }

            Resource resourceStart = new Resource();

            resourceStart.is_candidate =
                    true;
            resourceStart.resource = power0;
            resourceStart.next_candidate_distance = power0.next_candidate_distance;

            Resource resourceEnd = new Resource();
            resourceEnd.is_candidate = true;
            resourceEnd.resource = power1;

            suggestPoints.add(0, resourceStart);
            suggestPoints.add(resourceEnd);
        }


        /**
         * Synchronized together with getResponseSuggestPoints, so both lazy builds and the
         * totalDistance updates happen under the plan's lock.
         */
        public synchronized ArrayList<Resource> getSuggestPoints() {
            if (suggestPoints == null) {
                // suggestPoints is a copy of mResponseSuggestPoints, so the start and end markers
                // inserted below do not appear in mResponseSuggestPoints.
                suggestPoints = new ArrayList<>(getResponseSuggestPoints());
                if (suggestPoints.size() != 0) {
                    // The copy shares its elements, so this flag lands on the same Power objects
                    // that mResponseSuggestPoints holds.
                    suggestPoints.get(suggestPoints.size() - 1).resource.isLast = true;
                }

                //创建起点与终点
                ChargingPileModel.Power power0 = new ChargingPileModel.Power();
                ChargingPileModel.Power power1 = new ChargingPileModel.Power();
                if (null != mStartPoi && mStartPoi.getPoiName() != null) {
                    power0.name = mStartPoi.getPoiName();
                }else {
                    power0.name = "我的位置";
                }
                power0.id = "start";
                //起点标记为NIO管控
                power0.controlled_by_nio = true;
                //创建终点
                if (null != mTermPoi && mTermPoi.getPoiName() != null) {
                    power1.name = mTermPoi.getPoiName();
                }else {
                    power1.name = "我的位置";
                }
                power1.id = "termination";
                //设置在终点充电情况的数据
                power1.prev_candidate_distance = -1;
                power1.has_resource_within_dest_range = has_resource_within_dest_range;

                //判断充电站没有数据
                if (suggestPoints.size() == 0) {
                    //判断路程路线没有数据
                    if (route == null) {
                        power0.next_candidate_distance = 0;
                    } else {
                        power0.next_candidate_distance = route.distance;
                    }
                    //路程是否可达
                    boolean r = status == 0;
                    power0.can_arrive_next = r;
                    power1.can_be_arrived = r;
                    power1.prev_candidate_distance = power0.next_candidate_distance;

                } else {
                    //设置起点距离第一个点的距离
                    power0.next_candidate_distance = suggestPoints.get(0).prev_candidate_distance;

                    //设置起点距离第一个点的是否可达
                    power0.can_arrive_next = suggestPoints.get(0).can_be_arrived;
                    //设置终点是否可从最后一个点到达
                    power1.can_be_arrived = suggestPoints.get(suggestPoints.size() - 1).can_arrive_next;
                    //设置终点距离最后一个点的距离
                    power1.prev_candidate_distance = suggestPoints.get(suggestPoints.size() - 1).next_candidate_distance;

                }

                Resource resourceStart = new Resource();
                resourceStart.is_candidate =
                        true;
                resourceStart.resource = power0;
                resourceStart.next_candidate_distance = power0.next_candidate_distance;
                resourceStart.prev_candidate_distance = power0.prev_candidate_distance;
                resourceStart.can_arrive_next = power0.can_arrive_next;


                Resource resourceEnd = new Resource();
                resourceEnd.is_candidate = true;
                resourceEnd.resource = power1;
                // power1.next_candidate_distance is never assigned above, so this copies whatever
                // default Power holds.
                resourceEnd.next_candidate_distance = power1.next_candidate_distance;
                resourceEnd.prev_candidate_distance = power1.prev_candidate_distance;
                resourceEnd.can_be_arrived = power1.can_be_arrived;

                //为起点于终点赋值
                resourceStart.totalDistance = 0;
                // Adds the gap after the last candidate to the running sum, e.g. candidates with
                // prev 50000 and 80000 leave 130000, and a last next gap of 40000 makes both the
                // end entry and totalDistance 170000.
                resourceEnd.totalDistance = totalDistance += resourceEnd.prev_candidate_distance;
                //将数据添加到集合里面
                suggestPoints.add(0, resourceStart);
                suggestPoints.add(resourceEnd);

            }

            return suggestPoints;
        }

        public void setExtendData(ExtendData extendData) {
            this.extendData = extendData;
        }

        public ExtendData getExtendData() {
            return extendData;
        }


        /**
         * 有效的站点集合数据
         */
        public synchronized ArrayList<Resource> getResponseSuggestPoints() {
            // Every resource must have a non-null nested Power here, since it is dereferenced
            // without a check.
            if (mResponseSuggestPoints == null) {
                mResponseSuggestPoints = new ArrayList<>();
                float charging_duration = 0;
                for (int i = 0; i < getResources().size(); i++) {
                    Resource resource = resources.get(i);
                    //尚无候选站时，当前站标记为第一个
                    if (mResponseSuggestPoints.size() == 0) {
                        // The list stays empty until the first candidate is added below, so every
                        // leading non-candidate and that first candidate all get isFirst set.
                        resource.resource.isFirst = true;
                    }
                    //是否为换电站
                    boolean isPowerSwapAdvance = "PowerSwap".equals(resource.resource.type);
                    //确认使用备选公式
                    boolean isCloneIsAvailable =
                            resource.resource.swap_has_clone && resource.resource.swap_clone != null && resource.resource.swap_use_clone && resource.is_candidate && isPowerSwapAdvance;
                    //计算到达车站的总距离

                    if (resource.is_candidate || isCloneIsAvailable) {
                        // Candidates advance the shared running sum, while non-candidates only get
                        // a provisional total. For example, candidate A with prev 50000 gives
                        // 50000, non-candidate B with prev 20000 gives 70000 while the sum stays
                        // 50000, and candidate C with prev 80000 gives 130000.
                        resource.totalDistance = totalDistance = totalDistance + resource.prev_candidate_distance;
                    } else {
                        resource.totalDistance = totalDistance + resource.prev_candidate_distance;
                    }
                    resource.resource.totalDistance = resource.totalDistance;


                    //充电时长
                    resource.resource.charging_duration = resource.estimate_charge_duration;
                    resource.resource.next_candidate_distance = resource.next_candidate_distance;

                    resource.resource.next_resource_distance = resource.next_resource_distance;
                    resource.resource.prev_candidate_distance = resource.prev_candidate_distance;
                    resource.resource.prev_resource_distance = resource.prev_resource_distance;
                    resource.resource.to_dest_distance = resource.to_dest_distance;
                    resource.resource.from_orig_distance = resource.from_orig_distance;

                    //是否可达下一站
                    resource.resource.can_arrive_next = resource.can_arrive_next;
                    //是否可达
                    resource.resource.can_be_arrived = resource.can_be_arrived;

                    // Only candidates are counted toward charging time and kept in the result.
                    if (resource.is_candidate) {
                        charging_duration += resource.estimate_charge_duration;
                        mResponseSuggestPoints.add(resource);
                    }

                }
                // Overwrites any server-sent charging_duration with the candidate sum, truncated
                // to int.
                if (route != null) {
                    route.charging_duration = (int) charging_duration;
                }
            }
            return mResponseSuggestPoints;
        }

        /**
         * Collects location strings from mWayPoints and skips entries without one. It returns an
         * empty list when there are no waypoints.
         */
        public ArrayList<String> getWaysPointsString() {
            ArrayList<String> list = new ArrayList<>();

            if (mWayPoints != null && mWayPoints.size() > 0) {
                for (PoiSearchItemData itemData : mWayPoints) {
                    if (itemData.getLocation() != null) {
                        list.add(itemData.getLocation());
                    }

                }
            }
            return list;
        }

        /**
         * Stays 0 until one of the builders has run, and reflects however many times they have
         * added to it.
         */
        public int getTotalDistance() {
            return totalDistance;
        }

        /**
         * 服务区数据
         */
        public static class ServiceArea {

            @SerializedName("location")
            private ServiceArea.ServiceAreaLocation location;
            @SerializedName("name")
            private String name;

            public ServiceArea.ServiceAreaLocation getLocation() {
                return location;
            }

            public void setLocation(ServiceArea.ServiceAreaLocation location) {
                this.location = location;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * 服务区坐标，用于在地图中绘制服务区
             */
            public static class ServiceAreaLocation {
                @SerializedName("lng")
                private String longitude;
                @SerializedName("lat")
                private String latitude;

                public String getLongitude() {
                    return longitude;
                }

                public String getLatitude() {
                    return latitude;
                }

                public void setLongitude(String longitude) {
                    this.longitude = longitude;
                }

                public void setLatitude(String latitude) {
                    this.latitude = latitude;
                }

                /**
                 * Expects separate decimal strings. It returns null when either string is empty or
                 * fails to parse, since the exception is swallowed.
                 */
                public LatLng toLatlng() {
                    try {
                        if (!TextUtils.isEmpty(latitude) &&
                                !TextUtils.isEmpty(longitude)) {
                            double lat = Double.parseDouble(latitude);
                            double lng = Double.parseDouble(longitude);
                            return new LatLng(lat, lng);
                        }
                    } catch (Exception e) {
                    }
                    return null;
                }
            }
        }

        /**
         * 拓展路线数据
         */
        public static class ExtendData {
            /**
             * Read from the "service_area" array nested under the plan's "ext" object.
             */
            @SerializedName("service_area")
            private List<RoutePlanningData.RoutePlan.ServiceArea> serviceAreaList;

            public List<RoutePlanningData.RoutePlan.ServiceArea> getServiceAreaList() {
                return serviceAreaList;
            }

            public void setServiceAreaList(List<RoutePlanningData.RoutePlan.ServiceArea> serviceAreaList) {
                this.serviceAreaList = serviceAreaList;
            }
        }
    }


    public static class Waypoint {
        /**
         * Null when location is null or empty, or when parse rejects it.
         */
        public LatLng getWayPointLatLng() {
            if (location == null) {
                return null;
            }
            return TextUtils.isEmpty(location) ? null : parse(location);
        }

        @SerializedName("location")
        public String location;
        @SerializedName("risk_level_message")
        public String riskLevelMessage;
        @SerializedName("risk_level")
        public String riskLevel;
        @SerializedName("risk_message_detail")
        public String riskMessageDetail;

        @SerializedName("leg_idx")
        public Integer legIdx;

        /**
         * True only when all three strings are non-null and riskLevel is non-empty. The message
         * texts may be empty.
         */
        public Boolean isRisk() {
            if (riskMessageDetail == null ||
                    riskLevelMessage == null || riskLevel == null) {
                return false;
            } else return !riskLevel.isEmpty();
        }
    }

    /**
     * 电站数据类型
     */
    public static class Resource {

        public int charging_duration;
        //距终点距离
        @SerializedName("to_dest_distance")
        public int to_dest_distance = 0;
        //距起点距离
        @SerializedName("from_orig_distance")
        public int from_orig_distance = 0;
        //距上一个站点距离
        @SerializedName("prev_resource_distance")
        public int prev_resource_distance = 0;
        //距下一个站点距离
        @SerializedName("next_resource_distance")
        public int next_resource_distance = 0;

        //距上一个候选站距离
        @SerializedName("prev_candidate_distance")
        public int prev_candidate_distance;

        /**
         * Gap to the next candidate, which getSuggestPoints uses for the end entry when this is
         * the last station.
         */
        @SerializedName("next_candidate_distance")
        public int next_candidate_distance;

        //是否可达
        @SerializedName("can_be_arrived")
        public boolean can_be_arrived;

        /**
         * Copied onto the start or end entry when this station is first or last in
         * getSuggestPoints.
         */
        @SerializedName("can_arrive_next")
        public boolean can_arrive_next;

        //预估充电时间
        @SerializedName("estimate_charge_duration")
        public int estimate_charge_duration;

        //是否为候选站
        @SerializedName("is_candidate")
        public boolean is_candidate;

        //是否在高速公路
        @SerializedName("is_on_highway")
        public boolean is_on_highway;

        @SerializedName("perpendicular_distance")
        public int perpendicular_distance;

        //风险
        @SerializedName("risk_level")
        public String risk_level;
        //风险文案
        @SerializedName("risk_level_message")
        public String risk_level_message;
        //风险详情
        @SerializedName("risk_message_detail")
        public String risk_message_detail;

        //充电站对象
        @SerializedName("resource")
        public ChargingPileModel.Power resource;

        //途中编号
        @SerializedName("leg_idx")
        public int legIndex;

        public int candidate_distance=0;
        //总距离
        public int totalDistance = 0;

        public int navi_distance;

        public int getNavi_distance() {
            return navi_distance;
        }

        public void setNavi_distance(int navi_distance) {
            this.navi_distance = navi_distance;
        }

        @SerializedName("remain_soc")
        public float remain_soc;

        public int end_distance=0;

        public float needSoc;
        /**
         * The RoutePlan builders set isFirst and isLast on the nested Power, not on these fields.
         */
        public boolean isFirst = false;

        /**
         * Needs all three strings non-null and both message and detail non-empty. Unlike
         * Waypoint.isRisk, an empty risk_level can still count.
         */
        public Boolean isRisk() {
            if (risk_level == null || risk_level_message == null || risk_message_detail == null) {
                return false;
            } else return !(this.risk_level_message.isEmpty() || this.risk_message_detail.isEmpty());
        }


        //是否为最后一个
        public boolean isLast = false;
    }

    /**
     * 途经站点信息
     */
    public static class Stations {
        //剩余电量
        @SerializedName("remain_soc")
        public float remain_soc;
        //充电站类型
        @SerializedName("station_type")
        public String station_type = "";
    }
}
