/*
 * Wraps a Tencent map view for route planning: it turns marker descriptions into SDK markers,
 * registers them with a MarkerManager, forwards map and marker taps to a RouteMapEvent, and
 * animates the camera. createRoutePlanMap stores the view, its map, its UI settings and the
 * manager. Every later call reaches the map through these nullable fields, so before setup they do
 * nothing and the marker methods return empty lists. Markers are built through tencentAdapterUtil,
 * which keeps the PeMarkerOptions on the marker tag; the click listener and the three refresh
 * methods read that tag back. Camera moves end in animateCamera, with one callback run on both
 * cancel and finish.
 */
package com.nio.pe.niopower.chargingmap.pemap.routemap

import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.MarkerType
import com.nio.pe.lib.map.api.marker.business.PeMarkerData
import com.nio.pe.lib.map.api.marker.business.PeMarkerDataTransformPeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.WidowMarkerType
import com.nio.pe.lib.map.tencent.tencentAdapter.tencentAdapterUtil
import com.nio.pe.niopower.chargingmap.pemap.base.RouteMapEvent
import com.nio.pe.niopower.chargingmap.pemap.base.RoutePlanInterFace
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomePowerHomeMapHelper
import com.nio.pe.niopower.chargingmap.pemap.marker.MarkerManager
import com.nio.pe.niopower.coremodel.route.RoutePlanningData
import com.nio.pe.niopower.niopowerlibrary.base.BaseController
import com.nio.pe.niopower.qos.TouchQos
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TextureMapView
import com.tencent.tencentmap.mapsdk.maps.UiSettings
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions

/**
 * createRoutePlanMap, getRoutePlanMap and bindRouteMapEvent each return this, so setup can be
 * chained, for example createRoutePlanMap(view, manager).getRoutePlanMap().
 */
class RoutePlanMap : RoutePlanInterFace {

    /**
     * mapView, tencentMap, uiSettings and markerManager stay null until createRoutePlanMap runs.
     * Because every use goes through ?., calls made before then are silent no-ops.
     */
    var mapView: TextureMapView? = null

    var tencentMap: TencentMap? = null

    var uiSettings: UiSettings? = null

    var markerManager: MarkerManager? = null

    /**
     * Read once in bindMapListeners to decide whether any listener is registered, and read again
     * inside each callback, so replacing it later changes who receives events.
     */
    var routeMapEvent: RouteMapEvent? = null

    override fun createRoutePlanMap(mapView: TextureMapView, markerManager: MarkerManager): RoutePlanMap {
        this.mapView = mapView
        this.tencentMap = mapView.map
        this.uiSettings = this.tencentMap?.uiSettings
        this.markerManager = markerManager
        // Listeners are registered only if routeMapEvent is already set at this point. Taps are
        // therefore forwarded only when bindRouteMapEvent ran before createRoutePlanMap, or when
        // bindMapListeners is called again after binding.
        bindMapListeners()
        return this
    }

    override fun getRoutePlanMap(): RoutePlanMap {
        // With this flag set, tapping the map hides any open info window. The remaining lines keep
        // the scale bar, shrink the logo to 70% and remove the compass, rotation gestures, the
        // location button and the zoom buttons.
        this.tencentMap?.setOnTapMapViewInfoWindowHidden(true)
        this.uiSettings?.setScaleViewEnabled(true)
        this.uiSettings?.setLogoScale(0.7f)
        this.uiSettings?.isCompassEnabled = false
        this.uiSettings?.isRotateGesturesEnabled = false
        this.uiSettings?.isMyLocationButtonEnabled = false
        this.uiSettings?.setZoomControlsEnabled(false)
        return this
    }

    override fun bindRouteMapEvent(routeMapEvent: RouteMapEvent?): RoutePlanMap {
        this.routeMapEvent = routeMapEvent
        return this
    }

    override fun addMarkerOptions(list: List<PeMarkerOptions>): List<Marker>? {
        val markersRef = arrayListOf<Marker>()
        // Entries for which the adapter yields no options, or the map returns no marker, are
        // skipped. The returned list can therefore be shorter than the input, and it is empty when
        // tencentMap is null.
        list.forEach { peOptions ->
            val options = tencentAdapterUtil?.toMarkerOptionsWithTag(peOptions)
            options?.let { markerOptions ->
                this.tencentMap?.let {
                    val marker = it.addMarker(markerOptions)
                    marker?.let { addedMarker ->
                        markersRef.add(addedMarker)
                    }
                }
            }
        }
        markerManager?.removeMarkers(markersRef)
        return markersRef
    }

    fun bindMapListeners() {
        routeMapEvent?.let {
            // onClear fires once the map reports it has finished loading.
            tencentMap?.setOnMapLoadedCallback { routeMapEvent?.onClear?.invoke() }

            tencentMap?.setOnMarkerClickListener(object : TencentMap.OnMarkerClickListener {
                override fun onMarkerClick(marker: Marker): Boolean {
                    // Markers whose tag is not a PeMarkerOptions get no callback at all, but still
                    // return false below.
                    if (marker.tag is PeMarkerOptions) {
                        val tag = marker.tag as PeMarkerOptions
                        // A null peData or markerType matches none of the listed types and so
                        // falls into the else branch.
                        when (tag.peData?.markerType) {
                            // 先不管底部卡片，点击任何marker 全部返回对象，由此回调
                            MarkerType.REDACTIVITYTYPE,
                            MarkerType.DISRESOURCEACTIVITYTYPE,
                            MarkerType.TSLARCHARGE,
                            MarkerType.NIOCHARGE,
                            MarkerType.MERGED,
                            MarkerType.OTHERCHARGE,
                            MarkerType.NIOPRIVATE,
                            MarkerType.FAKE,
                            MarkerType.NOTCANDITAIONTYPE -> {
                                routeMapEvent?.onMarkerOptions?.invoke(tag)
                            }
                            else -> {
                                // Only route service-area markers open their own info window. For
                                // example, a tag with a null markerType and a ServiceArea
                                // dataModel shows the window, while any other dataModel goes to
                                // onMarkerOptions.
                                if (tag.dataModel is RoutePlanningData.RoutePlan.ServiceArea) {
                                    marker.showInfoWindow()
                                } else {
                                    routeMapEvent?.onMarkerOptions?.invoke(tag)
                                }
                            }
                        }
                    }
                    // Returning false leaves the tap unconsumed, so the SDK's default marker-click
                    // handling still runs after the callback.
                    return false
                }
            })

            tencentMap?.setOnMapClickListener(object : TencentMap.OnMapClickListener {
                override fun onMapClick(latLng: LatLng?) {
                    // The SDK may pass a null position, and it is forwarded unchanged.
                    routeMapEvent?.onLatLng?.invoke(latLng)
                }
            })

            tencentMap?.setOnInfoWindowClickListener(object : TencentMap.OnInfoWindowClickListener {
                override fun onInfoWindowClick(marker: Marker) {
                    routeMapEvent?.onMarker?.invoke(marker)
                }

                override fun onInfoWindowClickLocation(x: Int, y: Int, width: Int, height: Int) {}
            })
        }
    }

    fun setMapInfoWindowAdapter(adapter: TencentMap.InfoWindowAdapter) {
        this.tencentMap?.setInfoWindowAdapter(adapter)
    }

    override fun addMarkersFromData(list: List<PeMarkerData>): List<Marker>? {
        val markersRef = arrayListOf<Marker>()
        list.forEach { peData ->
            val options = PeMarkerDataTransformPeMarkerOptions.createIconOptions(peData, BaseController.getAppContext())
            options?.let {
                val options = tencentAdapterUtil.toMarkerOptionsWithTag(it)
                this.tencentMap?.let {
                    val marker = it.addMarker(options)
                    marker?.let { addedMarker ->
                        markersRef.add(addedMarker)
                    }
                }
            }
        }
        // These markers join the manager's main set. updateMarkersFromData is identical except
        // that it registers them as secondary markers instead.
        markerManager?.addMarkers(markersRef)
        return markersRef
    }

    override fun updateMarkersFromData(list: List<PeMarkerData>): List<Marker>? {
        val markersRef = arrayListOf<Marker>()
        list.forEach { peData ->
            val options = PeMarkerDataTransformPeMarkerOptions.createIconOptions(peData, BaseController.getAppContext())
            options?.let {
                val options = tencentAdapterUtil.toMarkerOptionsWithTag(it)
                this.tencentMap?.let {
                    val marker = it.addMarker(options)
                    marker?.let { addedMarker ->
                        markersRef.add(addedMarker)
                    }
                }
            }
        }
        // zoomToFitMarkers reads this secondary set back alongside the main list.
        markerManager?.addSecondaryMarkers(markersRef)
        return markersRef
    }

    override fun addMarkersInBounds(
        list: List<PeMarkerOptions>,
        xPixel: Int,
        yPixel: Int
    ): List<Marker>? {
        val markersRef = arrayListOf<Marker>()
        list.forEach {
            val options = tencentAdapterUtil.toMarkerOptionsWithTag(it)
            // The same pixel offset is applied to the info window of every marker in this batch.
            options?.infoWindowOffset(xPixel, yPixel)

            this.tencentMap?.let { map ->
                val marker = map.addMarker(options)
                marker?.let { addedMarker ->
                    markersRef.add(addedMarker)
                }
            }
        }
        // The batch is passed to the manager's showMarkers rather than addMarkers.
        markerManager?.showMarkers(markersRef)
        return markersRef
    }

    /**
     *  startLatLng、endLatLng 指定区域
     *  paddingLeft 等 区域留白
     * */
    fun moveLatLngBoundsRectCamera(
        startLatLng: LatLng,
        endLatLng: LatLng,
        paddingLeft: Int = 0,
        paddingTop: Int = 0,
        paddingRight: Int = 0,
        paddingBottom: Int = 0
    ) {
        // The two corners are wrapped in a bounds box. Each padding value reserves that many
        // pixels at its edge, and the fit then animates over a fixed 500 ms.
        val latLngBounds = LatLngBounds(startLatLng, endLatLng)
        val cameraUpdateNewLatLngBounds =
            CameraUpdateFactory.newLatLngBoundsRect(
                latLngBounds,
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom
            )
        moveCamera(cameraUpdateNewLatLngBounds, 500, null)
    }

    fun moveCameraCenteAndLatLngBounds(
        centerLocation: LatLng,
        latLngs: List<LatLng>,
        duration: Long = 500,
        cancelFinish: (() -> Unit)?
    ) {
        // 空实现
    }

    /**
     * 重置地图
     * */
    public override fun clear() {
        markerManager?.clearCircles()
    }

    fun recycleMarkers() {
        markerManager?.destroyMarkers()
    }

    fun refreshMarkerById(id: String) {
        // Does nothing when no marker has this id. Otherwise it rebuilds a marker from the old
        // one's tagged options and redraws its icon from peData. The new marker becomes the main
        // marker, the old one is passed to replaceFakeMarker, and the camera pans to the stored
        // position at the current zoom.
        markerManager?.findMarkerById(id)?.let { marker ->
            try {
                (marker.tag as? PeMarkerOptions)?.let {
                    val toMarkerOptionsWithTag = tencentAdapterUtil.toMarkerOptionsWithTag(it)
                    val addMarker = tencentMap?.addMarker(toMarkerOptionsWithTag)
                    val createMarkerBitmapFromPeData =
                        markerManager?.createMarkerBitmap(it.peData)
                    addMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmapFromPeData))
                    // The raised z-index draws the refreshed marker above others that use a lower
                    // value.
                    addMarker?.zIndex = 2999
                    markerManager?.replaceMainMarker(addMarker)
                    markerManager?.replaceFakeMarker(marker)
                    it.position?.let { latLng ->
                        moveLatLngCamera(tencentAdapterUtil.toTencentLatLng(latLng), null, null)
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown during the rebuild is reported under this key instead of
                // propagating, so the refresh can stop partway through.
                TouchQos.reportThrowable("cat253", e)
            }
        }
    }

    fun refreshWidowMarker(id: String, type: WidowMarkerType) {
        // Follows the same steps as refreshMarkerById, but the marker is looked up by id and
        // WidowMarkerType, and failures are reported under a separate key.
        markerManager?.findWidowMarker(id, type)?.let { marker ->
            try {
                (marker.tag as? PeMarkerOptions)?.let {
                    val toMarkerOptionsWithTag = tencentAdapterUtil.toMarkerOptionsWithTag(it)
                    val addMarker = tencentMap?.addMarker(toMarkerOptionsWithTag)
                    val createMarkerBitmapFromPeData =
                        markerManager?.createMarkerBitmap(it.peData)
                    addMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmapFromPeData))
                    addMarker?.zIndex = 2999
                    markerManager?.replaceMainMarker(addMarker)
                    markerManager?.replaceFakeMarker(marker)
                    it.position?.let { latLng ->
                        moveLatLngCamera(tencentAdapterUtil.toTencentLatLng(latLng), null, null)
                    }
                }
            } catch (e: Exception) {
                TouchQos.reportThrowable("cat254", e)
            }
        }
    }

    override fun setMarkerType(id: String, type: MarkerType) {
        // Follows the same steps again, with the marker looked up by id and MarkerType.
        markerManager?.findMarkerByIdAndType(id, type)?.let { marker ->
            try {
                (marker.tag as? PeMarkerOptions)?.let {
                    val toMarkerOptionsWithTag = tencentAdapterUtil.toMarkerOptionsWithTag(it)
                    val addMarker = tencentMap?.addMarker(toMarkerOptionsWithTag)
                    val createMarkerBitmapFromPeData =
                        markerManager?.createMarkerBitmap(it.peData)
                    addMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmapFromPeData))
                    addMarker?.zIndex = 2999
                    markerManager?.replaceMainMarker(addMarker)
                    markerManager?.replaceFakeMarker(marker)
                    it.position?.let { latLng ->
                        moveLatLngCamera(tencentAdapterUtil.toTencentLatLng(latLng), null, null)
                    }
                }
            } catch (e: Exception) {
                TouchQos.reportThrowable("cat255", e)
            }
        }
    }

    /**
     * 在某一个点上添加一个mark
     * */
    fun addMarkerAt(latLng: LatLng) {
        val options = markerManager?.createMarkerOptions(latLng)
        val addMarker = this.tencentMap?.addMarker(options)
        addMarker?.let {
            markerManager?.removeMarkers(listOf(addMarker))
        }
    }

    fun moveLatLngCamera(
        latLng: LatLng,
        zoom: Float?,
        cancelFinish: (() -> Unit)? = null
    ) {
        // A null zoom keeps the current zoom and only recenters the map. For example, a zoom of
        // 15f both recenters and sets the zoom level to 15.
        var headingCameraUpdate: CameraUpdate =
            CameraUpdateFactory.newLatLng(latLng)
        zoom?.let {
            headingCameraUpdate = CameraUpdateFactory.newLatLngZoom(
                latLng, zoom
            )
        }
        // Duration comes from PowerHomePowerHomeMapHelper.ANIMATION_DURATION, not the 500 ms
        // default used by moveCamera.
        this.tencentMap?.animateCamera(
            headingCameraUpdate,
            PowerHomePowerHomeMapHelper.ANIMATION_DURATION,
            object : TencentMap.CancelableCallback {
                // Both outcomes invoke the same callback, so the caller cannot tell a cancelled
                // animation from a completed one.
                override fun onCancel() {
                    cancelFinish?.invoke()
                }

                override fun onFinish() {
                    cancelFinish?.invoke()
                }
            })
    }

    fun zoomToFitMarkers() {
        val allMarkers = arrayListOf<Marker>()
        // The main and secondary markers are combined, and the SDK computes a camera position
        // spanning all of them with zero padding on every side.
        markerManager?.getAllMarkerList()?.let {
            allMarkers.addAll(it)
        }
        markerManager?.secondaryMarkers?.let {
            allMarkers.addAll(it)
        }
        val cameraZoom =
            tencentMap?.calculateZoomToSpanLevel(allMarkers, null, 0, 0, 0, 0)
        val cameraUpdateNewCameraPosition = CameraUpdateFactory.newCameraPosition(cameraZoom)
        moveCamera(cameraUpdateNewCameraPosition, 500, null)
    }

    public override fun addPolyline(polylineOptions: PolylineOptions): Polyline? {
        return this.tencentMap?.addPolyline(polylineOptions)
    }

    // 位移动画，移动到中心点，可指定缩放级别
    fun moveCameraCenterLocationAndLevel(
        centerLocation: LatLng,
        zoom: Float?,
        duration: Long = 500,
        cancelFinish: (() -> Unit)?
    ) {
        // With zoom null only the center changes. For example, zoom = 12f moves to centerLocation
        // at level 12 over duration milliseconds.
        var cameraUpdateFactory: CameraUpdate = CameraUpdateFactory.newLatLng(centerLocation)
        zoom?.let {
            cameraUpdateFactory = CameraUpdateFactory.newLatLngZoom(centerLocation, it)
        }
        moveCamera(cameraUpdateFactory, duration, cancelFinish)
    }

    // 位移动画
    fun moveCamera(
        cameraUpdate: CameraUpdate,
        duration: Long = 500,
        cancelFinish: (() -> Unit)?
    ) {
        // Every camera helper except moveLatLngCamera ends here. cancelFinish runs whether the
        // animation finishes or is interrupted.
        this.tencentMap?.animateCamera(
            cameraUpdate,
            duration,
            object : TencentMap.CancelableCallback {
                override fun onCancel() {
                    cancelFinish?.invoke()
                }

                override fun onFinish() {
                    cancelFinish?.invoke()
                }
            })
    }

    /**
     * Both camera getters return null until createRoutePlanMap has supplied a map.
     */
    fun getCameraZoom() = this.tencentMap?.cameraPosition?.zoom

    fun getCameraCenter() = this.tencentMap?.cameraPosition?.target

}
