/*
 * Wraps another IBaseMap and forwards map work to it, keeping a local copy of every setting and
 * listener that passes through a setter here. At construction each cached field is seeded once
 * from the wrapped map's getters, so the wrapper should be built after the wrapped map holds its
 * starting state. Each setter writes its field and then forwards the same value, and the matching
 * getter answers from that field without asking the wrapped map. Changes made on the wrapped map
 * directly, or by camera moves and user gestures, are not reflected in these getters. Camera,
 * marker, circle, polyline and zoom-limit calls pass straight through, and only getCameraPosition,
 * getMaxZoomLevel and isMapReady read live values.
 */
package com.nio.pe.lib.map.api.base

import androidx.annotation.DrawableRes
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.map.api.camera.PeCameraPosition
import com.nio.pe.lib.map.api.circle.PeCircle
import com.nio.pe.lib.map.api.circle.PeCircleOptions
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarker
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.PeMarkerBitmapUtil
import com.nio.pe.lib.map.api.marker.business.PeMarkerDataTransformPeMarkerOptions
import com.nio.pe.lib.map.api.polyline.PePolyline
import com.nio.pe.lib.map.api.polyline.PePolylineOptions

/**
 * @name: PeBaseMap
 * @package: com.nio.pe.lib.map.api.base
 * @description: map基础代理
 */
open class PeBaseMap(agentMap: IBaseMap) : IBaseMap {
    /**
     * Every real map operation ends up here; the fields below only mirror what was set through
     * this wrapper or read at construction.
     */
    private val delegate: IBaseMap = agentMap
    /**
     * Updated only by setMapCenter, so moveCamera, animateMoveCamera and gestures leave it at the
     * last explicitly set center or the construction snapshot.
     */
    private var lastLocation: PeLatLng? = agentMap.getCenter()
    private var tiltGesturesEnabled: Boolean = agentMap.isTiltGesturesEnabled()
    private var myLocationEnabled: Boolean = agentMap.isMyLocationEnabled()
    private var mapType: Int = agentMap.getMapType()
    private var building3dEnabled: Boolean = agentMap.isBuilding3dEffectEnabled()
    private var buildingEnabled: Boolean = agentMap.isIndoorEnabled()
    private var trafficEnabled: Boolean = agentMap.isTrafficEnabled()
    private var mapStyle: Int = agentMap.getMapStyle()
    private var rotateGesturesEnabled: Boolean = agentMap.isRotateGesturesEnabled()
    private var compassEnabled: Boolean = agentMap.isCompassEnabled()
    private var myLocationButtonEnabled: Boolean = agentMap.isMyLocationButtonEnabled()
    private var zoomControlsEnabled: Boolean = agentMap.isZoomControlsEnabled()
    private var scrollGesturesEnabled: Boolean = agentMap.isScrollGesturesEnabled()
    private var mapListener: IPeMapListener? = agentMap.getMapListener()
    private var markerListener: IMarkerListener? = agentMap.getMarkerListener()
    private var clusterMarkerListener: IClusterMarkerListener? = agentMap.getClusterMarkerListener()
    private var cameraListener: IMapCameraListener? = agentMap.getCameraListener()

    private var gestureListener: IMapGestureListener? = agentMap.getGestureListener()

    private var infoWindowListener:IMarkerInfoWindowListener? = agentMap.getInfoWindowListener()

    /**
     * 地图缩放大小
     */
    private var zoom: Float = agentMap.getZoomLevel()
    /***
     * 中心点比例偏移
     */
    var centerProportionY = 0.5f

    /**
     * Null is stored and forwarded as given, so getCenter will then return null even though the
     * camera still has a position.
     */
    override fun setMapCenter(center: PeLatLng?) {
        lastLocation = center
        delegate.setMapCenter(center)
    }

    /**
     * Returns the cached center, not the current camera target; after moveCameraToLatLng to
     * another point this still reports the older value.
     */
    override fun getCenter(): PeLatLng? {
        return lastLocation
    }

    override fun isScrollGesturesEnabled(): Boolean {
        return scrollGesturesEnabled
    }

    /**
     * Same write-then-forward pattern as every cached setter here: the field changes even if the
     * wrapped map ignores the call.
     */
    override fun setScrollGesturesEnabled(enabled: Boolean) {
        scrollGesturesEnabled = enabled
        delegate.setScrollGesturesEnabled(enabled)
    }

    override fun setMapType(type: Int) {
        mapType = type
        delegate.setMapType(type)
    }

    override fun getMapType(): Int {
        return mapType
    }

    /**
     * Limits are not stored, and setZoomLevel does not clamp against them, so getZoomLevel can
     * report a value outside these bounds.
     */
    override fun setZoomLimits(minZoom: Float, maxZoom: Float) {
        delegate.setZoomLimits(minZoom, maxZoom)
    }

    override fun setMapStyle(style: Int) {
        mapStyle = style
        delegate.setMapStyle(style)
    }

    override fun getMapStyle(): Int {
        return mapStyle
    }

    override fun setCompassEnabled(enabled: Boolean) {
        compassEnabled = enabled
        delegate.setCompassEnabled(enabled)
    }

    override fun isCompassEnabled(): Boolean {
        return compassEnabled
    }

    override fun setBuilding3dEffectEnable(enabled: Boolean) {
        building3dEnabled = enabled
        delegate.setBuilding3dEffectEnable(enabled)
    }

    override fun isBuilding3dEffectEnabled(): Boolean {
        return building3dEnabled
    }

    override fun setTrafficEnabled(enabled: Boolean) {
        trafficEnabled = enabled
        delegate.setTrafficEnabled(enabled)
    }

    override fun isTrafficEnabled(): Boolean {
        return trafficEnabled
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        myLocationEnabled = enabled
        delegate.setMyLocationEnabled(enabled)
    }

    override fun isMyLocationEnabled(): Boolean {
        return myLocationEnabled
    }

    override fun setMyLocationButtonEnabled(enabled: Boolean) {
        myLocationButtonEnabled = enabled
        delegate.setMyLocationButtonEnabled(enabled)
    }

    override fun isMyLocationButtonEnabled(): Boolean {
        return myLocationButtonEnabled
    }

    override fun setTiltGesturesEnabled(enabled: Boolean) {
        tiltGesturesEnabled = enabled
        delegate.setTiltGesturesEnabled(enabled)
    }

    override fun isTiltGesturesEnabled(): Boolean {
        return tiltGesturesEnabled
    }

    override fun setRotateGesturesEnabled(enabled: Boolean) {
        rotateGesturesEnabled = enabled
        delegate.setRotateGesturesEnabled(enabled)
    }

    override fun isRotateGesturesEnabled(): Boolean {
        return rotateGesturesEnabled
    }

    override fun setIndoorEnabled(enabled: Boolean) {
        buildingEnabled = enabled
        delegate.setIndoorEnabled(enabled)
    }

    override fun isIndoorEnabled(): Boolean {
        return buildingEnabled
    }

    /**
     * Only Y is compared and stored; X is neither cached nor checked. With centerProportionY at
     * 0.5, a call (0.3, 0.5, false) is dropped entirely, while (0.3, 0.7, false) forwards both
     * values and records 0.7. The field starts at 0.5 rather than a value read from the wrapped
     * map, and because it is a public var, outside writes change what counts as unchanged here.
     */
    override fun setCameraCenterProportion(proportionX: Float, proportionY: Float, force: Boolean) {
        // 仅在纵向比例变化或强制刷新时才下发
        if (centerProportionY != proportionY || force) {
            centerProportionY = proportionY
            delegate.setCameraCenterProportion(proportionX, proportionY, force)
        }
    }

    override fun setZoomControlsEnabled(enabled: Boolean) {
        zoomControlsEnabled = enabled
        delegate.setZoomControlsEnabled(enabled)
    }

    override fun isZoomControlsEnabled(): Boolean {
        return zoomControlsEnabled
    }

    /**
     * Pure pass-through: neither the cached center nor the cached zoom is updated by fitting these
     * points.
     */
    override fun moveCamera(
        latLngs: List<PeLatLng>,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        padding: Int
    ) {
        delegate.moveCamera(latLngs,left, top, right, bottom, padding)
    }

    override fun animateCamera(
        latLngs: List<PeLatLng>,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        durationMs: Long,
        onFinish: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        delegate.animateCamera(latLngs,left, top, right, bottom, durationMs, onFinish, onCancel)
    }

    /**
     * The wrapped map may return null, in which case nothing else happens; otherwise the same
     * options object is applied again to the returned marker before it is handed back.
     */
    override fun addMarker(optins: PeMarkerOptions): PeMarker? {
        val existMarker: PeMarker? = delegate.addMarker(optins)
        existMarker?.setOptions(optins)
        return existMarker
    }

    /**
     * Unlike addMarker and addPolyline, the result is non-null and no options are reapplied.
     */
    override fun addCircle(mPeCircleOptions: PeCircleOptions): PeCircle {
        return delegate.addCircle(mPeCircleOptions)
    }

    /**
     * Listener setters all cache the value, including null, and forward it, so the getters return
     * what was last passed here rather than asking the wrapped map.
     */
    override fun setMarkerListener(cb: IMarkerListener?) {
        markerListener = cb
        delegate.setMarkerListener(cb)
    }

    override fun getMarkerListener(): IMarkerListener? {
        return markerListener
    }

    override fun setClusterMarkerListener(cb: IClusterMarkerListener?) {
        clusterMarkerListener = cb
        delegate.setClusterMarkerListener(cb)
    }

    override fun getClusterMarkerListener(): IClusterMarkerListener? {
        return clusterMarkerListener
    }

    override fun getGestureListener(): IMapGestureListener? {
        return gestureListener
    }

    override fun setGestureListener(markerListener: IMapGestureListener?) {
        gestureListener = markerListener
        delegate.setGestureListener(markerListener)
    }

    override fun setCameraListener(cb: IMapCameraListener?) {
        cameraListener = cb
        delegate.setCameraListener(cb)
    }

    override fun getCameraListener(): IMapCameraListener? {
        return cameraListener
    }

    override fun setInfoWindowListener(listener: IMarkerInfoWindowListener?){
        infoWindowListener = listener
        delegate.setInfoWindowListener(listener)
    }

    override fun getInfoWindowListener(): IMarkerInfoWindowListener? {
        return infoWindowListener
    }

    /**
     * Read live from the wrapped map, so it can disagree with getCenter and getZoomLevel after any
     * camera move not made through setMapCenter or setZoomLevel.
     */
    override fun getCameraPosition(): PeCameraPosition? {
        return delegate.getCameraPosition()
    }

    /**
     * Only the wrapped map is cleared; cached settings, listeners, center and zoom keep their
     * values.
     */
    override fun clear() {
        delegate.clear()
    }

    override fun addPolyline(mPePolylineOptions: PePolylineOptions): PePolyline? {
        return delegate.addPolyline(mPePolylineOptions)
    }

    override fun setMapListener(markerListener: IPeMapListener?) {
        mapListener = markerListener
        delegate.setMapListener(markerListener)
    }

    override fun getMapListener(): IPeMapListener? {
        return mapListener
    }

    /**
     * The zoom passed here goes to the camera but not into the cached zoom field, so getZoomLevel
     * keeps its previous value.
     */
    override fun moveCameraToLatLng(lgLatLng: PeLatLng, zoom: Float){
        delegate.moveCameraToLatLng(lgLatLng, zoom)
    }

    override fun animateMoveCamera(
        lgLatLng: PeLatLng,
        zoom: Float,
        durationMs: Long,
        onFinish: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ) {
        delegate.animateMoveCamera(lgLatLng, zoom, durationMs, onFinish, onCancel)
    }

    /**
     * The only path that updates the cached zoom; animateMoveCamera and moveCameraToLatLng bypass
     * it.
     */
    override fun setZoomLevel(zoom: Float) {
        this.zoom = zoom
        delegate.setZoomLevel(zoom)
    }

    override fun getZoomLevel(): Float {
        return zoom
    }

    /**
     * Takes an Int unlike setZoomLimits, and nothing is cached, so there is no matching getter for
     * the minimum.
     */
    override fun setMinZoomLevel(minZoom: Int) {
        delegate.setMinZoomLevel(minZoom)
    }

    override fun getMaxZoomLevel(): Int {
        return delegate.getMaxZoomLevel()
    }

    /**
     * Answered live; the cached fields were seeded at construction whether or not the wrapped map
     * was ready then.
     */
    override fun isMapReady(): Boolean {
        return delegate.isMapReady()
    }


    /**
     * Loads the vector drawable through the application context, builds bitmap marker options with
     * the given position and scale and a null final argument, then adds them.
     */
    fun addBitmapMarker(peLatLng: PeLatLng, @DrawableRes resId: Int, scale: Float): PeMarker? {
        val context = PeContext.getAppContext()
        val bitmap = PeMarkerBitmapUtil.loadVectorBitmap(resId, context)
        val options = PeMarkerDataTransformPeMarkerOptions.createBitmapMarkerOptions(
            bitmap,
            peLatLng,
            scale,
            null
        )
        // Calls delegate.addMarker directly rather than this class's addMarker, so a subclass
        // overriding addMarker does not affect markers created here; the same null check and
        // options reapplication are repeated instead.
        val marker: PeMarker? = delegate.addMarker(options)
        marker?.setOptions(options)
        return marker
    }
}
