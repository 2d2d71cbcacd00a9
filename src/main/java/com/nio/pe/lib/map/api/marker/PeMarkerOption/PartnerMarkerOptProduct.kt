/*
 * Turns partner marker data into map marker options. The icon is built through PeMarkerViewHandle
 * with PartnerMarkerViewProduct as the view type. Options holding the position, icon, z-index and
 * data are returned only when the data has a location.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerOption

import android.content.Context
import android.view.View

import com.nio.pe.lib.map.api.marker.IPeMarkerData
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData
import com.nio.pe.lib.map.api.marker.PeMarkerView.PartnerMarkerViewProduct
import com.nio.pe.lib.map.api.marker.PeMarkerView.PeMarkerViewHandle

class PartnerMarkerOptProduct : IMarkerOptionsProduct {
    override fun createOptions(context: Context, data: IPeMarkerData): PeMarkerOptions? {
        // The view is built before the location check, so it is created even when the method later
        // returns null.
        val view = createMarkerView(context, data.getViewData())
        val location = data.getLocation()

        // Non-null location: the options get the location, the view and getZIndex, plus the data
        // in peMarkerData.
        if (location != null) {
            return PeMarkerOptions(
                position = location, markerView = view, zIndex = data.getZIndex(), peMarkerData = data
            )
        } else {
            return  null
        }

    }
    /**
     * Marker点图标
     */
    private fun createMarkerView(context: Context, data: IMarkerViewData?): View {
        return PeMarkerViewHandle.getMarkerView(PartnerMarkerViewProduct::class, context, data)
    }
}
