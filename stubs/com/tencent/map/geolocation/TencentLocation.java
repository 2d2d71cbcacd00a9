// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): a fix reported by the device.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    String getProvider();

    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getAccuracy();

    float getBearing();

    double getDirection();

    long getTime();

    String getCity();

    String getCityCode();

    int getCoordinateType();

    String getAddress();

    String getName();
}
