/*
 * Listener for a map's ready and loaded events and its updates; marker options, received data and
 * locations may all arrive as null.
 */
package cn.com.evsano.chargingmap.ui;

import com.nio.pe.lib.map.api.marker.PeMarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.jetbrains.annotations.Nullable;

public interface NioPowerMapCallback {
    void onMapReady();

    void onMarkerReady(@Nullable PeMarkerOptions markerOptions);

    void onDataReceived(@Nullable Object data);

    void onLocationChanged(@Nullable LatLng latLng);

    void onMapLoaded();
}
