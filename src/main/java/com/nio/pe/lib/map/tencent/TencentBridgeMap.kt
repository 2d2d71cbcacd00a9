/*
 * Adapts a Tencent map to the IBaseMap contract. It registers itself as the receiver of the
 * Tencent map's marker, info-window, polyline, gesture, load, click and camera callbacks, and
 * passes each one on to the matching listener supplied through the IBaseMap setters. Tencent
 * markers are matched to their PeMarker wrappers through the shared markers map, which subclasses
 * fill via getMarkers() and which clear() empties. Every forward goes through a nullable getter,
 * so callbacks that arrive before a listener is set are dropped.
 */
package com.nio.pe.lib.map.tencent

import android.content.Context
import android.view.View
import com.nio.pe.lib.map.api.base.IBaseMap
import com.nio.pe.lib.map.api.base.IClusterMarkerListener
import com.nio.pe.lib.map.api.base.IMapCameraListener
import com.nio.pe.lib.map.api.base.IMapGestureListener
import com.nio.pe.lib.map.api.base.IMarkerInfoWindowListener
import com.nio.pe.lib.map.api.base.IMarkerListener
import com.nio.pe.lib.map.api.base.IPeMapListener
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarker
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener
import java.util.concurrent.ConcurrentHashMap

/**
 * Subclasses supply the rest of IBaseMap and populate markers; the constructor takes the Tencent
 * map whose callbacks this object claims.
 */
abstract class TencentBridgeMap(private val tencentMap: TencentMap, context: Context) : IBaseMap,
    TencentMap.OnMarkerClickListener, TencentMap.OnMarkerDragListener, TencentMap.OnInfoWindowClickListener,
    TencentMap.InfoWindowAdapter, TencentMap.OnPolylineClickListener, TencentMapGestureListener,
    TencentMap.OnMapLoadedCallback, TencentMap.OnMapClickListener, TencentMap.OnCameraChangeListener,
    TencentMap.OnMapLongClickListener {
    /**
     * Each listener stays null until its IBaseMap setter is called, and while it is null its
     * events are silently discarded.
     */
    private var peMapListener: IPeMapListener? = null
    private var markerListener: IMarkerListener? = null
    private var mapCameraListener: IMapCameraListener? = null
    private var mapGestureListener: IMapGestureListener? = null
    private var clusterMarkerListener: IClusterMarkerListener? = null
    private var markerInfoWindowListener: IMarkerInfoWindowListener? = null

    // Keyed by the hashCode() of the Tencent marker
    private val markers: ConcurrentHashMap<Int, PeMarker> = ConcurrentHashMap()

    /**
     * Runs during construction, before any subclass initializer, so Tencent callbacks can reach
     * this object while all listeners are still null.
     */
    init {
        bindTencentListeners()
    }

    private fun bindTencentListeners() {
        tencentMap.setOnMarkerClickListener(this)
        tencentMap.setOnInfoWindowClickListener(this)
        tencentMap.setOnMarkerDragListener(this)
        tencentMap.setOnPolylineClickListener(this)
        tencentMap.addTencentMapGestureListener(this)
        tencentMap.addOnMapLoadedCallback(this)
        tencentMap.setInfoWindowAdapter(this)
        tencentMap.setOnMapClickListener(this)
        tencentMap.setOnMapLongClickListener(this)
        tencentMap.setOnCameraChangeListener(this)
    }

    override fun getClusterMarkerListener(): IClusterMarkerListener? {
        return clusterMarkerListener
    }

    override fun getCameraListener(): IMapCameraListener? {
        return mapCameraListener
    }

    override fun setMarkerListener(markerListener: IMarkerListener?) {
        this.markerListener = markerListener
    }

    /**
     * Returns the live map, not a copy. Entries must be keyed by the Tencent marker's hashCode(),
     * or the info-window and click lookups below will miss them.
     */
    fun getMarkers(): ConcurrentHashMap<Int, PeMarker> {
        return markers
    }

    /**
     * Each stored PeMarker gets its remove() call before the map is emptied.
     */
    override fun clear() {
        markers.forEach {
            it.value?.remove()
        }
        markers.clear()
    }

    /**
     * Returns a view only when the marker is in markers and an info-window listener is set, and
     * null otherwise; getInfoWindow follows the same rule.
     */
    override fun getInfoContents(marker: Marker?): View? {
        return if (marker != null && markers[marker.hashCode()] != null) {
            getInfoWindowListener()?.getInfoContents(markers[marker.hashCode()])
        } else {
            null
        }
    }

    override fun getInfoWindow(marker: Marker?): View? {
        return if (marker != null && markers[marker.hashCode()] != null) {
            getInfoWindowListener()?.getInfoWindow(markers[marker.hashCode()])
        } else {
            null
        }
    }

    override fun getGestureListener(): IMapGestureListener? {
        return mapGestureListener
    }

    override fun getMarkerListener(): IMarkerListener? {
        return markerListener
    }

    /**
     * The in-progress camera callback is reported as onCameraChangeStart with target, zoom, tilt
     * and bearing. onCameraChangeFinished maps to onCameraChangeEnd the same way, and a null
     * position sends nothing.
     */
    override fun onCameraChange(position: CameraPosition?) {
        position?.also {
            getCameraListener()?.onCameraChangeStart(
                PeLatLng(it.target.latitude, it.target.longitude),
                it.zoom, it.tilt, it.bearing
            )
        }
    }

    override fun onCameraChangeFinished(position: CameraPosition?) {
        position?.also {
            getCameraListener()?.onCameraChangeEnd(
                PeLatLng(it.target.latitude, it.target.longitude),
                it.zoom, it.tilt, it.bearing
            )
        }
    }

    /**
     * Gesture callbacks forward to the gesture listener and return true even when no listener is
     * set. onUp alone returns false, while onFling and onLongPress return true without forwarding.
     */
    override fun onDoubleTap(x: Float, y: Float): Boolean {
        getGestureListener()?.onDoubleTap(x, y)
        return true
    }

    override fun onDown(x: Float, y: Float): Boolean {
        getGestureListener()?.onDown()
        return true
    }

    override fun onFling(x: Float, y: Float): Boolean {
        return true
    }

    override fun onInfoWindowClick(marker: Marker?) {
    }

    override fun onInfoWindowClickLocation(width: Int, height: Int, x: Int, y: Int) {}


    override fun onLongPress(x: Float, y: Float): Boolean {
        return true
    }

    /**
     * A null LatLng is reported as (0.0, 0.0), and onMapLongClick does the same.
     */
    override fun onMapClick(latLng: LatLng?) {
        getMapListener()?.onMapClick(PeLatLng(latLng?.latitude ?: 0.0, latLng?.longitude ?: 0.0))
    }

    override fun onMapLoaded() {
        getMapListener()?.onMapLoaded()
    }

    override fun onMapStable() {
    }

    override fun onMapLongClick(latLng: LatLng?) {
        getMapListener()?.onMapLongClick(PeLatLng(latLng?.latitude ?: 0.0, latLng?.longitude ?: 0.0))
    }

    /**
     * A marker found in markers goes to the marker listener, and any other is passed to
     * onClusterClicked as its hashCode(). A null marker looks up key 0 and, if nothing is stored
     * there, reports cluster 0. Returns true in every case.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (markers[if (marker == null) 0 else marker.hashCode()] != null) {
            getMarkerListener()?.onMarkerClick(markers[if (marker == null) 0 else marker.hashCode()]!!)
        } else {
            getClusterMarkerListener()?.onClusterClicked(if (marker == null) 0 else marker.hashCode())
        }
        return true
    }

    override fun onMarkerDrag(marker: Marker?) {
    }

    override fun onMarkerDragEnd(marker: Marker?) {
    }

    override fun onMarkerDragStart(marker: Marker?) {
    }

    override fun onPolylineClick(polyline: Polyline, position: LatLng) {

    }

    override fun onScroll(x: Float, y: Float): Boolean {
        getGestureListener()?.onScroll(x, y)
        return true
    }

    override fun onSingleTap(x: Float, y: Float): Boolean {
        getGestureListener()?.onSingleTap(x, y)
        return true
    }

    override fun onUp(x: Float, y: Float): Boolean {
        getGestureListener()?.onUp()
        return false
    }

    override fun setCameraListener(mapCameraListener: IMapCameraListener?) {
        this.mapCameraListener = mapCameraListener
    }

    override fun getMapListener(): IPeMapListener? {
        return peMapListener
    }

    override fun setMapListener(peMapListener: IPeMapListener?) {
        this.peMapListener = peMapListener
    }

    override fun setClusterMarkerListener(clusterMarkerListener: IClusterMarkerListener?) {
        this.clusterMarkerListener = clusterMarkerListener
    }

    override fun getInfoWindowListener(): IMarkerInfoWindowListener? {
        return markerInfoWindowListener
    }

    override fun setInfoWindowListener(markerInfoWindowListener: IMarkerInfoWindowListener?) {
        this.markerInfoWindowListener = markerInfoWindowListener
    }

    override fun setGestureListener(mapGestureListener: IMapGestureListener?) {
        this.mapGestureListener = mapGestureListener
    }
}
