/*
 * Declares the data behind one marker: an untyped payload, optional view data, window type and
 * location, a non-null PINTYPE and a float z-index. Only the payload, window type and z-index have
 * setters.
 */
package com.nio.pe.lib.map.api.marker;

import com.nio.pe.lib.map.api.location.PeLatLng;
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPeMarkerData {
    @Nullable
    Object getData();

    @Nullable
    IMarkerViewData getViewData();

    @Nullable
    WINDOWTYPE getWindowType();

    void setWindowType(@Nullable WINDOWTYPE windowType);

    void setData(@Nullable Object data);

    @NotNull
    PINTYPE getPinType();

    @Nullable
    PeLatLng getLocation();

    float getZIndex();

    void setZIndex(float zIndex);
}
