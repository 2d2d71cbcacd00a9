/*
 * Stores four optional route-map callbacks: one takes a Marker, one takes no arguments, one takes
 * a LatLng and one takes a PeMarkerOptions. Each is null until its setter runs, and a later set
 * replaces it. Nothing here calls them, so readers must null-check.
 */
package com.nio.pe.niopower.chargingmap.pemap.base;

import com.nio.pe.lib.map.api.marker.PeMarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class RouteMapEvent {

    @Nullable
    private Function1<? super Marker, Unit> onMarker;

    @Nullable
    private Function0<Unit> onClear;

    @Nullable
    private Function1<? super LatLng, Unit> onLatLng;

    @Nullable
    private Function1<? super PeMarkerOptions, Unit> onMarkerOptions;

    @Nullable
    public final Function1<Marker, Unit> getOnMarker() {
        // This unchecked cast from the ? super field type holds because the stored function
        // accepts Marker, and the other Function1 getters follow the same pattern.
        return (Function1<Marker, Unit>) this.onMarker;
    }

    @Nullable
    public final Function0<Unit> getOnClear() {
        return this.onClear;
    }

    @Nullable
    public final Function1<LatLng, Unit> getOnLatLng() {
        return (Function1<LatLng, Unit>) this.onLatLng;
    }

    @Nullable
    public final Function1<PeMarkerOptions, Unit> getOnMarkerOptions() {
        return (Function1<PeMarkerOptions, Unit>) this.onMarkerOptions;
    }

    public final void setOnMarker(@Nullable Function1<? super Marker, Unit> function1) {
        this.onMarker = function1;
    }

    public final void setOnClear(@Nullable Function0<Unit> function0) {
        this.onClear = function0;
    }


    public final void setOnLatLng(@Nullable Function1<? super LatLng, Unit> function1) {
        this.onLatLng = function1;
    }

    public final void setOnMarkerOptions(@Nullable Function1<? super PeMarkerOptions, Unit> function1) {
        this.onMarkerOptions = function1;
    }
}
