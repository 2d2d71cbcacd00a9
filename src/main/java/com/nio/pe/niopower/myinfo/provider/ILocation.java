/*
 * Read-only contract for a location: availability, city, address and coordinates.
 */
package com.nio.pe.niopower.myinfo.provider;

public interface ILocation {
    boolean isAvailable();

    String getCity();

    String getAddress();

    double getLongitude();

    double getLatitude();
}
