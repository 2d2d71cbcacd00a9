/*
 * Adds point markers to a TencentMap, each centred on its coordinate, for a fixed set of marker
 * kinds. Four kinds inflate a layout and render it as the icon, and two use a drawable resource
 * directly; both paths share the same null handling and anchoring. The returned marker is already
 * on the map, so the caller keeps it to move or remove it later.
 */
package com.nio.pe.niopower.niopowerlibrary.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.nio.pe.niopower.niopowerlibrary.R
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

class MapUtil {

    companion object {

        /**
         * Each public factory only pairs a marker kind with its resource; layout-based kinds go
         * through createMarker, drawable kinds through createDrawableMarker.
         */
        fun createCenterLocationMarker(context: Context?, map: TencentMap, latLng: LatLng?): Marker? {
            return createMarker(context, map, latLng, R.layout.niopower_center_location_map_icon)
        }

        fun createCurrentLocationMarker(context: Context?, map: TencentMap, latLng: LatLng?): Marker? {
            return createMarker(context, map, latLng, R.layout.niopower_current_location_map_icon)
        }

        fun createPowerMobileMarker(context: Context?, map: TencentMap, latLng: LatLng?): Marker? {
            return createMarker(context, map, latLng, R.layout.niopower_powermobile_map_icon)
        }

        fun createFellowMarker(context: Context?, map: TencentMap, latLng: LatLng?): Marker? {
            return createMarker(context, map, latLng, R.layout.niopower_fellow_map_icon)
        }
        fun createVehicleLocationMarker(context: Context?, map: TencentMap, latLng: LatLng?): Marker? {
            return createDrawableMarker(context, map, latLng, R.drawable.niopower_vehicle_location)
        }
        fun createChargerLocationMarker(context: Context?, map: TencentMap, latLng: LatLng?): Marker? {
            return createDrawableMarker(context, map, latLng, R.drawable.niopower_charger_location)
        }

        private fun createDrawableMarker(context: Context?, map: TencentMap, latLng: LatLng?, drawableInt: Int): Marker? {
            // A null context returns null before anything is added to the map.
            if (context == null) return null
            val marker = map.addMarker(
                MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(drawableInt))
                    .anchor(0.5f, 0.5f)
            )
            // A null latLng still leaves the marker on the map, just with no position set here; a
            // null from addMarker is returned as is.
            if (latLng != null && null != marker) {
                marker.setPosition(latLng)
            }
            return marker
        }

        private fun createMarker(context: Context?, map: TencentMap, latLng: LatLng?, viewInt: Int) : Marker? {
            context?.let {
                // Inflated with no parent, the view is never attached to a hierarchy and serves
                // only as the icon source for fromView.
                val markerView: View = LayoutInflater.from(it).inflate(viewInt, null)
                val marker = map.addMarker(
                    MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromView(markerView))
                        .anchor(0.5f, 0.5f)
                )
                if (latLng != null && null != marker) {
                    marker.setPosition(latLng)
                }
                return marker
            }
            return null
        }
    }
}
