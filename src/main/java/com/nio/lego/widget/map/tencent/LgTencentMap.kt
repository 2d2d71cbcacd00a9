/*
 * Adapts a Tencent map to the library's Lg map interface, converting coordinates, camera positions
 * and overlay options through LgTencentSwitchUtils before each SDK call. Center, zoom, map type,
 * traffic, location style and location source are cached in fields when set, and the getters
 * return these cached values instead of asking the map. Added markers and polylines are registered
 * in inherited maps keyed by the Tencent object's hashCode. The info-window adapter uses the
 * marker map to hand the matching Lg marker back to the caller. Camera requests with several
 * points choose between a uniform padding and per-edge padding.
 */
package com.nio.lego.widget.map.tencent

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.view.View
import com.nio.lego.widget.map.api.aoi.LgAoiLayer
import com.nio.lego.widget.map.api.aoi.LgAoiOptions
import com.nio.lego.widget.map.api.camera.LgCameraPosition
import com.nio.lego.widget.map.api.circle.LgCircle
import com.nio.lego.widget.map.api.circle.LgCircleOptions
import com.nio.lego.widget.map.api.location.ILocation
import com.nio.lego.widget.map.api.location.LgLatLng
import com.nio.lego.widget.map.api.location.LgLocationStyle
import com.nio.lego.widget.map.api.marker.LgMarker
import com.nio.lego.widget.map.api.marker.LgMarkerOptions
import com.nio.lego.widget.map.api.polygon.LgPolygon
import com.nio.lego.widget.map.api.polygon.LgPolygonOptions
import com.nio.lego.widget.map.api.polyline.LgPolyline
import com.nio.lego.widget.map.api.polyline.LgPolylineOptions
import com.nio.lego.widget.map.tencent.agent.TencentAoiLayer
import com.nio.lego.widget.map.tencent.agent.TencentCircle
import com.nio.lego.widget.map.tencent.agent.TencentMapMarker
import com.nio.lego.widget.map.tencent.agent.TencentPolygon
import com.nio.lego.widget.map.tencent.agent.TencentPolyline
import com.nio.lego.widget.map.tencent.utils.LgTencentSwitchUtils
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.AoiLayer
import com.tencent.tencentmap.mapsdk.maps.model.AoiLayerOptions
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle

internal class LgTencentMap(
    private val tencentMap1: TencentMap, context: Context,
) : TencentBridgeMap(tencentMap1, context) {

    /**
     * Captured once and shared by the gesture, compass, logo and my-location-button methods.
     */
    private val uiSettings = tencentMap1.uiSettings
    /**
     * Read once from the map at construction. Afterwards only setMyLocationEnabled updates this flag.
     */
    private var myLocationEnabled = tencentMap1.isMyLocationEnabled
    /**
     * Starts at the camera target at construction, and only setLocation writes it afterwards.
     * Camera moves, gestures and zoom calls leave it unchanged, so getCenter can differ from the
     * visible center.
     */
    private var center: LgLatLng? =
        LgTencentSwitchUtils.toLgLatLng(tencentMap1.cameraPosition.target)
    private var locationStyle: LgLocationStyle? = null
    private var locationSource: ILocation? = null
    /**
     * Cached copy that setMapType keeps in step with the map.
     */
    private var mapType = tencentMap1.mapType
    /**
     * Starts false whatever the map's actual traffic state is, until setTrafficEnabled is called.
     */
    private var trafficEnabled = false
    /**
     * Only setZoom updates this. zoomIn, zoomOut and camera moves that carry a zoom do not, so
     * getZoom returns the last setZoom value or the zoom at construction.
     */
    private var zoom = tencentMap1.cameraPosition.zoom

    /**
     * Jumps without animation, and does not update the cached center or zoom.
     */
    override fun moveCamera(lgLatLng: LgLatLng, zoomLevel: Float) {
        tencentMap1.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LgTencentSwitchUtils.toTencentLatLng(lgLatLng),
                zoomLevel
            )
        )
    }

    /**
     * A null location clears the cached center but leaves the camera where it is. A non-null one
     * recenters without changing the zoom.
     */
    override fun setLocation(location: LgLatLng?) {
        center = location
        location?.let {
            tencentMap1.moveCamera(
                CameraUpdateFactory.newLatLng(
                    LgTencentSwitchUtils.toTencentLatLng(
                        it
                    )
                )
            )
        }
    }

    /**
     * Asks the SDK for a camera position that fits all the points inside the given edge paddings.
     * It only computes the position and does not move the camera.
     */
    override fun calculateCameraPosition(
        points: MutableList<LgLatLng>,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ): LgCameraPosition {
        val tencentPoints = points.map { LgTencentSwitchUtils.toTencentLatLng(it) }
        val cameraPosition =
            tencentMap1.calculateZoomToSpanLevel(null, tencentPoints, left, top, right, bottom)
        return LgTencentSwitchUtils.toLgCameraPosition(cameraPosition)
    }

    /**
     * A null options object passes null options to the SDK. The wrapper is returned at once, and
     * its aoiLayer is set from the SDK's return value and again from the load callback.
     */
    override fun addAoi(
        poiId: String,
        options: LgAoiOptions?,
        aoiLayerLoadListener: (complete: Boolean, aoiLayer: LgAoiLayer) -> Unit
    ): LgAoiLayer? {
        val aoiLayerOptions = options?.let {
            AoiLayerOptions().setDisplayLevel(it.minLevel, it.maxLevel)
        }
        val lgMapAoiLayer = TencentAoiLayer()
        lgMapAoiLayer.aoiLayer =
            tencentMap1.addAoiLayer(
                poiId,
                aoiLayerOptions
            ) { complete: Boolean, aoiLayer: AoiLayer? ->
                lgMapAoiLayer.aoiLayer = aoiLayer
                // The listener receives the same wrapper object that addAoi returned, with its
                // layer replaced by the one the callback delivered, which may be null.
                aoiLayerLoadListener.invoke(complete, lgMapAoiLayer)
            }
        return lgMapAoiLayer
    }

    override fun animateCamera(
        latLngs: List<LgLatLng>,
        paddingInPixel: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        duration: Long,
        onFinished: (() -> Unit)?,
        onCancelled: (() -> Unit)?,
    ) {
        // One callback object, reported to by the last animation this method starts.
        val cancelableCallback = object : TencentMap.CancelableCallback {
            override fun onCancel() {
                onCancelled?.invoke()
            }

            override fun onFinish() {
                onFinished?.invoke()
            }
        }
        // With no points nothing animates and neither callback ever fires.
        when (latLngs.size) {
            0 -> return
            // 这种情况下简单的定位到这个位置即可
            1 -> tencentMap1.animateCamera(
                CameraUpdateFactory.newLatLng(
                    LgTencentSwitchUtils.toTencentLatLng(
                        latLngs[0]
                    )
                ),
                duration,
                cancelableCallback
            )

            else -> {
                // A zero padding selects the per-edge path. For example, paddingInPixel 0 animates
                // first with 0 padding and no callback, then to the left/top/right/bottom rect
                // with the callback. paddingInPixel 20 animates once with the callback and ignores
                // the four edge values.
                val boundsPadding = if (paddingInPixel == 0) null else paddingInPixel

                val builder = LatLngBounds.builder()
                // When the edge-padding call below follows, only that call gets the callback, so
                // onFinished or onCancelled is reached once per request.
                tencentMap1.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.include(latLngs.map { LgTencentSwitchUtils.toTencentLatLng(it) })
                            .build(), paddingInPixel
                    ),
                    duration,
                    if (boundsPadding == null) null else cancelableCallback
                )
                // Without a uniform padding, fit the bounds into the given edge paddings
                if (boundsPadding == null) {
                    // Builds the same bounds again with a new builder, this time fitted into the
                    // four edge paddings.
                    tencentMap1.animateCamera(
                        CameraUpdateFactory.newLatLngBoundsRect(
                            LatLngBounds.builder().include(latLngs.map {
                                LgTencentSwitchUtils.toTencentLatLng(
                                    it
                                )
                            }).build(),
                            left, top, right, bottom
                        ),
                        duration,
                        cancelableCallback
                    )
                }
            }
        }
    }

    /**
     * Uses the same case split as the list version of animateCamera, but moves at once with no
     * duration or callbacks. One point only recenters, keeping the zoom. Several points with
     * padding 0 make two moves, and the second one (edge rect) decides the final camera.
     */
    override fun moveCamera(
        latLngs: List<LgLatLng>,
        paddingInPixel: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        when (latLngs.size) {
            0 -> return
            // 这种情况下简单的定位到这个位置即可
            1 -> tencentMap1.moveCamera(
                CameraUpdateFactory.newLatLng(
                    LgTencentSwitchUtils.toTencentLatLng(
                        latLngs[0]
                    )
                )
            )

            else -> {
                val boundsPadding = if (paddingInPixel == 0) null else paddingInPixel
                val builder = LatLngBounds.builder()
                tencentMap1.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.include(latLngs.map { LgTencentSwitchUtils.toTencentLatLng(it) })
                            .build(), paddingInPixel
                    )
                )
                // Without a uniform padding, fit the bounds into the given edge paddings
                if (boundsPadding == null) {
                    tencentMap1.moveCamera(
                        CameraUpdateFactory.newLatLngBoundsRect(
                            LatLngBounds.builder().include(latLngs.map {
                                LgTencentSwitchUtils.toTencentLatLng(
                                    it
                                )
                            }).build(),
                            left, top, right, bottom
                        )
                    )
                }
            }
        }
    }

    override fun setTrafficEnabled(enabled: Boolean) {
        trafficEnabled = enabled
        tencentMap1.setTrafficEnabled(enabled)
    }

    /**
     * Returns the last value given to setTrafficEnabled, not a value read back from the map.
     */
    override fun isTrafficEnabled(): Boolean {
        return trafficEnabled
    }

    override fun getCenter(): LgLatLng? {
        return center
    }

    /**
     * A null style is stored as null, but the map keeps whatever my-location style it already has.
     * A non-null style has its icon bitmap, stroke, fill and location type copied into a new
     * MyLocationStyle.
     */
    override fun setLocationStyle(lgLocationStyle: LgLocationStyle?) {
        locationStyle = lgLocationStyle
        val myLocationStyle = lgLocationStyle?.let {
            MyLocationStyle().apply {
                icon(BitmapDescriptorFactory.fromBitmap(it.iconResource))
                strokeWidth(it.strokeWidth)
                strokeColor(it.strokeColor)
                fillColor(it.fillColor)
                myLocationType(it.locationType)
            }
        }
        myLocationStyle?.let {
            tencentMap1.setMyLocationStyle(myLocationStyle)
        }
    }

    override fun getLocationStyle(): LgLocationStyle? {
        return locationStyle
    }

    override fun setMyLocationEnabled(show: Boolean) {
        myLocationEnabled = show
        tencentMap1.isMyLocationEnabled = show
    }

    /**
     * Unlike the other getters, this reads the live UI setting instead of a cached field.
     */
    override fun isCompassEnabled(): Boolean {
        return uiSettings.isCompassEnabled
    }

    override fun setMapType(type: Int) {
        mapType = type
        tencentMap1.mapType = type
    }

    override fun enableGesture(
        scrollGesturesEnabled: Boolean,
        zoomGesturesEnabled: Boolean,
        rotateGesturesEnabled: Boolean,
        tiltGesturesEnabled: Boolean
    ) {
        uiSettings.isScrollGesturesEnabled = scrollGesturesEnabled
        uiSettings.isZoomGesturesEnabled = zoomGesturesEnabled
        uiSettings.isRotateGesturesEnabled = rotateGesturesEnabled
        uiSettings.isTiltGesturesEnabled = tiltGesturesEnabled
    }

    /**
     * Animates to the cached value just stored, using the SDK's default animation duration.
     */
    override fun setZoom(zoom: Float) {
        this.zoom = zoom
        tencentMap1.animateCamera(CameraUpdateFactory.zoomTo(getZoom()))
    }

    override fun getZoom(): Float {
        return zoom
    }

    override fun scrollBy(xPixel: Float, yPixel: Float) {
        tencentMap1.moveCamera(CameraUpdateFactory.scrollBy(xPixel, yPixel))
    }

    /**
     * x and y are passed through unchanged as proportions of the view for the camera center.
     */
    override fun setCenterOffset(x: Float, y: Float) {
        tencentMap1.setCameraCenterProportion(x, y)
    }

    override fun moveCamera(lgCameraPosition: LgCameraPosition) {
        tencentMap1.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                LgTencentSwitchUtils.toTencentCameraPosition(lgCameraPosition)
            )
        )
    }

    /**
     * Each call creates its own callback, so overlapping animations each report to their own
     * handlers.
     */
    override fun animateMoveCamera(
        lgLatLng: LgLatLng, targetZoom: Float, duration: Long,
        onFinished: (() -> Unit)?,
        onCancelled: (() -> Unit)?
    ) {
        tencentMap1.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LgTencentSwitchUtils.toTencentLatLng(
                    lgLatLng
                ), targetZoom
            ),
            duration,
            object : TencentMap.CancelableCallback {
                override fun onCancel() {
                    onCancelled?.invoke()
                }

                override fun onFinish() {
                    onFinished?.invoke()
                }
            }
        )
    }

    /**
     * Forwards the bitmap the SDK hands to its callback, captured in the given config.
     */
    override fun snapshot(callBack: (bitmap: Bitmap) -> Unit, config: Bitmap.Config) {
        tencentMap1.snapshot({
            callBack.invoke(it)
        }, config)
    }

    /**
     * Both callbacks look up the Lg marker by the Tencent marker's hashCode in the map that
     * addMarker fills. A marker not added through addMarker yields null, and a null marker looks
     * up key 0.
     */
    override fun setInfoWindowAdapter(
        getInfoWindow: (lgMarker: LgMarker?) -> View?,
        getInfoContents: (marker: LgMarker?) -> View?
    ) {
        tencentMap1.setInfoWindowAdapter(object : TencentMap.InfoWindowAdapter {
            override fun getInfoContents(marker: Marker?): View? {
                val lmMarker = getMarkers()[marker.hashCode()]
                return getInfoContents.invoke(lmMarker)
            }

            override fun getInfoWindow(marker: Marker?): View? {
                val lmMarker = getMarkers()[marker.hashCode()]
                return getInfoWindow.invoke(lmMarker)
            }
        })
    }

    override fun getLocationSource(): ILocation? {
        return locationSource
    }

    /**
     * Stores the source for getLocationSource whatever its type, even when the cast below fails.
     */
    override fun setLocationSource(source: ILocation?) {
        locationSource = source
        // The source must also implement LocationSource. Any other type, or null, clears the
        // map's location source.
        val locationSourceWrapper = source as? LocationSource
        tencentMap1.apply {
            setLocationSource(locationSourceWrapper)
            // The myLocationEnabled flag, which setMyLocationEnabled writes, decides whether
            // my-location is shown here.
            isMyLocationEnabled = this@LgTencentMap.myLocationEnabled
        }
        // Turns the my-location button on every time this runs, including when the source is null.
        uiSettings.isMyLocationButtonEnabled = true
    }

    override fun setCompassEnabled(enable: Boolean) {
        uiSettings.isCompassEnabled = enable
    }

    override fun zoomIn() {
        tencentMap1.animateCamera(
            CameraUpdateFactory.zoomIn()
        )
    }

    override fun zoomOut() {
        tencentMap1.animateCamera(
            CameraUpdateFactory.zoomOut()
        )
    }

    /**
     * An anchor code that mapCodeValue cannot convert (null result) leaves the logo where it is.
     */
    override fun setLogoPosition(anchor: Int, paddings: IntArray) {
        LgTencentSwitchUtils.mapCodeValue(anchor)?.let {
            uiSettings.setLogoPosition(it, paddings)
        }
    }

    override fun getMapType(): Int {
        return mapType
    }

    /**
     * Returns the mapLoaded flag inherited from TencentBridgeMap.
     */
    override fun isMapReady(): Boolean {
        return mapLoaded
    }

    /**
     * Converts the Lg position and animates to it, reporting finish or cancel to the optional
     * handlers.
     */
    override fun animateCamera(
        lgCameraPosition: LgCameraPosition, duration: Long,
        onFinished: (() -> Unit)?,
        onCancelled: (() -> Unit)?
    ) {
        val cameraPosition = LgTencentSwitchUtils.toTencentCameraPosition(lgCameraPosition)
        tencentMap1.animateCamera(
            CameraUpdateFactory.newCameraPosition(cameraPosition),
            duration,
            object : TencentMap.CancelableCallback {
                override fun onCancel() {
                    onCancelled?.invoke()
                }

                override fun onFinish() {
                    onFinished?.invoke()
                }
            }
        )
    }

    /**
     * Returns null and registers nothing when the SDK returns no marker. Otherwise the wrapper
     * gets the option's tag and is stored under the Tencent marker's hashCode, which is how the
     * info-window adapter finds it.
     */
    override fun addMarker(lgMarkerOption: LgMarkerOptions): LgMarker? {
        val markerOptions = LgTencentSwitchUtils.toMarkerOptions(lgMarkerOption)
        val tencentMarker = tencentMap1.addMarker(markerOptions)
        return tencentMarker?.let {
            val mapMarker = TencentMapMarker(it, lgMarkerOption).apply {
                setTag(lgMarkerOption.tag)
            }
            getMarkers()[it.hashCode()] = mapMarker
            mapMarker
        }
    }

    /**
     * Polygons are wrapped but not registered in any lookup map, unlike markers and polylines.
     */
    override fun addPolygon(lgPolygonOptions: LgPolygonOptions): LgPolygon? {
        val tencentPolygonOptions = LgTencentSwitchUtils.toPolygonOptions(lgPolygonOptions)
        val polygon = tencentMap1.addPolygon(tencentPolygonOptions)
        return polygon?.let {
            TencentPolygon(it, lgPolygonOptions)
        }
    }

    /**
     * A successful polyline is stored under the Tencent polyline's hashCode. A null result from
     * the SDK returns null without registering anything.
     */
    override fun addPolyline(lgPolylineOptions: LgPolylineOptions): LgPolyline? {
        val polylineOptions = LgTencentSwitchUtils.toPolylineOptions(lgPolylineOptions)
        return tencentMap1.addPolyline(polylineOptions)?.let {
            TencentPolyline(it, lgPolylineOptions).also { line ->
                getPolylines()[it.hashCode()] = line
            }
        }
    }

    /**
     * The SDK result is wrapped without a null check, so this method always returns a
     * TencentCircle.
     */
    override fun addCircle(lgCircleOptions: LgCircleOptions): LgCircle {
        val circleOptions = LgTencentSwitchUtils.toCircleOptions(lgCircleOptions)
        val circle = tencentMap1.addCircle(circleOptions)
        return TencentCircle(circle, lgCircleOptions)
    }

    /**
     * Projects the coordinate to a screen pixel point using the map's current projection.
     */
    override fun toScreenLocation2(lgLatLng: LgLatLng): Point? {
        return tencentMap1.projection.toScreenLocation(
            LgTencentSwitchUtils.toTencentLatLng(
                lgLatLng
            )
        )
    }

    /**
     * A null projection result comes back as null. Otherwise the Tencent coordinate is converted
     * to an LgLatLng.
     */
    override fun fromScreenLocation(point: Point): LgLatLng? {
        return tencentMap1.projection.fromScreenLocation(point)?.let {
            LgTencentSwitchUtils.toLgLatLng(it)
        }
    }
}
