/*
 * Route preferences for driving: least time, fee, distance, or real traffic.
 */
package com.nio.lego.widget.map.api.search;

public enum DrivingPolicy {
    LEAST_TIME,
    LEAST_FEE,
    LEAST_DISTANCE,
    REAL_TRAFFIC
}
