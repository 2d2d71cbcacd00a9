package com.nio.pe.lib.map.api.base;

import android.view.View;

import com.nio.pe.lib.map.api.marker.PeMarker;

import org.jetbrains.annotations.Nullable;

/**
 * Both methods take a possibly null marker and may return null, so implementations must handle
 * both cases.
 */
public interface IMarkerInfoWindowListener {

    /**
     * @param marker InfoWindow 对应的 Marker。Marker 类介绍可参照 Marker 类
     * @return View 视图
     */
    @Nullable View getInfoWindow(@Nullable PeMarker marker);


    /**
     * @param marker infoWindow 对应的 Marker。Marker 类介绍可参照 Marker 类
     * @return InfoWindow
     * @功能描述 根据所给 Marker 构造 InfoWindow
     */

    @Nullable
    View getInfoContents(@Nullable PeMarker marker);
}
