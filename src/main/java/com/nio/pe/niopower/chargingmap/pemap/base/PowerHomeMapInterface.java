/*
 * Declares map actions for showing the user location, reacting to a tapped Marker and moving the
 * camera with an optional completion callback; DefaultImpls lets callers omit zoom.
 */
package com.nio.pe.niopower.chargingmap.pemap.base;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PowerHomeMapInterface {

    void showCurrentUserLocation(@Nullable LatLng latLng, @Nullable Float zoom);

    void onMarkerClicked(@Nullable Marker marker);

    void moveCameraTo(@NotNull LatLng latLng, float zoom, @Nullable Function0<Unit> callback);


    final class DefaultImpls {

        public static void showCurrentUserLocation(PowerHomeMapInterface map, LatLng latLng, Float zoom,
                                                   int mask, Object handler) {
            // A non-null handler is rejected with UnsupportedOperationException before any map
            // call.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in " +
                        "this target, function: currentUserLocation");
            } else {
                // Bit 2 of mask marks zoom as omitted: mask 2 sends null, while mask 0 forwards
                // the given zoom.
                if ((mask & 2) != 0) {
                    zoom = null;
                }
                map.showCurrentUserLocation(latLng, zoom);
            }
        }
    }
}
