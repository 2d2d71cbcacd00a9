/*
 * Holds eight optional map-event callbacks: six take no arguments, one receives a LatLng and one
 * receives a PeMarkerOptions. Callers fill the slots with setters and read them back with getters.
 * Each slot is null until it is set, and setting null clears it. Nothing in the class invokes the
 * callbacks, so any reader must null-check before calling.
 */
package com.nio.pe.niopower.chargingmap.pemap.base;

import com.nio.pe.lib.map.api.marker.PeMarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class PowerHomeMapEvent {

    @Nullable
    private Function0<Unit> onPowerClick;

    @Nullable
    private Function0<Unit> onSearch;

    @Nullable
    private Function0<Unit> onRefresh;

    @Nullable
    private Function0<Unit> onCameraIdle;

    @Nullable
    private Function0<Unit> onMapLoaded;

    @Nullable
    private Function0<Unit> onBackClick;

    /**
     * Declared with ? super so a handler for any supertype of LatLng fits; onMarkerClick does the
     * same for PeMarkerOptions.
     */
    @Nullable
    private Function1<? super LatLng, Unit> onMapClick;

    @Nullable
    private Function1<? super PeMarkerOptions, Unit> onMarkerClick;

    @Nullable
    public final Function0<Unit> getOnPowerClick() {
        return this.onPowerClick;
    }

    @Nullable
    public final Function0<Unit> getOnSearch() {
        return this.onSearch;
    }

    @Nullable
    public final Function0<Unit> getOnRefresh() {
        return this.onRefresh;
    }

    @Nullable
    public final Function0<Unit> getOnCameraIdle() {
        return this.onCameraIdle;
    }


    @Nullable
    public final Function0<Unit> getOnMapLoaded() {
        return this.onMapLoaded;
    }

    @Nullable
    public final Function0<Unit> getOnBackClick() {
        return this.onBackClick;
    }

    @Nullable
    public final Function1<LatLng, Unit> getOnMapClick() {
        // This unchecked cast to the exact parameter type holds because a function that accepts a
        // supertype also accepts LatLng, and getOnMarkerClick relies on the same reasoning.
        return (Function1<LatLng, Unit>) this.onMapClick;
    }

    @Nullable
    public final Function1<PeMarkerOptions, Unit> getOnMarkerClick() {
        return (Function1<PeMarkerOptions, Unit>) this.onMarkerClick;
    }

    /**
     * Setters only assign and keep no history, so a later call replaces the earlier callback.
     */
    public final void setOnPowerClick(@Nullable Function0<Unit> function0) {
        this.onPowerClick = function0;
    }

    public final void setOnSearch(@Nullable Function0<Unit> function0) {
        this.onSearch = function0;
    }

    public final void setOnRefresh(@Nullable Function0<Unit> function0) {
        this.onRefresh = function0;
    }

    public final void setOnCameraIdle(@Nullable Function0<Unit> function0) {
        this.onCameraIdle = function0;
    }

    public final void setOnMapLoaded(@Nullable Function0<Unit> function0) {
        this.onMapLoaded = function0;
    }

    public final void setOnBackClick(@Nullable Function0<Unit> function0) {
        this.onBackClick = function0;
    }

    public final void setOnMapClick(@Nullable Function1<? super LatLng, Unit> function1) {
        this.onMapClick = function1;
    }

    public final void setOnMarkerClick(@Nullable Function1<? super PeMarkerOptions, Unit> function1) {
        this.onMarkerClick = function1;
    }
}
