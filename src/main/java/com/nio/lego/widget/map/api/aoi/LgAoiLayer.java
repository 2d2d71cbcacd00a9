package com.nio.lego.widget.map.api.aoi;

import com.nio.lego.widget.map.api.location.LgLatLng;

import org.jetbrains.annotations.Nullable;

/**
 * Shared image layer with markers & texts
 * <p>
 * 定义不同地图SDK通用的图层接口
 * <p>
 * Common layer interface for the different map SDKs.
 */
public interface LgAoiLayer {

    /**
     * 图层名称
     *
     * name of the layer
     */
    @Nullable
    String name();

    /**
     * 图层中心点坐标位置
     * <p>
     * the center point coordinate value of the layer
     */
    @Nullable
    LgLatLng location();

    /**
     * Returns the unique identifier for this image layer.
     *
     * @return The identifier;空 if no identifier is available.
     */
    @Nullable
    String getId();

    /**
     * Removes the image layer from the map.
     *
     * @return True if the removal succeeded.
     */
    @Nullable
    Boolean remove();
}
