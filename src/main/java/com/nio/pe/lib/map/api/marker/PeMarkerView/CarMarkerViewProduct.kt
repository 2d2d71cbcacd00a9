/*
 * Supplies car marker views by building a new CarMarkerView on every call, with no caching, and
 * the plain and cluster paths both bind the data through bindMarker.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView

import android.content.Context
import android.view.View
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.CarMarkerView

class CarMarkerViewProduct: IMarkerViewProduct {
    override fun createMarkerView(
        context: Context,
        data: IMarkerViewData?
    ): View {
        return CarMarkerView(context).bindMarker(data)
    }

    override fun openMarkerView(
        context: Context,
        staticServer: String?,
        data: IMarkerViewData?
    ): View {
        // Only the open path passes the static server string on to the view.
        return CarMarkerView(context).bindOpenMarker(staticServer, data)
    }

    override fun createClusterView(
        context: Context,
        data: IMarkerViewData?
    ): View {
        return CarMarkerView(context).bindMarker(data)
    }
}
