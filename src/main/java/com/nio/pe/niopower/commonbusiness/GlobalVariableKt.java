package com.nio.pe.niopower.commonbusiness;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.jetbrains.annotations.Nullable;

/**
 * Process-wide last known location: null until set, with no synchronization on access.
 */
public final class GlobalVariableKt {
    @Nullable
    private static LatLng currentLocation;

    @Nullable
    public static final LatLng getCurrentLocation() {
        return GlobalVariableKt.currentLocation;
    }

    public static final void setCurrentLocation(@Nullable LatLng location) {
        currentLocation = location;
    }
}
