/*
 * Callbacks at the start and end of a map camera change, each receiving center, zoom, tilt and
 * bearing.
 */
package com.nio.pe.lib.map.api.base;

import com.nio.pe.lib.map.api.location.PeLatLng;

import org.jetbrains.annotations.NotNull;

public interface IMapCameraListener {


    void onCameraChangeStart(@NotNull PeLatLng centerPoint,float zoom,float tilt,float bearing);


    void onCameraChangeEnd(@NotNull PeLatLng centerPoint,float zoom,float tilt,float bearing);
}
