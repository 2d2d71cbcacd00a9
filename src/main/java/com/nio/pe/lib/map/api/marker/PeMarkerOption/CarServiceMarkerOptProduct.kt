/*
 * Turns marker data into map marker options for the car service icon. The view comes from
 * PeMarkerViewHandle, keyed by CarServiceMarkerViewProduct. The location, z-index and the original
 * data go into PeMarkerOptions.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerOption

import android.content.Context
import android.view.View

import com.nio.pe.lib.map.api.marker.IPeMarkerData
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.PeMarkerView.CarServiceMarkerViewProduct
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData
import com.nio.pe.lib.map.api.marker.PeMarkerView.PeMarkerViewHandle

class CarServiceMarkerOptProduct : IMarkerOptionsProduct {

    private fun createMarkerView(context: Context, data: IMarkerViewData?): View {
        return PeMarkerViewHandle.getMarkerView(CarServiceMarkerViewProduct::class, context, data)
    }

    override fun createOptions(context: Context, data: IPeMarkerData): PeMarkerOptions? {
        val view = createMarkerView(context, data.getViewData())
        // The elvis return makes the method give null for data without a location, after the icon
        // has already been built on the line above.
        val location = data.getLocation() ?: return null

        return PeMarkerOptions(
            position = location, markerView = view, zIndex = data.getZIndex(), peMarkerData = data
        )
    }
}
