/*
 * Collects route-planning inputs through chainable builder methods or plain setters, and build()
 * turns them into a request parameter map. Every value except soc is a string stored as given;
 * build() maps each field to a snake_case key and leaves out any value that is null or an empty
 * string, and drops soc when it is null or NaN. Each call to build() returns a new HashMap, so
 * iteration order is not fixed and later changes to the request leave maps already built
 * untouched.
 */
package com.nio.pe.niopower.api.request;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RoutePlanningRequest implements Serializable {
    /**
     * The route endpoints and stops are passed through by build() exactly as the caller supplied
     * them.
     */
    private String orig,dest,orig_poi,dest_poi,waypoints,waypoint_pois;
    private String spareSoc;
    private String targetSoc;
    private String batteryCap;
    /**
     * This field is public and has no builder or setter, so it is set by direct field access;
     * build() sends it as rated_output_voltage.
     */
    public String rated_output_voltage;
    private String mCsChargerTypeOption;
    private String avgKiloEnergy;
    /**
     * build() sends this under the key resource_types.
     */
    private String mPowerType;
    /**
     * soc is the only non-string value: a boxed Float that stays null when unset, and build() puts
     * the Float object itself into the map.
     */
    private Float soc;
    private String specialResourceType;
    private String vehicleId;
    private String specialOperatorId;

    public String getTactics() {
        return tactics;
    }

    public void setTactics(String tactics) {
        this.tactics = tactics;
    }


    private String tactics;

    public Float getSoc() {
        return soc;
    }

    /**
     * Example: orig("A"), spareSoc("20"), targetSoc("") and soc(Float.NaN) produce a map with only
     * orig=A and spare_soc=20, because the empty target and the NaN soc are skipped.
     */
    public Map<String, Object> build() {
        Map<String, Object> mapParams = new HashMap<>();
        pushParam(mapParams, "orig", orig);
        pushParam(mapParams, "dest", dest);
        pushParam(mapParams, "orig_poi", orig_poi);
        pushParam(mapParams, "dest_poi", dest_poi);
        pushParam(mapParams, "waypoints", waypoints);
        pushParam(mapParams, "waypoint_pois", waypoint_pois);
        pushParam(mapParams, "spare_soc", spareSoc);
        pushParam(mapParams, "target_soc", targetSoc);
        pushParam(mapParams, "battery_cap", batteryCap);

        pushParam(mapParams, "avg_kilo_energy", avgKiloEnergy);
        pushParam(mapParams, "resource_types", mPowerType);
        pushParam(mapParams, "cs_charger_type_option", mCsChargerTypeOption);

        pushParam(mapParams, "rated_output_voltage", rated_output_voltage);

        // These three keys bypass pushParam but follow the same rule, so null and empty values are
        // left out.
        if (!TextUtils.isEmpty(specialResourceType)) {
            mapParams.put("special_resource_type", specialResourceType);
        }
        if (!TextUtils.isEmpty(vehicleId)) {
            mapParams.put("vehicle_id", vehicleId);
        }

        if (!TextUtils.isEmpty(specialOperatorId)) {
            mapParams.put("special_operator_id", specialOperatorId);
        }

        // pushParam would also skip an empty tactics value, so this check adds no further
        // filtering.
        if (!TextUtils.isEmpty(tactics)) {
            pushParam(mapParams, "tactics", tactics);
        }

        // NaN is tested here because pushParam rejects only null values and empty strings, so a
        // NaN Float would otherwise reach the map.
        if (soc != null && !soc.isNaN()) {
            pushParam(mapParams, "soc", soc);
        }

        return mapParams;
    }

    /**
     * Adds value under key unless the map is null, the key is null or empty, the value is null, or
     * the value is an empty string; a non-string value such as the Float soc only has to be
     * non-null.
     */
    private void pushParam(Map<String, Object> mapParams, String key, Object value) {
        if (mapParams == null) return;
        if (value == null) return;
        if (TextUtils.isEmpty(key)) return;
        if (value instanceof String) {
            if (TextUtils.isEmpty((String) value)) {
                return;
            }
        }
        mapParams.put(key, value);
    }


    /**
     * Unlike setSpecialResourceType, this ignores null or empty input, so an earlier non-empty
     * value survives a later empty call; vehicleId and specialOperatorId below behave the same
     * way.
     */
    public RoutePlanningRequest specialResourceType(String value) {
        if (!TextUtils.isEmpty(value)) {
            this.specialResourceType = value;
        }
        return this;
    }

    public RoutePlanningRequest vehicleId(String value) {
        if (!TextUtils.isEmpty(value)) {
            this.vehicleId = value;
        }
        return this;
    }

    public RoutePlanningRequest specialOperatorId(String value) {
        if (!TextUtils.isEmpty(value)) {
            this.specialOperatorId = value;
        }
        return this;
    }

    public RoutePlanningRequest orig(String orig) {
        this.orig = orig;
        return this;
    }

    /**
     * Sets the dest field despite the shorter method name.
     */
    public RoutePlanningRequest des(String dest) {
        this.dest = dest;
        return this;
    }

    public RoutePlanningRequest orig_poi(String orig_poi) {
        this.orig_poi = orig_poi;
        return this;
    }

    public RoutePlanningRequest dest_poi(String dest_poi) {
        this.dest_poi = dest_poi;
        return this;
    }

    public RoutePlanningRequest waypoints(String waypoints) {
        this.waypoints = waypoints;
        return this;
    }

    public RoutePlanningRequest waypoint_pois(String waypoint_pois) {
        this.waypoint_pois = waypoint_pois;
        return this;
    }

    public String getOrig() {
        return orig;
    }

    public void setOrig(String orig) {
        this.orig = orig;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public String getOrig_poi() {
        return orig_poi;
    }

    public void setOrig_poi(String orig_poi) {
        this.orig_poi = orig_poi;
    }

    public String getDest_poi() {
        return dest_poi;
    }

    public void setDest_poi(String dest_poi) {
        this.dest_poi = dest_poi;
    }

    public String getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(String waypoints) {
        this.waypoints = waypoints;
    }

    public String getWaypoint_pois() {
        return waypoint_pois;
    }

    public void setWaypoint_pois(String waypoint_pois) {
        this.waypoint_pois = waypoint_pois;
    }

    /**
     * soc accepts null or NaN, and either one keeps soc out of the built map.
     */
    public RoutePlanningRequest soc(Float soc) {
        this.soc = soc;
        return this;
    }

    public RoutePlanningRequest avgKiloEnergy(String avgKiloEnergy) {
        this.avgKiloEnergy = avgKiloEnergy;
        return this;
    }

    public RoutePlanningRequest batteryCap(String batteryCap) {
        this.batteryCap = batteryCap;
        return this;
    }

    public RoutePlanningRequest spareSoc(String spareSoc) {
        this.spareSoc = spareSoc;
        return this;
    }

    /**
     * The remaining builder methods assign without filtering, so null or empty values are stored
     * and only dropped when build() runs.
     */
    public RoutePlanningRequest csChargerTypeOption(String csChargerTypeOption) {
        mCsChargerTypeOption = csChargerTypeOption;
        return this;
    }

    public String getCsChargerTypeOption() {
        return mCsChargerTypeOption;
    }

    public RoutePlanningRequest powerTypes(String powerType) {
        mPowerType = powerType;
        return this;
    }

    public String getPowerType() {
        return mPowerType;
    }

    public RoutePlanningRequest tactics(String tactics) {
        this.tactics = tactics;
        return this;
    }

    public RoutePlanningRequest targetSoc(String targetSoc) {
        this.targetSoc = targetSoc;
        return this;
    }

    public String getSpareSoc() {
        return spareSoc;
    }

    public void setSpareSoc(String spareSoc) {
        this.spareSoc = spareSoc;
    }

    public String getAvgKiloEnergy() {
        return avgKiloEnergy;
    }

    public void setAvgKiloEnergy(String avgKiloEnergy) {
        this.avgKiloEnergy = avgKiloEnergy;
    }

    public String getSpecialOperatorId() {
        return specialOperatorId;
    }

    /**
     * The plain setters overwrite even with null or empty input, which clears a value that the
     * filtering builder method would have kept.
     */
    public void setSpecialOperatorId(String specialOperatorId) {
        this.specialOperatorId = specialOperatorId;
    }

    public String getSpecialResourceType() {
        return specialResourceType;
    }

    public void setSpecialResourceType(String specialResourceType) {
        this.specialResourceType = specialResourceType;
    }

    public String getTargetSoc() {
        return targetSoc;
    }

    public void setTargetSoc(String targetSoc) {
        this.targetSoc = targetSoc;
    }

    public String getBatteryCap() {
        return batteryCap;
    }

    public void setBatteryCap(String batteryCap) {
        this.batteryCap = batteryCap;
    }

    public void setSoc(Float soc) {
        this.soc = soc;
    }

    public void setCsChargerTypeOption(String csChargerTypeOption) {
        mCsChargerTypeOption = csChargerTypeOption;
    }

    public void setPowerType(String powerType) {
        mPowerType = powerType;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
