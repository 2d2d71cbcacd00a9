/*
 * Turns cluster-point marker data into map marker options. The icon comes from PeMarkerViewHandle
 * with ClusterMarkerViewProduct as the view type. It is packed with the location, z-index and
 * source data into PeMarkerOptions, and only when the data has a location.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerOption

import android.content.Context
import android.view.View

import com.nio.pe.lib.map.api.marker.IPeMarkerData
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.PeMarkerView.ClusterMarkerViewProduct
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData
import com.nio.pe.lib.map.api.marker.PeMarkerView.PeMarkerViewHandle

/**
 * 聚合点
 */
class ClusterMarkerOptProduct : IMarkerOptionsProduct {

    /**
     * Marker点图标
     */
    private fun createMarkerView(context: Context, data: IMarkerViewData?): View {
        return PeMarkerViewHandle.getMarkerView(ClusterMarkerViewProduct::class, context, data)
    }

    /**
     * Returns null for a cluster point without a location; otherwise the options also carry the
     * data itself in peMarkerData.
     */
    override fun createOptions(context: Context, data: IPeMarkerData): PeMarkerOptions? {
        val location = data.getLocation()
        // 图标总会创建，即使没有位置
        val view = createMarkerView(context, data.getViewData())
        if (location == null) return null

        return PeMarkerOptions(
            position = location, markerView = view, zIndex = data.getZIndex(),
            peMarkerData = data
        )
    }
}
