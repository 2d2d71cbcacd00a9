/*
 * Travel modes: driving, transit, bicycling and walking.
 */
package com.nio.lego.widget.map.api.search;

public enum TransportType {
    DRIVING,
    TRANSIT,
    BICYCLING,
    WALKING
}
