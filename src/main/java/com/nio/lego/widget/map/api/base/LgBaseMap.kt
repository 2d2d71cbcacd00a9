/*
 * Wraps another IBaseMap and passes each map operation through to it; because the class is open, a
 * subclass can override single calls while the rest still reach the wrapped map. For seven pieces
 * of state (gesture listener, traffic, compass, location style, location source, map listener, map
 * type), it keeps a private copy. Each copy is read from agent once at construction, each setter
 * writes the copy and then calls agent, and each getter answers from the copy alone. Zoom, center,
 * readiness, camera moves, overlays and coordinate conversion are not copied and go to agent on
 * every call.
 */
package com.nio.lego.widget.map.api.base

import android.graphics.Bitmap
import android.graphics.Point
import android.view.View
import com.nio.lego.widget.map.api.LgMapListener
import com.nio.lego.widget.map.api.aoi.LgAoiLayer
import com.nio.lego.widget.map.api.aoi.LgAoiOptions
import com.nio.lego.widget.map.api.base.operate.LgMapGestureListener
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

/**
 * Forwards every call to [agent] and caches the state set through it.
 */
open class LgBaseMap(private val agent: IBaseMap) : IBaseMap {

    /**
     * The callback receives the bitmap from agent, and config is passed on unchanged to choose its
     * pixel format.
     */
    override fun snapshot(callBack: (bitmap: Bitmap) -> Unit, config: Bitmap.Config) {
        agent.snapshot(callBack, config)
    }

    /**=== 地图手势监听 ===**/
    override fun getGestureListener(): LgMapGestureListener? {
        // Returns the copy kept here, so a listener set on agent directly, not through this
        // wrapper, is not seen.
        return gestureListener
    }

    override fun setGestureListener(listener: LgMapGestureListener?) {
        // The copy is written before agent is called, so it already holds the new listener even if
        // agent throws.
        this.gestureListener = listener
        agent.setGestureListener(listener)
    }

    /**
     * Property initializers run in declaration order during construction, so agent must answer
     * this getter by the time LgBaseMap is built.
     */
    private var gestureListener: LgMapGestureListener? = agent.getGestureListener()

    /**=== 地图加载 ===**/
    override fun isMapReady(): Boolean {
        // Not copied: readiness is read from agent on every call.
        return agent.isMapReady()
    }

    override fun isTrafficEnabled(): Boolean {
        // Answers from the copy taken at construction or set through setTrafficEnabled, never by
        // asking agent again.
        return trafficEnabled
    }

    override fun setTrafficEnabled(trafficEnabled: Boolean) {
        this.trafficEnabled = trafficEnabled
        agent.setTrafficEnabled(trafficEnabled)
    }

    /**
     * Seeded once from agent; later changes made on agent itself leave this value as it was.
     */
    private var trafficEnabled: Boolean = agent.isTrafficEnabled()


    override fun isCompassEnabled(): Boolean {
        return compassEnabled
    }


    override fun onDestroy() {
        // Forwarded without resetting the cached fields, so the getters keep returning the last
        // values afterwards.
        agent.onDestroy()
    }

    override fun setCompassEnabled(compassEnabled: Boolean) {
        this.compassEnabled = compassEnabled
        agent.setCompassEnabled(compassEnabled)
    }

    override fun enableGesture(scroll: Boolean, zoom: Boolean, rotate: Boolean, tilt: Boolean) {
        // The four flags go straight to agent; none of them is cached, and this wrapper has no
        // getter for them.
        agent.enableGesture(scroll, zoom, rotate, tilt)
    }

    /**
     * Same pattern as the traffic flag: seeded once at construction, then kept in step only by
     * setCompassEnabled.
     */
    private var compassEnabled = agent.isCompassEnabled()
    /**
     * setZoom, zoomIn, zoomOut, moveCamera and the animate calls all go straight to agent, so
     * getZoom reads the current zoom from agent.
     */
    override fun setZoom(zoom: Float) {
        agent.setZoom(zoom)
    }

    override fun getZoom(): Float {
        return agent.getZoom()
    }

    override fun scrollBy(dx: Float, dy: Float) {
        agent.scrollBy(dx, dy)
    }

    override fun setLocation(latLng: LgLatLng?) {
        // Not cached; getCenter later reads the center from agent.
        agent.setLocation(latLng)
    }

    override fun getCenter(): LgLatLng? {
        return agent.getCenter()
    }

    override fun moveCamera(lgLatLng: LgLatLng, zoom: Float) {
        agent.moveCamera(lgLatLng, zoom)
    }



    /**
     * Holds null when agent has no style at construction, and getLocationStyle then returns null
     * until a style is set here.
     */
    private var locationStyle: LgLocationStyle? = agent.getLocationStyle()

    override fun getLocationStyle(): LgLocationStyle? {
        return locationStyle
    }

    override fun setLocationStyle(style: LgLocationStyle?) {
        this.locationStyle = style
        agent.setLocationStyle(style)
    }

    override fun setMyLocationEnabled(myLocationEnabled: Boolean) {
        // Only forwarded; no flag is kept, so there is no getter to fall out of step.
        agent.setMyLocationEnabled(myLocationEnabled)
    }


    override fun refresh() {
        agent.refresh()
    }

    override fun clear() {
        // Clears through agent only; the cached listeners, style, source and map type stay as they
        // were.
        agent.clear()
    }

    /**
     * Read once from agent; setLocationSource replaces it, and passing null stores null here as
     * well.
     */
    private var locationSource: ILocation? = agent.getLocationSource()

    override fun getLocationSource(): ILocation? {
        return locationSource
    }

    override fun setLocationSource(location: ILocation?) {
        this.locationSource = location
        agent.setLocationSource(location)
    }

    private var mapListener: LgMapListener? = agent.getMapListener()

    override fun getMapListener(): LgMapListener? {
        return mapListener
    }

    override fun setMapListener(listener: LgMapListener?) {
        this.mapListener = listener
        agent.setMapListener(listener)
    }

    /**
     * The int is stored and forwarded as is, with no range check here.
     */
    private var mapType: Int = agent.getMapType()

    override fun getMapType(): Int {
        return mapType
    }

    override fun setMapType(mapType: Int) {
        this.mapType = mapType
        agent.setMapType(mapType)
    }

    override fun onPause() {
        agent.onPause()
    }

    /**=== marker信息框视图处理 ===**/
    override fun setInfoWindowAdapter(
        getInfoWindow: (marker: LgMarker) -> View?,
        getInfoContents: (marker: LgMarker) -> View?
    ) {
        // Both lambdas are handed to agent together; neither one is kept in this wrapper.
        agent.setInfoWindowAdapter(getInfoWindow, getInfoContents)

    }

    override fun addMarker(marker: LgMarkerOptions): LgMarker? {
        // The marker object comes straight from agent, and a null result is returned unchanged.
        return agent.addMarker(marker)
    }

    override fun addPolyline(lgPolylineOptions: LgPolylineOptions): LgPolyline? {
        return agent.addPolyline(lgPolylineOptions)
    }

    override fun addPolygon(lgPolygonOptions: LgPolygonOptions): LgPolygon? {
        return agent.addPolygon(lgPolygonOptions)
    }

    override fun addCircle(lgCircleOptions: LgCircleOptions): LgCircle {
        // Unlike the other add calls, this one returns a non-null circle, so agent must always
        // produce one.
        return agent.addCircle(lgCircleOptions)
    }

    override fun addAoi(
        poiId: String,
        options: LgAoiOptions?,
        aoiLayerLoadListener: (success: Boolean, layer: LgAoiLayer?) -> Unit
    ): LgAoiLayer? {
        // The load listener is passed to agent, which reports success and the layer through it;
        // options may be null.
        return agent.addAoi(poiId, options, aoiLayerLoadListener)
    }

    /**=== 调整相机参数 ===**/
    override fun moveCamera(
        latLngs: List<LgLatLng>,
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int,
        maxZoom: Int
    ) {
        // Padding is passed in the order left, top, right, bottom, followed by maxZoom, and the
        // same order must be kept on the agent side.
        agent.moveCamera(latLngs, paddingLeft, paddingTop, paddingRight, paddingBottom, maxZoom)
    }

    override fun animateCamera(
        latLngs: List<LgLatLng>,
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int,
        maxZoom: Int,
        duration: Long,
        finish: (() -> Unit)?,
        cancel: (() -> Unit)?
    ) {
        // finish and cancel may be null, and they are forwarded without being wrapped.
        agent.animateCamera(latLngs, paddingLeft, paddingTop, paddingRight, paddingBottom, maxZoom, duration, finish, cancel)
    }

    override fun setCenterOffset(offsetX: Float, offsetY: Float) {

        agent.setCenterOffset(offsetX, offsetY)
    }

    override fun moveCamera(lgCameraPosition: LgCameraPosition) {
        agent.moveCamera(lgCameraPosition)
    }

    override fun animateCamera(
        lgCameraPosition: LgCameraPosition,
        duration: Long,
        finish: (() -> Unit)?,
        cancel: (() -> Unit)?
    ) {
        agent.animateCamera(lgCameraPosition, duration, finish, cancel)
    }

    override fun animateMoveCamera(
        lgLatLng: LgLatLng,
        zoom: Float,
        duration: Long,
        finish: (() -> Unit)?,
        cancel: (() -> Unit)?
    ) {
        agent.animateMoveCamera(lgLatLng, zoom, duration, finish, cancel)
    }

    override fun calculateCameraPosition(
        points: List<LgLatLng>,
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int
    ): LgCameraPosition {
        // Only returns the position that agent computes; nothing here moves the camera with it.
        return agent.calculateCameraPosition(points, paddingLeft, paddingTop, paddingRight, paddingBottom)
    }


    override fun recycle() {
        // Like release and onDestroy, this is forwarded without clearing any cached field.
        agent.recycle()
    }

    override fun release() {
        agent.release()
    }

    override fun setLogoPosition(position: Int, paddings: IntArray) {
        // The paddings array is passed by reference, not copied.
        agent.setLogoPosition(position, paddings)
    }

    /** === 放大 === **/
    override fun zoomIn() {
        agent.zoomIn()
    }

    /**=== 缩小 ===**/
    override fun zoomOut() {
        agent.zoomOut()
    }

    /** === 坐标转换 === **/
    override fun toScreenLocation2(lgLatLng: LgLatLng): Point? {
        // Converts through agent; a null point is returned unchanged.
        return agent.toScreenLocation2(lgLatLng)
    }

    override fun fromScreenLocation(point: Point): LgLatLng? {
        return agent.fromScreenLocation(point)
    }

}
