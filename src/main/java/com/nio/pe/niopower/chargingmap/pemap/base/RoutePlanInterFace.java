/*
 * Declares route-plan map operations: adding markers from options or PeMarkerData, updating
 * markers, drawing a Polyline, tagging a marker name with a MarkerType, clearing, and creating,
 * fetching or wiring events into a RoutePlanMap. Several add and update methods may return null
 * instead of a list, so callers must handle both cases.
 */
package com.nio.pe.niopower.chargingmap.pemap.base;

import com.nio.pe.lib.map.api.marker.PeMarkerOptions;
import com.nio.pe.lib.map.api.marker.business.MarkerType;
import com.nio.pe.lib.map.api.marker.business.PeMarkerData;
import com.nio.pe.niopower.chargingmap.pemap.marker.MarkerManager;
import com.nio.pe.niopower.chargingmap.pemap.routemap.RoutePlanMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RoutePlanInterFace {

    @Nullable
    List<Marker> addMarkersInBounds(@NotNull List<PeMarkerOptions> markerOptions, int from, int to);

    @Nullable
    Polyline addPolyline(@NotNull PolylineOptions options);

    void setMarkerType(@NotNull String markerName, @NotNull MarkerType markerType);

    @Nullable
    List<Marker> addMarkersFromData(@NotNull List<PeMarkerData> markerData);

    @NotNull
    RoutePlanMap getRoutePlanMap();

    /**
     * createRoutePlanMap needs both the TextureMapView and the MarkerManager, while
     * getRoutePlanMap takes no arguments.
     */
    @NotNull
    RoutePlanMap createRoutePlanMap(@NotNull TextureMapView mapView,
                                    @NotNull MarkerManager markerManager);

    void clear();

    @Nullable
    List<Marker> updateMarkersFromData(@NotNull List<PeMarkerData> markerData);

    @Nullable
    List<Marker> addMarkerOptions(@NotNull List<PeMarkerOptions> options);

    /**
     * Accepts a null event and returns a RoutePlanMap, so further RoutePlanMap calls can follow
     * directly.
     */
    @NotNull
    RoutePlanMap bindRouteMapEvent(@Nullable RouteMapEvent routeMapEvent);
}
