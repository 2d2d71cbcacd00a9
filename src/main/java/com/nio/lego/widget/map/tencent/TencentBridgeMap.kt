/*
 * Adapts Tencent map SDK callbacks to the library's LgMapListener and LgMapGestureListener. During
 * construction the instance registers itself for every SDK event it overrides. Overlay events are
 * resolved to library wrappers by looking up the SDK object's hashCode in the markers and
 * polylines maps. This class only reads, removes and clears entries, so other code has to fill the
 * maps through getMarkers and getPolylines. An event is dropped silently when no wrapper matches
 * or the target listener is null.
 */
package com.nio.lego.widget.map.tencent

import android.content.Context
import com.nio.lego.widget.map.api.LgMapListener
import com.nio.lego.widget.map.api.base.IBaseMap
import com.nio.lego.widget.map.api.base.operate.LgMapGestureListener
import com.nio.lego.widget.map.api.marker.LgMarker
import com.nio.lego.widget.map.api.polyline.LgPolyline
import com.nio.lego.widget.map.tencent.utils.LgTencentSwitchUtils
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener
import java.util.concurrent.ConcurrentHashMap

/**
 * bindMapListeners runs from this class's init block, so registration happens before any subclass
 * constructor body has run.
 */
abstract class TencentBridgeMap(
    private val tencentMap: TencentMap,
    context: Context,
) : IBaseMap,
    TencentMap.OnMarkerClickListener,
    TencentMap.OnMarkerDragListener,
    TencentMap.OnInfoWindowClickListener,
    TencentMap.OnPolylineClickListener,
    TencentMapGestureListener,
    TencentMap.OnMapLoadedCallback,
    TencentMap.OnMapClickListener,
    TencentMap.OnCameraChangeListener,
    TencentMap.OnMapLongClickListener {

    /**
     * While null, map events are swallowed. Set it through setMapListener.
     */
    private var mapListener: LgMapListener? = null
    private var gestureListener: LgMapGestureListener? = null

    // Keyed by the hash code of the corresponding SDK overlay
    private val markers = ConcurrentHashMap<Int, LgMarker?>()
    private val polylines = ConcurrentHashMap<Int, LgPolyline?>()

    // Set once the SDK reports the map loaded
    protected var mapLoaded = false

    /**
     * This must run at construction, or none of the overrides below receive SDK events.
     */
    init {
        bindMapListeners()
    }

    override fun onPause() = Unit
    override fun recycle() = Unit

    /**
     * Wrappers are dropped without calling remove on each one. The SDK's clearAllOverlays removes
     * the drawn overlays instead.
     */
    override fun clear() {
        markers.clear()
        polylines.clear()
        tencentMap.clearAllOverlays()
    }

    /**
     * Only marker wrappers are removed here; polyline entries stay in their map.
     */
    override fun onDestroy() {
        markers.forEach { it.value?.remove() }
        markers.clear()
    }

    private fun bindMapListeners() {
        tencentMap.apply {
            setOnMarkerClickListener(this@TencentBridgeMap)
            setOnInfoWindowClickListener(this@TencentBridgeMap)
            setOnMarkerDragListener(this@TencentBridgeMap)
            setOnPolylineClickListener(this@TencentBridgeMap)
            addTencentMapGestureListener(this@TencentBridgeMap)
            addOnMapLoadedCallback(this@TencentBridgeMap)
            setOnMapClickListener(this@TencentBridgeMap)
            setOnMapLongClickListener(this@TencentBridgeMap)
            setOnCameraChangeListener(this@TencentBridgeMap)
        }
    }

    override fun onCameraChangeFinished(cameraPosition: CameraPosition?) {
        cameraPosition?.let {
            mapListener?.onCameraChangeFinish(LgTencentSwitchUtils.toLgCameraPosition(it))
        }
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {
        cameraPosition?.let {
            mapListener?.onCameraMove(LgTencentSwitchUtils.toLgCameraPosition(it))
        }
    }

    override fun onMapLoaded() {
        mapLoaded = true
        mapListener?.onMapLoaded()
    }

    /**
     * This evaluates to Unit whether or not a gesture listener is set.
     */
    override fun onMapStable() = gestureListener?.onMapStable() ?: Unit

    /**
     * The call returns true only when a wrapper is found and reported, and false otherwise. In
     * Kotlin a null marker has hashCode 0, so it looks up key 0.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        val lgMarker = markers[marker.hashCode()]
        lgMarker?.let {
            mapListener?.onMarkerClick(it)
            return@onMarkerClick true
        }
        return false
    }

    /**
     * An info-window click is reported to the listener as onMarkerHidden for the matching wrapper.
     */
    override fun onInfoWindowClick(marker: Marker?) {
        val lgMarker = if (marker != null) {
            markers[marker.hashCode()]
        } else {
            null
        }
        lgMarker?.let { mapListener?.onMarkerHidden(it) }
    }

    override fun onInfoWindowClickLocation(x1: Int, y1: Int, x2: Int, y2: Int) {
        mapListener?.onInfoWindowClickLocation(x1, y1, x2, y2)
    }

    /**
     * As in onMarkerClick, a null marker is looked up under key 0.
     */
    override fun onMarkerDragStart(marker: Marker?) {
        markers[marker.hashCode()]?.let { mapListener?.onMarkerDragStart(it) }
    }

    override fun onMarkerDragEnd(marker: Marker?) {
        markers[marker.hashCode()]?.let { mapListener?.onMarkerDragEnd(it) }
    }

    /**
     * Each drag step is reported as onMarkerUpdated.
     */
    override fun onMarkerDrag(marker: Marker?) {
        markers[marker.hashCode()]?.let { mapListener?.onMarkerUpdated(it) }
    }

    override fun onPolylineClick(polyline: Polyline, position: LatLng) {
        val lgPolyline = polylines[polyline.hashCode()]
        lgPolyline?.let { mapListener?.onPolylineClick(it, LgTencentSwitchUtils.toLgLatLng(position)) }
    }

    /**
     * This returns the live map, so changes made by the caller are seen by the lookups in the
     * callbacks.
     */
    fun getMarkers(): ConcurrentHashMap<Int, LgMarker?> {
        return markers
    }

    fun getPolylines() = polylines

    override fun getMapListener(): LgMapListener? {
        return mapListener
    }

    override fun getGestureListener(): LgMapGestureListener? {
        return gestureListener
    }

    /**
     * Only the presence of a location matters; the coordinates are not passed on.
     */
    override fun onMapClick(latLng: LatLng?) {
        latLng?.let {
            mapListener?.onMapClick()
        }
    }

    override fun onMapLongClick(latLng: LatLng?) {
        latLng?.let {
            mapListener?.onMapLongPress(LgTencentSwitchUtils.toLgLatLng(it))
        }
    }

    /**
     * Each gesture callback reports false when no gesture listener is set.
     */
    override fun onUp(x: Float, y: Float) = gestureListener?.onUp(x, y) ?: false

    override fun onScroll(x: Float, y: Float) = gestureListener?.onScroll(x, y) ?: false

    override fun onFling(x: Float, y: Float) = gestureListener?.onFling(x, y) ?: false

    override fun onSingleTap(x: Float, y: Float) = gestureListener?.onSingleTap(x, y) ?: false

    override fun onDoubleTap(x: Float, y: Float) = gestureListener?.onDoubleTap(x, y) ?: false

    override fun onDown(x: Float, y: Float) = gestureListener?.onDown(x, y) ?: false

    override fun onLongPress(x: Float, y: Float) = gestureListener?.onLongPress(x, y) ?: false

    override fun setGestureListener(gestureListener: LgMapGestureListener?) {
        this.gestureListener = gestureListener
    }

    /**
     * Only the map-loaded callback and the gesture listener are unregistered; the other
     * registrations still point at this instance. Overlays are not removed, only forgotten.
     */
    override fun release() {
        tencentMap.apply {
            removeOnMapLoadedCallback(this@TencentBridgeMap)
            removeTencentMapGestureListener(this@TencentBridgeMap)
        }
        markers.clear()
        polylines.clear()
    }

    /**
     * Every polyline wrapper is removed and then forgotten, while markers are left untouched.
     */
    override fun refresh() {
        polylines.forEach { it.value?.remove() }
        polylines.clear()
    }

    override fun setMapListener(listener: LgMapListener?) {
        this.mapListener = listener
    }
}
