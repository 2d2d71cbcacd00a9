/*
 * Helpers that act on an IBaseMap: adding markers in bulk and fitting the camera, either to an
 * explicit list of points or to an area around a centre. fitBoundsAroundCenter uses computeOffset
 * to find two diagonal corners. It then hands them to fitBounds, which forwards everything
 * unchanged to IBaseMap.moveCamera.
 */
package com.nio.lego.widget.map.api.util

import com.nio.lego.widget.map.api.base.IBaseMap
import com.nio.lego.widget.map.api.location.LgLatLng
import com.nio.lego.widget.map.api.marker.LgMarkerOptions

object LgMapUtils {
    /**
     * Adds markers in list order with one addMarker call per option; an empty list adds nothing.
     */
    fun addMarkers(iBaseMap: IBaseMap, markerOptions: List<LgMarkerOptions>) {
        markerOptions.forEach { iBaseMap.addMarker(it) }
    }

    //north 0 south 180 west 270  east 90
    // returns [latitude, longitude]
    fun computeOffset(lng: Double, lat: Double, angle: Int, dis: Double): DoubleArray {
        val latLngResultTx = DoubleArray(2)
        val angleRadiusTx = Math.PI * angle / 180.0
        latLngResultTx[0] =
            lat + dis * Math.cos(angleRadiusTx) / 111198.9234485458
        latLngResultTx[1] =
            lng + Math.sin(angleRadiusTx) * dis * 180 / (Math.cos(
                Math.PI * lat / 180
            ) * 2.0015806220738243E7)
        return latLngResultTx
    }

    fun fitBoundsAroundCenter(
        iBaseMap: IBaseMap,
        boundsCenterLatLng: LgLatLng,
        boundsRadiusMeter: Int,
        paddingLeft: Int = 0,
        paddingTop: Int = 0,
        paddingRight: Int = 0,
        paddingBottom: Int = 0,
        animatedDuration: Int = 0
    ) {
        // The corners lie boundsRadiusMeter along the diagonals, 225 for the lower-left corner and
        // 45 for the upper-right. Each axis therefore extends about 0.707 times the radius from
        // the centre; a radius of 1000 gives roughly 707 on each side.
        val oldBoundsLBLatLng: DoubleArray = computeOffset(
            boundsCenterLatLng.longitude,
            boundsCenterLatLng.latitude,
            225,
            boundsRadiusMeter.toDouble()
        )
        val oldBoundsRTLatLng: DoubleArray = computeOffset(
            boundsCenterLatLng.longitude,
            boundsCenterLatLng.latitude,
            45,
            boundsRadiusMeter.toDouble()
        )
        // Both arrays hold [latitude, longitude], as computeOffset returns them.
        val cornerLatLngs =
            listOf(
                LgLatLng(oldBoundsLBLatLng[0], oldBoundsLBLatLng[1]),
                LgLatLng(oldBoundsRTLatLng[0], oldBoundsRTLatLng[1])
            )
        fitBounds(
            iBaseMap,
            cornerLatLngs,
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom,
            animatedDuration
        )
    }

    fun fitBounds(
        iBaseMap: IBaseMap,
        mLatLngs: List<LgLatLng>,
        paddingLeft: Int = 0,
        paddingTop: Int = 0,
        paddingRight: Int = 0,
        paddingBottom: Int = 0,
        animatedDuration: Int = 0
    ) {

        // Padding and duration default to 0 and are passed through unchanged.
        iBaseMap.moveCamera(
            mLatLngs,
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom,
            animatedDuration
        )
    }
}
