/*
 * Route preferences for transit: least time, transfers or walking, or no subway.
 */
package com.nio.lego.widget.map.api.search;

public enum TransitPolicy {
    LEAST_TIME,
    LEAST_TRANSFER,
    LEAST_WALKING,
    NO_SUBWAY
}
