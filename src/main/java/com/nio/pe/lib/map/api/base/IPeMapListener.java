package com.nio.pe.lib.map.api.base;

import com.nio.pe.lib.map.api.location.PeLatLng;

import org.jetbrains.annotations.NotNull;

/**
 * Click callbacks always get a non-null position; onMapLoaded takes no arguments.
 */
public interface IPeMapListener {

    /**
     * @param poi 被点击的点的经纬度
     * @功能描述 地图单击事件回调函数
     */
    void onMapClick(@NotNull PeLatLng poi);

    /**
     * @param poi 被长按点的经纬度
     * @功能描述 地图长按事件回调函数
     */

    void onMapLongClick(@NotNull PeLatLng poi);

    /**
     * @功能描述 地图加载完成回调函数
     */

    void onMapLoaded();
}
