/*
 * Adapts a Tencent SDK map to the library's map API by converting library types with
 * tencentAdapterUtil and forwarding calls to the map or its UiSettings. Most flag setters record
 * the value in a private field before forwarding it, and the matching getters answer from that
 * field rather than asking the SDK. Camera moves and animations center on the point when given
 * one, and fit its bounds when given several. Added overlays are wrapped in agent objects that
 * hold both the SDK object and the options they came from, and markers are also entered in the
 * inherited marker table.
 */
package com.nio.pe.lib.map.tencent

import android.content.Context
import com.nio.pe.lib.map.api.camera.PeCameraPosition
import com.nio.pe.lib.map.api.circle.PeCircle
import com.nio.pe.lib.map.api.circle.PeCircleOptions
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarker
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.polyline.PePolyline
import com.nio.pe.lib.map.api.polyline.PePolylineOptions
import com.nio.pe.lib.map.tencent.tencentAdapter.tencentAdapterUtil
import com.nio.pe.lib.map.tencent.tencentAgent.TencentCircle
import com.nio.pe.lib.map.tencent.tencentAgent.TencentMapMarker
import com.nio.pe.lib.map.tencent.tencentAgent.TencentPolyline
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.UiSettings
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds

class PeTencentMap(tencentMap: TencentMap, context: Context) : TencentBridgeMap(tencentMap, context) {

    private val map: TencentMap = tencentMap

    private val uiSettings: UiSettings = tencentMap.uiSettings

    /**
     * Read from the camera target once, at construction, and changed afterwards only by
     * setMapCenter, so gestures and other camera moves do not update it.
     */
    private var center: PeLatLng? = tencentAdapterUtil.toPeLatLng(tencentMap.cameraPosition.target)

    /**
     * Only setZoomLevel writes this, so getZoomLevel returns the last value passed there, or 14
     * before any call, whatever zoom other camera moves produce.
     */
    private var zoom: Float = 14f

    /**
     * Backs the scroll-gesture flag, and isMapReady returns it as well. None of these flag
     * defaults is pushed to the SDK at construction; they reflect only calls made through this
     * class.
     */
    private var allGesturesEnabled: Boolean = true

    private var building3dEffectEnabled: Boolean = true

    private var logoPosition: Int = 1

    private var mapStyle: Int = 3

    private var rotateGesturesEnabled: Boolean = true

    private var tiltGesturesEnabled: Boolean = false

    private var zoomControlsEnabled: Boolean = true

    private var compassEnabled: Boolean = true

    private var myLocationEnabled: Boolean = false

    private var myLocationButtonEnabled: Boolean = false

    private var trafficEnabled: Boolean = false

    private var scaleViewEnabled: Boolean = false

    private var indoorEnabled: Boolean = false

    private var minZoomLevel: Int = 3

    override fun isTiltGesturesEnabled(): Boolean {
        return tiltGesturesEnabled
    }

    override fun setTiltGesturesEnabled(enable: Boolean) {
        tiltGesturesEnabled = enable
        uiSettings.setTiltGesturesEnabled(enable)
    }

    /**
     * The shared style helper runs first, and only then is the requested style set directly on the
     * map.
     */
    override fun setMapStyle(style: Int) {
        this.mapStyle = style
        PeTencentMapUtils.applyMapStyle(this.map)
        this.map.setMapStyle(style)
    }

    override fun isRotateGesturesEnabled(): Boolean {
        return rotateGesturesEnabled
    }

    override fun setRotateGesturesEnabled(enable: Boolean) {
        rotateGesturesEnabled = enable
        uiSettings.setRotateGesturesEnabled(enable)
    }

    override fun moveCamera(
        latLngList: List<PeLatLng>,
        padding: Int,
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int
    ) {
        // An empty list returns at once and leaves the camera where it is.
        if (latLngList.isEmpty()) {
            return
        }

        // A zero padding additionally applies the per-side padding
        val pad = if (0 == padding) null else padding

        // With a single point the camera only re-centers: the current zoom is kept and every
        // padding argument is ignored.
        if (latLngList.size == 1) {
            this.map.moveCamera(
                CameraUpdateFactory.newLatLng(tencentAdapterUtil.toTencentLatLng(latLngList[0]))
            )
        } else {
            // Every multi-point call first fits the bounds of all points with the uniform padding,
            // even when that padding is zero.
            map.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.builder().include(latLngList.map {
                        tencentAdapterUtil.toTencentLatLng(it)
                    }).build(),
                    padding
                )
            )
            // With padding 0 and sides 10, 20, 10, 20, the camera fits with 0 and then refits
            // using those four sides. With padding 30, only the 30-pixel fit runs and the per-side
            // values are unused.
            if (pad == null) {
                map.moveCamera(
                    CameraUpdateFactory.newLatLngBoundsRect(
                        LatLngBounds.builder().include(latLngList.map {
                            tencentAdapterUtil.toTencentLatLng(it)
                        }).build(),
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        paddingBottom,
                    )
                )
            }
        }
    }

    override fun setTrafficEnabled(enable: Boolean) {
        trafficEnabled = enable
        map.setTrafficEnabled(trafficEnabled)
    }

    override fun setScrollGesturesEnabled(enable: Boolean) {
        allGesturesEnabled = enable
        this.uiSettings.setScrollGesturesEnabled(allGesturesEnabled)
    }

    override fun isScrollGesturesEnabled(): Boolean = allGesturesEnabled

    override fun setIndoorEnabled(enable: Boolean) {
        indoorEnabled = enable
    }

    override fun isIndoorEnabled(): Boolean = indoorEnabled

    /**
     * The map type is not cached: getMapType reads it back from the SDK.
     */
    override fun setMapType(type: Int) {
        map.setMapType(type)
    }

    override fun getMapType(): Int = map.getMapType()

    override fun setMinZoomLevel(minZoom: Int) {
        minZoomLevel = minZoom
    }

    override fun getCenter(): PeLatLng? = center

    /**
     * Neither the stored center nor the stored zoom is updated here, so getCenter and getZoomLevel
     * keep their earlier values.
     */
    override fun moveCameraToLatLng(latLng: PeLatLng, zoomLevel: Float) {
        this.map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                tencentAdapterUtil.toTencentLatLng(latLng),
                zoomLevel
            )
        )
    }

    override fun isZoomControlsEnabled(): Boolean {
        return zoomControlsEnabled
    }

    override fun setZoomControlsEnabled(enable: Boolean) {
        zoomControlsEnabled = enable
        this.uiSettings.setZoomControlsEnabled(zoomControlsEnabled)
    }

    override fun isMyLocationButtonEnabled(): Boolean {
        return myLocationButtonEnabled
    }

    override fun isCompassEnabled(): Boolean {
        return compassEnabled
    }

    override fun setCompassEnabled(enable: Boolean) {
        compassEnabled = enable
        // This uses the Kotlin property form of the UiSettings setter, so its effect matches the
        // other setters.
        uiSettings.isCompassEnabled = compassEnabled
    }

    override fun isMyLocationEnabled(): Boolean {
        return myLocationEnabled
    }

    override fun setMyLocationButtonEnabled(enable: Boolean) {
        myLocationButtonEnabled = enable
        uiSettings.isMyLocationButtonEnabled = myLocationButtonEnabled
    }

    override fun isTrafficEnabled(): Boolean {
        return trafficEnabled
    }

    override fun isBuilding3dEffectEnabled(): Boolean = building3dEffectEnabled

    override fun setBuilding3dEffectEnable(enable: Boolean) {
        building3dEffectEnabled = enable
        map.setBuilding3dEffectEnable(enable)
    }

    fun setLogoPosition(position: Int) {
        logoPosition = position
        uiSettings.setLogoPosition(position)
    }

    fun setScaleViewEnabled(enable: Boolean) {
        scaleViewEnabled = enable
        uiSettings.setScaleViewEnabled(enable)
    }

    fun isScaleViewEnabled(): Boolean {
        return scaleViewEnabled
    }

    override fun animateMoveCamera(
        latLng: PeLatLng,
        zoomLevel: Float,
        duration: Long,
        onFinish: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
            tencentAdapterUtil.toTencentLatLng(latLng),
            zoomLevel
        )

        // A zero or negative duration selects the SDK overload that takes no duration. A positive
        // value such as 500 is passed through as given. In both branches a null callback is
        // skipped.
        if (duration <= 0L) {
            map.animateCamera(cameraUpdate, object : TencentMap.CancelableCallback {
                override fun onCancel() {
                    if (onCancel != null) {
                        onCancel()
                    }
                }

                override fun onFinish() {
                    if (onFinish != null) {
                        onFinish()
                    }
                }
            })
        } else {
            map.animateCamera(cameraUpdate, duration, object : TencentMap.CancelableCallback {
                override fun onCancel() {
                    if (onCancel != null) {
                        onCancel()
                    }
                }

                override fun onFinish() {
                    if (onFinish != null) {
                        onFinish()
                    }
                }

            })
        }
    }

    override fun animateCamera(
        latLngList: List<PeLatLng>,
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int,
        duration: Long,
        onFinish: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        // The callback is built before the empty check; null onFinish or onCancel lambdas are
        // simply not invoked.
        val cancelableCallback = object : TencentMap.CancelableCallback {
            override fun onCancel() {
                onCancel?.invoke()
            }

            override fun onFinish() {
                onFinish?.run { invoke() }
            }
        }

        // An empty list starts no animation, so neither onFinish nor onCancel will ever be called.
        if (latLngList.isEmpty()) {
            return
        }

        // The duration is passed as given here, without the zero check that animateMoveCamera
        // makes. One point re-centers at the current zoom and ignores the paddings.
        if (latLngList.size == 1) {
            map.animateCamera(
                CameraUpdateFactory.newLatLng(
                    tencentAdapterUtil.toTencentLatLng(
                        latLngList[0]
                    )
                ), duration,
                cancelableCallback
            )
        } else {
            // Several points are fitted with the per-side padding only; this method has no
            // uniform-padding step.
            map.animateCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    LatLngBounds.builder().include(latLngList.map {
                        tencentAdapterUtil.toTencentLatLng(it)
                    }).build(),
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom
                ),
                duration, cancelableCallback
            )
        }
    }

    override fun setMyLocationEnabled(enable: Boolean) {
        myLocationEnabled = enable
        map.setMyLocationEnabled(myLocationEnabled)
    }

    override fun isMapReady(): Boolean = allGesturesEnabled

    /**
     * The stored zoom changes at once, before the default-duration animation ends, and it keeps
     * the new value even if the animation is cancelled.
     */
    override fun setZoomLevel(zoomLevel: Float) {
        zoom = zoomLevel
        map.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel))
    }

    override fun getZoomLevel(): Float = zoom

    override fun addPolyline(polyline: PePolylineOptions): PePolyline? {
        // The SDK polyline and the original options are wrapped together; unlike markers,
        // polylines are not entered in the marker table.
        val polylineAdded = this.map.addPolyline(tencentAdapterUtil.toGradientPolylineOptions(polyline))
        return TencentPolyline(polylineAdded, polyline)
    }

    override fun setMapCenter(latLng: PeLatLng?) {
        // A null center clears the stored value but leaves the camera where it is.
        center = latLng
        if (latLng != null) {
            this.map.moveCamera(CameraUpdateFactory.newLatLng(tencentAdapterUtil.toTencentLatLng(latLng)))
        }
    }

    override fun getCameraPosition(): PeCameraPosition? {
        // Converted from the live SDK camera on every call, so unlike getCenter it follows
        // gestures and animations.
        return tencentAdapterUtil.toPeCameraPosition(map.cameraPosition)
    }

    override fun getMaxZoomLevel(): Int {
        // Any fractional maximum is truncated, e.g. 20.5 becomes 20.
        return map.maxZoomLevel.toInt()
    }

    override fun setCameraCenterProportion(
        proportionX: Float,
        proportionY: Float,
        animated: Boolean
    ) {
        map.setCameraCenterProportion(proportionX, proportionY, animated)
    }

    /**
     * Both limits are truncated toward zero before reaching the SDK, e.g. 3.9 becomes 3. They are
     * not copied into minZoomLevel.
     */
    override fun setZoomLimits(minZoom: Float, maxZoom: Float) {
        map.setMinZoomLevel(minZoom.toInt())
        map.setMaxZoomLevel(maxZoom.toInt())
    }

    override fun addMarker(marker: PeMarkerOptions): PeMarker? {
        // A supplied marker view selects view-based SDK options; otherwise the tag-based
        // conversion is used. Both branches then register the wrapper the same way.
        return if (null != marker.markerView) {
            val markerAdded = this.map.addMarker(tencentAdapterUtil.toMarkerOptionsWithView(marker))
            var result: TencentMapMarker? = null
            if (markerAdded != null) {
                result = TencentMapMarker(markerAdded, marker)
                // The wrapper is stored in the inherited marker table under the SDK marker's hash
                // code. When the SDK returns null, nothing is stored and null is returned.
                getMarkers().put(markerAdded.hashCode(), result)
            }
            result
        } else {
            val markerAdded = this.map.addMarker(tencentAdapterUtil.toMarkerOptionsWithTag(marker))
            var result: TencentMapMarker? = null
            if (markerAdded != null) {
                result = TencentMapMarker(markerAdded, marker)
                getMarkers().put(markerAdded.hashCode(), result)
            }
            result
        }
    }

    override fun addCircle(circle: PeCircleOptions): PeCircle {
        val circleOption = tencentAdapterUtil.toCircleOptions(circle)
        val circleAdded = this.map.addCircle(circleOption)
        return TencentCircle(circleAdded, circle)
    }

    override fun getMapStyle(): Int {
        // Returns the last value passed to setMapStyle, or 3 before any call; the map itself is
        // not queried.
        return mapStyle
    }
}
