package com.nio.pe.lib.map.api.base;

import com.nio.pe.lib.map.api.marker.PeMarker;

import org.jetbrains.annotations.NotNull;

/**
 * The clicked marker is always non-null, unlike the info-window callbacks.
 */
public interface IMarkerListener {
    /**
     * 点击地图标记点时触发此回调。
     * @param marker The marker that was clicked.
     */
    void onMarkerClick(@NotNull PeMarker marker);
}
