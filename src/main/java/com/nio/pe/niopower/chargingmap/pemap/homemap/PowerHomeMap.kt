/*
 * Wraps a map view for the home screen. It binds a map and a marker manager, sets gestures and
 * controls, and turns marker taps and camera settles into callbacks on an event listener. The
 * `zoom` field is shared state: every camera move started here writes its target zoom before
 * animating, so the camera-finished handler can tell the user's own zooms from moves made in code.
 * To select or highlight a marker, the code adds a copy built from the found marker's tag, gives
 * that copy to the marker manager as the main marker, and passes the original as the fake marker.
 * Set the listener with withEventListener before calling bindMapView, because listeners are
 * registered only at bind time.
 */
package com.nio.pe.niopower.chargingmap.pemap.homemap

import cn.com.evsano.map.R
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.MarkerType
import com.nio.pe.lib.map.api.marker.business.PeMarkerBitmapUtil
import com.nio.pe.lib.map.api.marker.business.PeMarkerData
import com.nio.pe.lib.map.tencent.tencentAdapter.tencentAdapterUtil
import com.nio.pe.niopower.chargingmap.pemap.base.PowerHomeMapEvent
import com.nio.pe.niopower.chargingmap.pemap.base.PowerHomeMapInterface
import com.nio.pe.niopower.chargingmap.pemap.marker.MarkerManager
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.utils.PEContext
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TextureMapView
import com.tencent.tencentmap.mapsdk.maps.UiSettings
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.Circle
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions
import com.tencent.tencentmap.mapsdk.maps.model.IOverlay
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener
import timber.log.Timber

class PowerHomeMap : PowerHomeMapInterface {

    /**
     * Stays null until bindMapView runs; every call goes through `?.`, so calls made before
     * binding do nothing.
     */
    private var map: TencentMap? = null
    var uiSettings: UiSettings? = null
    private var markerManager: MarkerManager? = null

    /**
     * Holds the last target or settled zoom, not the live camera zoom; getCurrentZoom reads the
     * live value.
     */
    var zoom: Float = defaultZoom
    var userMarker: Marker? = null
    var poiMarker: Marker? = null
    /**
     * Set by scroll and fling, and cleared at the end of every camera-finished callback, so only a
     * settle that follows a drag counts as a move.
     */
    var isCameraMoving = false
    var eventListener: PowerHomeMapEvent? = null

    // ===================== UI设置 =====================
    fun applyUiSettings(): PowerHomeMap {
        uiSettings?.setRotateGesturesEnabled(false)
        uiSettings?.setCompassEnabled(false)
        uiSettings?.setMyLocationButtonEnabled(false)
        uiSettings?.setZoomControlsEnabled(false)
        map?.setMyLocationEnabled(true)
        return this
    }

    fun setMapGesturesEnabled(enabled: Boolean) {
        map?.uiSettings?.setScrollGesturesEnabled(enabled)
        // Tilt is turned off whatever `enabled` is; only scroll and zoom follow the flag.
        map?.uiSettings?.setTiltGesturesEnabled(false)
        map?.uiSettings?.setZoomGesturesEnabled(enabled)
    }

    // ===================== 事件监听 =====================
    private fun setMapListeners() {
        // With no listener set at bind time, no click, gesture or camera listener is registered,
        // and setting a listener later does not add them.
        if(eventListener != null)
        {
            map?.setOnMarkerClickListener { onMarkerClick(it) }
            // Of these gesture callbacks, only scroll and fling change state; the others just
            // return true.
            map?.addTencentMapGestureListener( object  : TencentMapGestureListener{
                override fun onDoubleTap(x: Float, y: Float): Boolean {
                    return true
                }

                override fun onDown(x: Float, y: Float): Boolean { return true }

                override fun onFling(velocityX: Float, velocityY: Float): Boolean {
                    Timber.d("地图滑动")
                    isCameraMoving = true
                    return true
                }

                override fun onLongPress(x: Float, y: Float): Boolean { return true }

                // 地图稳定
                override fun onMapStable() {  }

                override fun onScroll(distanceX: Float, distanceY: Float): Boolean {
                    Timber.d("地图滚动")
                    // 拖拽地图
                    isCameraMoving = true
                    return true
                }

                override fun onSingleTap(x: Float, y: Float): Boolean { return true }

                override fun onUp(x: Float, y: Float): Boolean { return true }

            })

            map?.setOnCameraChangeListener(object : TencentMap.OnCameraChangeListener {
                override fun onCameraChange(position: CameraPosition?) {

                }

                override fun onCameraChangeFinished(mCamera: CameraPosition) {

                    // Fires on every settle, before the zoom comparison decides which other
                    // callback, if any, follows.
                    eventListener?.onCameraIdle?.invoke()
                    Timber.d("地图视野变化滑动地图：${mCamera.zoom},${zoom}")

                    // The stored zoom is compared with the settled camera zoom. Zooming out fires
                    // onBackClick and zooming in fires onMapLoaded, and each updates zoom. An
                    // equal zoom fires onRefresh only after a scroll or fling set isCameraMoving.
                    // Camera moves made here store the target zoom before animating, so when they
                    // land only onCameraIdle fires.
                    if(mCamera.zoom< zoom)
                    {
                        Timber.d("地图视野变化当前zoom：${zoom}")
                        zoom = mCamera.zoom
                        eventListener?.onBackClick?.invoke()
                    }else if(mCamera.zoom > zoom)
                    {
                        Timber.d("地图视野变化当前zoom：${zoom}")
                        eventListener?.onMapLoaded?.invoke()
                        zoom = mCamera.zoom
                    }else if(mCamera.zoom == zoom && isCameraMoving)
                    {
                        Timber.d("地图视野变化滑动地图：${mCamera.zoom}")
                        eventListener?.onRefresh?.invoke()
                    }
                    // Cleared so that a later settle with no drag, such as an animation that keeps
                    // the same zoom, does not fire onRefresh.
                    isCameraMoving = false
                }

            })

        }
    }

    /**
     * A tag that is missing or is not a PeMarkerOptions gives null options and falls into the else
     * branch, which then does nothing; both branches return true.
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        val options = marker.tag as? PeMarkerOptions
        return when (options?.peData?.markerType) {
            MarkerType.MERGED -> {
                clearMergedMarkers()
                // The cluster's total count sets how far to zoom in. A null count becomes 0, which
                // picks the step from the current zoom alone, for example 10 gives 13.
                val count = options?.peData?.totalCount?:0
                val newZoom = getZoomForDistance(count, getCurrentZoom())
                val camera = options?.peData?.latLng?.let {
                    CameraUpdateFactory.newLatLngZoom(tencentAdapterUtil.toTencentLatLng(it),
                        newZoom
                    )
                }
                camera?.let {
                    // The target zoom is stored before animating, so the settle lands as equal
                    // with no drag and fires only onCameraIdle; onPowerClick runs once the
                    // animation ends or is cancelled.
                    zoom = newZoom
                    animateCameraWithCallback(it) {
                        eventListener?.onPowerClick?.invoke()
                    }
                }
                true
            }
            else -> {
                val id = options?.peData?.markerId
                val type = options?.peData?.markerType
                // The click is reported, and the marker selected, only when the id passes the
                // isEmptyObject check and a type is present.
                if (!id.isEmptyObject() && type != null) {
                    eventListener?.onMarkerClick?.invoke(options)
                    selectMarker(id!!, type)
                }
                true
            }
        }
    }

    /**
     * The callback runs on both finish and cancel, so a caller's follow-up still happens when
     * another camera move interrupts this one.
     */
    private fun animateCameraWithCallback(update: CameraUpdate, callback: (() -> Unit)?) {
        map?.animateCamera(update, object : TencentMap.CancelableCallback {
            override fun onFinish() { callback?.invoke() }
            override fun onCancel() { callback?.invoke() }
        })
    }

    // ===================== Marker相关 =====================
    fun selectMarker(markerId: String, markerType: MarkerType) {
        // Does nothing if the manager finds no marker or the tag is not a PeMarkerOptions. The
        // icon comes from the manager's createMarkerBitmap for the tag's data, not from the tag's
        // own bitmap.
        val marker = markerManager?.findMarkerByIdAndType(markerId, markerType)
        if (marker != null) {
            val markerTag = marker.tag
            if (markerTag is PeMarkerOptions) {
                val markerOption = tencentAdapterUtil.toMarkerOptions(markerTag)
                val addMarker = map?.addMarker(markerOption)
                val bitmap = markerManager?.createMarkerBitmap(markerTag.peData)
                addMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                // Same z-index as the POI marker and below the user marker's 10000.
                addMarker?.setZIndex(2999)
                markerManager?.replaceMainMarker(addMarker)
                markerManager?.replaceFakeMarker(marker)
                // The camera recentres on the marker but keeps the stored zoom, not the live
                // camera zoom.
                markerTag.position?.let { moveCameraTo(tencentAdapterUtil.toTencentLatLng(it), zoom, null) }
            }
        }
    }

    /**
     * Differs from selectMarker in three ways: it uses the tag's stored bitmap, runs a 500 ms
     * scale animation between 1 and 1.5, and moves the camera only when asked. It skips everything
     * when the map is unbound and addMarker returns null.
     */
    fun showMarkerWithAnimation(markerId: String, markerType: MarkerType, needMoveCamera: Boolean) {
        val marker = markerManager?.findMarkerByIdAndType(markerId, markerType)
        if (marker != null) {
            val markerTag = marker.tag
            if (markerTag is PeMarkerOptions) {
                val markerOption = tencentAdapterUtil.toMarkerOptions(markerTag)
                val addMarker = map?.addMarker(markerOption)
                if(addMarker != null)
                {
                    addMarker.setIcon(BitmapDescriptorFactory.fromBitmap(markerTag.markerBitmap))
                    addMarker.setZIndex(2999)

                    markerManager?.startScaleAnimation(addMarker, 500L, 1f, 1.5f, 1f, 1.5f)
                    markerManager?.replaceMainMarker(addMarker)
                    markerManager?.replaceFakeMarker(marker)
                    if(needMoveCamera)
                    {
                        markerTag.position?.let { moveCameraTo(tencentAdapterUtil.toTencentLatLng(it), zoom, null) }
                    }
                }
            }
        }
    }

    /**
     * Redraws only when the free or total count has changed. The new counts are written into the
     * found marker's shared tag data, but the new icon is set on the manager's current main
     * marker, not on the found marker.
     */
    fun updateMarker(markerId: String, markerType: MarkerType, newData: PeMarkerData) {
        val marker = markerManager?.findMarkerByIdAndType(markerId, markerType)
        if (marker != null) {
            val markerData = marker.tag
            if (markerData is PeMarkerOptions) {

                if ( markerData.peData?.freeCount != newData.freeCount ||
                    markerData.peData?.totalCount != newData.totalCount) {
                    markerData.peData?.freeCount = newData.freeCount
                    markerData.peData?.totalCount = newData.totalCount
                    val updatedBitmap = markerManager?.createMarkerBitmap(markerData.peData)
                    markerManager?.mainMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(updatedBitmap))
                }
            }
        }
    }

    /**
     * The user marker is created lazily at the first non-null location, centred on its anchor
     * (0.5, 0.5). A rotation is applied even when the location is null, but only once the marker
     * exists.
     */
    fun updateUserLocation(location: LatLng?, rotation: Float?) {
        location?.let {
            if (userMarker == null) {
                userMarker = createUserMarker(
                    PeLatLng(it.latitude, it.longitude),
                    0.5f,
                    0.5f,
                    R.drawable.niopower_marker_user_current,
                    10000f
                )
            } else {
                userMarker?.position = it
            }
        }
        rotation?.let {
            userMarker?.rotation = it
        }
    }

    /**
     * Anchored at 0.8 vertically, so the icon sits above the point. Updating makes the marker
     * visible again, since hidePoiMarker only hides it and never removes it.
     */
    fun updatePoiLocation(location: LatLng?) {
        location?.let {
            if (poiMarker == null) {
                poiMarker = createUserMarker(
                    PeLatLng(it.latitude, it.longitude),
                    0.5f,
                    0.8f,
                    R.drawable.icon_poi_32,
                    2999f
                )
            } else {
                poiMarker?.isVisible = true
                poiMarker?.position = it
            }
        }
    }

    fun hidePoiMarker() {
        poiMarker?.isVisible = false
    }

    /**
     * Despite the name, this also builds the POI marker. It loads a vector drawable through
     * PEContext and returns null while no map is bound.
     */
    fun createUserMarker(
        latLng: PeLatLng,
        anchorX: Float,
        anchorY: Float,
        id: Int,
        zIndex: Float
    ): Marker? {
        val drawable =
            PeMarkerBitmapUtil.loadVectorBitmap(id, PEContext.getContext())
        val options = PeMarkerOptions(
            position = latLng,
            markerBitmap = drawable,
            anchorU = anchorX,
            anchorV = anchorY,
            zIndex = zIndex
        )
        val markerOptions = tencentAdapterUtil.toMarkerOptions(options)
        return map?.addMarker(markerOptions)
    }

    /**
     * Same path as the non-merged branch of onMarkerClick. A merged marker passed in here is
     * selected like any other, with no cluster zoom.
     */
    override fun onMarkerClicked(marker: Marker?) {
        val options = marker?.tag as? PeMarkerOptions
        val id = options?.peData?.markerId
        val type = options?.peData?.markerType
        if (!id.isEmptyObject() && type != null) {
            eventListener?.onMarkerClick?.invoke(options)
            selectMarker(id!!, type)
        }
    }

    // ===================== 相机操作 =====================
    override fun moveCameraTo(
        destination: LatLng,
        targetZoom: Float,
        callback: (() -> Unit)?
    ) {
        // Stored before animating, so the settle that follows fires no zoom-in or zoom-out
        // callback.
        zoom = targetZoom
        val update = CameraUpdateFactory.newLatLngZoom(destination, targetZoom)
        animateCameraWithCallback(update, callback)
    }

    enum class RenderHomeMapAroundType {
        NORMAL, ZOOMIN, ZOOMOUT, MERGECLICK, MOVE
    }

    /**
     * Falls back to defaultLatLng when no map is bound, while cameraTarget returns null in that
     * case.
     */
    val targetLatLng: LatLng
        get() = map?.cameraPosition?.target ?: defaultLatLng

    val cameraTarget : LatLng?
        get() = map?.cameraPosition?.target

    val visibleBounds: LatLngBounds?
        get() = map?.projection?.visibleRegion?.latLngBounds

    val recallCircleCenter: LatLng?
        get() = markerManager?.recallCircle?.center

    val recallCircleRadius: Double?
        get() = markerManager?.recallCircle?.radius

    fun getCurrentZoom(): Float = map?.cameraPosition?.zoom?:defaultZoom

    override fun showCurrentUserLocation( location: LatLng?,rotation: Float?) {
        updateUserLocation(location,rotation)
    }

    // ===================== 召回圈 =====================
    fun addRecallCircle(
        centerLocation: LatLng?,
        radius: Int?,
        zoomIn: Boolean
    ) {
        // Needs a bound map, which the isEmptyObject check tests, plus both a centre and a radius;
        // otherwise no circle is drawn.
        if (centerLocation != null && radius != null && !map.isEmptyObject()) {
            val strokeWidth = ViewUtil.dp2px(1f)
            val circle = map!!.addCircle(
                CircleOptions()
                    .center(centerLocation)
                    .radius(radius.toDouble())
                    .fillColor(0x1400BFBF)
                    .strokeWidth(strokeWidth.toFloat())
                    .strokeColor(0xFFB3D6D6.toInt())
                    .visible(true)
            )
            markerManager?.removeCircle(circle)
            // When zoomIn is true, the circle is drawn and the camera stays where it is.
            if (!zoomIn) {
                zoomToCircle(circle)
            }
        }
    }

    /**
     * Fits the camera to the circle with 34 dp padding in the first two padding arguments and 0 in
     * the last two.
     */
    private fun zoomToCircle(circle: Circle) {
        val overlays = ArrayList<IOverlay>()
        overlays.add(circle)
        val circlePadding = ViewUtil.dp2px(34f)
        val position = map?.calculateZoomToSpanLevel(overlays, null, circlePadding, circlePadding, 0, 0)
        val update = CameraUpdateFactory.newCameraPosition(position)
        // Stores the fitted zoom before animating, for the same settle logic as moveCameraTo; a
        // null position falls back to defaultZoom.
        zoom = position?.zoom ?: defaultZoom
        animateCameraWithCallback(update, null)
    }

    fun withEventListener(eventListener: PowerHomeMapEvent?): PowerHomeMap {
        this.eventListener = eventListener
        return this
    }

    fun clearMarkers() {
        markerManager?.clearMarkers()
    }

    fun clearMergedMarkers() {
        markerManager?.clearMergedMarkers()
    }

    /**
     * Takes the map and its UI settings from the view, then registers listeners, so eventListener
     * must already be set.
     */
    fun bindMapView(mapView: TextureMapView, markerManager: MarkerManager): PowerHomeMap {
        this.map = mapView.map
        this.uiSettings = map?.uiSettings
        this.markerManager = markerManager
        setMapListeners()
        return this
    }

    fun clearMarkerCache() {
        markerManager?.clearMarkerMap()
    }

    // 根据聚合点数量和当前缩放级别计算点击后的目标缩放级别
    private fun getZoomForDistance(distance: Int, currentZoom: Float): Float {
        return when {
            distance > 5000 -> currentZoom + 1
            distance > 1000 -> currentZoom + 2
            distance > 100 -> currentZoom + (if (currentZoom < 7) 3 else 2)
            currentZoom < 7 -> currentZoom + 4
            currentZoom < 11 -> currentZoom + 3
            currentZoom < 16 -> currentZoom + 2
            else -> currentZoom + 1
        }
    }
    companion object {
        const val MAP_PADDING_DP = 34
        /**
         * Used as the starting zoom and as the fallback when the map or camera position is
         * missing.
         */
        val defaultZoom: Float = 14f
        val defaultLatLng: LatLng = LatLng(39.97729, 116.337)
    }
}
