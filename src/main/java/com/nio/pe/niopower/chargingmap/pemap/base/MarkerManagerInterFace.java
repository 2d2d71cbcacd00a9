/*
 * Declares what a marker manager offers over Tencent map objects: adding, showing, hiding and
 * removing lists of Marker, clearing markers, circles or everything, linking a Marker to its
 * PeMarkerData, building MarkerOptions at a LatLng, selecting and deselecting, refreshing and
 * tearing down.
 */
package com.nio.pe.niopower.chargingmap.pemap.base;

import com.nio.pe.lib.map.api.marker.business.PeMarkerData;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MarkerManagerInterFace {

    void addMarkers(@NotNull List<? extends Marker> markers);

    void clearMarkers();

    void bindMarkerData(@NotNull PeMarkerData markerData, @NotNull Marker marker);

    void clearAll();

    void removeCircle(@NotNull Circle circle);

    void clearCircles();

    void showMarkers(@NotNull List<? extends Marker> markers);

    void hideMarkers(@NotNull List<? extends Marker> markers);

    void removeMarkers(@NotNull List<? extends Marker> markers);

    @NotNull
    MarkerOptions createMarkerOptions(@NotNull LatLng latLng);

    void selectMarker();

    void deselectMarker();

    void refreshMarkers();

    void destroyMarkers();
}
