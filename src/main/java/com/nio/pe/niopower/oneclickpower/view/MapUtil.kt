/*
 * Adds icon markers to a Tencent map for the current location, the vehicle, a power mobile, a
 * fellow and a charger. Each public method passes a fixed resource to one of two private builders.
 * createMarker inflates a layout and renders that view as the icon, while createDrawableMarker
 * uses a drawable resource as it is. Both builders add the marker first, set its position only
 * afterwards, and anchor the icon at its center.
 */
package com.nio.pe.niopower.oneclickpower.view

import android.content.Context
import android.view.LayoutInflater
import com.nio.pe.niopower.oneclickpower.R
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

/**
 * All methods live in the companion object, so callers use them on the class without creating an
 * instance.
 */
class MapUtil {

    companion object {
        // Inflates the given resource as the marker icon, centered on the position
        private fun createMarker(
            context: Context?,
            map: TencentMap,
            lng: LatLng?,
            layoutId: Int
        ): Marker? {
            // Stays null when context is null, so in that case no marker is added to the map.
            var marker: Marker? = null
            if (context != null) {
                // Inflating with a null parent means the root's layout_ attributes are not applied
                // before the view is turned into an icon.
                val viewGroup = LayoutInflater.from(context)
                    .inflate(layoutId, null)
                marker = map.addMarker(
                    MarkerOptions().icon(
                        BitmapDescriptorFactory
                            .fromView(viewGroup)
                    ).anchor(0.5f, 0.5f)
                )
                // With a null position the marker is still added and returned; only no position is
                // set on it.
                if (lng != null) {
                    marker?.position = lng
                }
            }
            return marker
        }

        // Uses the given drawable directly as the marker icon, centered on the position
        private fun createDrawableMarker(
            context: Context?,
            map: TencentMap,
            lng: LatLng?,
            drawableId: Int
        ): Marker? {
            // A null context likewise yields null and adds nothing, here through an early return.
            if (context == null) return null
            val marker = map.addMarker(
                MarkerOptions().icon(
                    BitmapDescriptorFactory.fromResource(drawableId)
                ).anchor(0.5f, 0.5f)
            )
            if (lng != null) {
                marker?.position = lng
            }
            return marker
        }

        /**
         * Uses an inflated layout, so the icon is built from a whole view rather than a single
         * image.
         */
        fun createCurrentLocationMarker(
            context: Context?,
            map: TencentMap,
            lng: LatLng?
        ): Marker? {
            return createMarker(
                context,
                map,
                lng,
                R.layout.niopower_current_location_map_icon
            )
        }
        /**
         * Vehicle and charger markers use plain drawables through createDrawableMarker, not
         * inflated layouts.
         */
        fun createVehicleMarker(
            context: Context?,
            map: TencentMap,
            lng: LatLng?
        ): Marker? {
            return createDrawableMarker(
                context,
                map,
                lng,
                R.drawable.niopower_vehicle_location
            )
        }
        fun createPowerMobileMarker(
            context: Context?,
            map: TencentMap,
            lng: LatLng?
        ): Marker? {
            return createMarker(
                context,
                map,
                lng,
                R.layout.niopower_powermobile_map_icon
            )
        }
        fun createFellowMarker(
            context: Context?,
            map: TencentMap,
            lng: LatLng?
        ): Marker? {
            return createMarker(
                context,
                map,
                lng,
                R.layout.niopower_fellow_map_icon
            )
        }
        fun createChargerMarker(
            context: Context?,
            map: TencentMap,
            lng: LatLng?
        ): Marker? {
            return createDrawableMarker(
                context,
                map,
                lng,
                R.drawable.niopower_charger_location
            )
        }


    }

}
