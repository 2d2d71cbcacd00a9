/*
 * Keeps the map markers for charging resources in separate groups and finds them again by resource
 * id and type. Markers built elsewhere come in through the interface methods, and each group is
 * replaced by first removing the old group's markers from the map. markerMap indexes markers under
 * "markerId_title" keys filled by bindMarkerData and putReadyMarkers. Lookups read each Marker's
 * tag as PeMarkerOptions and fall back on markerMap. The home, main, fake and current-user markers
 * are held one at a time, and the fake marker is hidden while the main marker shows the same id.
 */
package com.nio.pe.niopower.chargingmap.pemap.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.SystemClock
import cn.com.evsano.map.R
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.MarkerType
import com.nio.pe.lib.map.api.marker.business.PeMarkerData
import com.nio.pe.lib.map.api.marker.business.PeMarkerUIView
import com.nio.pe.lib.map.api.marker.business.WidowMarkerType
import com.nio.pe.niopower.chargingmap.pemap.base.MarkerManagerInterFace
import com.tencent.tencentmap.mapsdk.maps.model.BaseAnimation
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.Circle
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.ScaleAnimation
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/**
 * context is used only to get the PeMarkerUIView instance that draws marker bitmaps.
 */
class MarkerManager(var context: Context) : MarkerManagerInterFace {
    var primaryMarkers: MutableList<Marker> = mutableListOf() // 这个用于管理那些组合了UI的Marker
    var secondaryMarkers: MutableList<Marker> = mutableListOf() // 这里主要用于store数据
    var extraMarkers: MutableList<Marker> = mutableListOf() // 这里主要用于clear即将移除的数据
    var overlayMarkers: MutableList<Marker> = mutableListOf() // 用于覆盖物
    /**
     * Stored by setZoomLevel; nothing else in this class reads it.
     */
    var zoom: Float = 1F
    //定位Marker
    var homeMarker: Marker? = null
    //当前用户定位Marker
    var currentUserMarker: Marker? = null
    // 充电站（有桩，无桩），可可达等点击的marker
    var mainMarker: Marker? = null
    // 只在无桩状态显示
    var fakeMarker: Marker? = null
    var recallCircle: Circle? = null

    /**
     * Scanned by findPeMarker and findHomeMarker. hideMarkers replaces its contents and
     * deselectMarker empties it, each after removing the old markers from the map.
     */
    var allMarkers: CopyOnWriteArrayList<Marker> =CopyOnWriteArrayList()

    /**
     * 搜索到后添加的Marker数据集合，包括有桩无桩等
     */
    var markerMap: ConcurrentHashMap<String, Marker> = ConcurrentHashMap()
    /**
     * Filled by putReadyMarkers and mergeMarkers and emptied by clearMergedMarkers, which locks on
     * this set while it removes the markers.
     */
    var mergedMarkers: HashSet<Marker> = HashSet()

    companion object {
        // Drawable for the current-user marker, shared by both options builders below.
        private val USER_CURRENT_ICON = R.drawable.pe_marker_user_current

        fun userCurrentIcon(): Int {
            return USER_CURRENT_ICON
        }
    }


    /**
     * The scan does not stop at a hit, so if several markers match the id and type, the last one
     * in allMarkers wins.
     */
    fun findPeMarker(peaceSelectedResourceId: String?, type: MarkerType): Marker? {
        var mainMarker: Marker? = null
        var startSearchTimestamp = SystemClock.elapsedRealtime()
        for (marker in allMarkers){
            val tag = marker.tag
            if (tag is PeMarkerOptions) {
                val peMarkerOptions = tag
                if (peMarkerOptions.peData?.markerId == peaceSelectedResourceId&&peMarkerOptions.peData?.markerType==type) {
                    mainMarker=marker
                }
            }
        }

        Timber.d("查找耗时:${SystemClock.elapsedRealtime()-startSearchTimestamp}")
        // When the scan finds nothing, the marker is looked up in markerMap under the id plus
        // markerTypeName(type), e.g. id "123" with POWERSWAP gives "123_PowerSwap".
        if (!mainMarker.isEmptyObject()){
            return mainMarker
        }else{
            val title = markerTypeName(type)

            Timber.tag("getHomePeMarker").d("getHomePeMarker:$peaceSelectedResourceId" + "_" + title)
            if (!(markerMap[peaceSelectedResourceId + "_" + title]).isEmptyObject()) {
                return markerMap[peaceSelectedResourceId + "_" + title]
            }


            // Reached only when neither the scan nor markerMap produced a marker, so this returns
            // the scan's result unchanged.
            return mainMarker
        }


    }

    fun getAllMarkerList(): List<Marker> {
        return allMarkers
    }

    /**
     * resourceType must be the same title string used as the key suffix in bindMarkerData.
     */
    fun getCachedMarker(resourceId: String, resourceType: String): Marker? {
        if (!(markerMap[resourceId + "_" + resourceType]).isEmptyObject()) {
             return markerMap[resourceId + "_" + resourceType]
        }
        return null
    }

    /**
     * Matches on id alone. Secondary markers are scanned after primary ones, so a secondary match
     * replaces a primary one, and within each list the last match wins.
     */
    fun findMarkerById(resourceId: String): Marker? {
        var mainMarker: Marker? = null
        for (marker in primaryMarkers){
            val tag = marker.tag
            if (tag is PeMarkerOptions) {
                val peMarkerOptions = tag
                if (peMarkerOptions.peData?.markerId == resourceId) {
                    mainMarker=marker
                }
            }
        }
        for (marker in secondaryMarkers){
            val tag = marker.tag
            if (tag is PeMarkerOptions) {
                val peMarkerOptions = tag
                if (peMarkerOptions.peData?.markerId == resourceId) {
                    mainMarker=marker
                }
            }
        }
        return mainMarker
    }

    /**
     * Same search as findMarkerById, but the markerType must also be equal.
     */
    fun findMarkerByIdAndType(resourceId: String,type: MarkerType): Marker? {
        var mainMarker: Marker? = null
        for (marker in primaryMarkers){
            val tag = marker.tag
            if (tag is PeMarkerOptions) {
                val peMarkerOptions = tag
                if (peMarkerOptions.peData?.markerId == resourceId&&peMarkerOptions.peData?.markerType==type) {
                    mainMarker=marker
                }
            }
        }
        for (marker in secondaryMarkers){
            val tag = marker.tag
            if (tag is PeMarkerOptions) {
                val peMarkerOptions = tag
                if (peMarkerOptions.peData?.markerId == resourceId&&peMarkerOptions.peData?.markerType==type) {
                    mainMarker=marker
                }
            }
        }
        return mainMarker
    }



    /**
     * Matches on id and widowMarkerType; as in the other scans, a secondary match overrides a
     * primary one.
     */
    fun findWidowMarker(resourceId: String,type: WidowMarkerType): Marker? {
        var mainMarker: Marker? = null
        for (marker in primaryMarkers){
            val tag = marker.tag as PeMarkerOptions
            if (tag.peData?.markerId == resourceId) {
                if (type==tag.peData?.widowMarkerType){
                    mainMarker=marker
                }
            }
        }
        for (marker in secondaryMarkers){
            val tag = marker.tag as PeMarkerOptions
            if (tag.peData?.markerId == resourceId) {
                if (type==tag.peData?.widowMarkerType){
                    mainMarker=marker
                }
            }
        }
        return mainMarker
    }

    // 与resourceId拼接成markerMap的key
    fun markerTypeName(type: MarkerType): String {
        // Every charge-station kind, including MERGED, shares the "ChargeStation" suffix, so two
        // of these markers with the same id map to the same markerMap key and the later one
        // overwrites the earlier.
        return when (type) {
            MarkerType.FAKE -> "FakePowerSwap"
            MarkerType.POWERSWAP -> "PowerSwap"
            MarkerType.MERGED,
            MarkerType.DRIFTCHARGERTYPE,
            MarkerType.NIOCHARGE,
            MarkerType.DISRESOURCEACTIVITYTYPE,
            MarkerType.NIOPRIVATE,
            MarkerType.NOTCANDITAIONTYPE,
            MarkerType.REDACTIVITYTYPE,
            MarkerType.OTHERCHARGE,
            MarkerType.TSLARCHARGE -> "ChargeStation"
            MarkerType.ONLINETYPE -> "online"
        }
    }


    fun setZoomLevel(zoom: Float) {
        this.zoom = zoom
    }

    /**
     * Removes both the secondary and primary markers from the map before the new list becomes the
     * primary group, so secondary markers do not survive this call.
     */
    override fun addMarkers(markers: List<Marker>) {
        clearMarkers()
        primaryMarkers.addAll(markers)
    }

    override fun clearMarkers() {
        for (marker in secondaryMarkers){
            marker.remove()
        }
        secondaryMarkers.clear()

        for (marker in primaryMarkers){
            marker.remove()
        }
        primaryMarkers.clear()
    }


    /**
     * The key is markerId plus "_" plus title. An existing entry under that key is overwritten
     * without being removed from the map.
     */
    override fun bindMarkerData(data: PeMarkerData, marker: Marker) {
        Timber.tag("addAroundMakers").d("添加marker: ${data.markerId?:""}" + "_" + data.title)
        markerMap[data.markerId + "_" + data.title] = marker
    }



    /**
     * Hides the main marker and shows the fake one again; neither is removed or cleared.
     */
    override fun clearAll() {
        mainMarker?.setVisible(false)
        fakeMarker?.setVisible(true)


    }

    /**
     * The circle passed in is kept and becomes the one that selectMarker hides; only the
     * previously kept circle is removed.
     */
    override fun removeCircle(recallCircle: Circle) {
        this.recallCircle?.remove()
        this.recallCircle = recallCircle

    }

    override fun clearCircles() {
        for (marker in overlayMarkers){
            marker.remove()
        }
        overlayMarkers.clear()
    }

    /**
     * Replaces the overlay group: the old overlay markers are removed from the map first.
     */
    override fun showMarkers(markers: List<Marker>) {
        clearCircles()
        this.overlayMarkers.addAll(markers)
    }

    /**
     * Removes every marker in allMarkers from the map and then makes the given list the new
     * contents.
     */
    override fun hideMarkers(markers: List<Marker>) {
        for (marker in allMarkers){
            marker.remove()
        }

        allMarkers.clear()

        allMarkers.addAll(markers)
    }

    /**
     * Removes the previous extra markers from the map, then keeps the given ones until the next
     * clearExtraMarkers.
     */
    override fun removeMarkers(markers: List<Marker>) {
        clearExtraMarkers()
        extraMarkers.addAll(markers)
    }

    /**
     * Anchored near the bottom centre (0.8 down) at zIndex 9, unlike createCurrentMarkerOptions,
     * which centres the icon at zIndex 100.
     */
    override fun createMarkerOptions(latLng: LatLng): MarkerOptions {
        return MarkerOptions(latLng)
            .icon(BitmapDescriptorFactory.fromResource(USER_CURRENT_ICON))
            .zIndex(9f)
            .anchor(0.5f, 0.8f)
    }

    override fun selectMarker() {
        recallCircle?.setVisible(false)
    }

    override fun deselectMarker() {
       for (marker in allMarkers){
           marker.remove()
       }

        allMarkers.clear()
    }

    /**
     * Removes all keyed and merged markers from the map, so lookups through markerMap miss until
     * bindMarkerData or putReadyMarkers add new entries.
     */
    override fun refreshMarkers() {
        this.clearMarkerMap()
        this.clearMergedMarkers()
    }

    /**
     * Hides the home marker and shows the fake one, then hides it again if the main marker is
     * showing the same id.
     */
    override fun destroyMarkers() {
        homeMarker?.setVisible(false)
        fakeMarker?.setVisible(true)
        hideDuplicateFakeMarker()
    }

    /**
     * Entries replace any with equal keys in markerMap; the old markers under those keys are not
     * removed from the map.
     */
    fun putReadyMarkers(readyMarkerMap: HashMap<String, Marker>, readyMergeMarkerMap: HashSet<Marker>) {
        markerMap.putAll(readyMarkerMap)
        mergedMarkers.addAll(readyMergeMarkerMap)
    }

    fun replaceCurrentUserMarker(currentUserMarker: Marker) {
        this.currentUserMarker?.remove()
        this.currentUserMarker = currentUserMarker
    }

    /**
     * The previous fake marker is made visible again and the new one starts hidden.
     * replaceFakeMarkerCopy below does the same steps.
     */
    fun replaceFakeMarker(marker: Marker) {
        this.fakeMarker?.setVisible(true)
        marker.setVisible(false)
        this.fakeMarker=marker
    }

    fun replaceFakeMarkerCopy(marker: Marker) {
        this.fakeMarker?.setVisible(true)
        marker.setVisible(false)
        this.fakeMarker=marker
    }

    fun mergeMarkers(readyMergeMarkerMap: HashSet<Marker>) {
        clearMergedMarkers()
        this.mergedMarkers.addAll(readyMergeMarkerMap)
    }

    fun addSecondaryMarkers(markers: List<Marker>) {
        clearSecondaryMarkers()

        this.secondaryMarkers.addAll(markers)
    }




    /**
     * Width and height are both multiplied by scaleFactor, e.g. a 100×50 bitmap with 1.2 becomes
     * 120×60. Filtering is off.
     */
    fun scaleBitmap(bitmap: Bitmap, scaleFactor: Float): Bitmap {
        val matrix = Matrix()
        matrix.postScale(scaleFactor, scaleFactor)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }

    /**
     * A null argument is ignored and keeps the current main marker; otherwise the old one is
     * removed from the map before being replaced.
     */
    fun replaceMainMarker(changeIconMarker: Marker?) {
        if (changeIconMarker != null) {
            mainMarker?.remove()
            this.mainMarker = changeIconMarker
        }
    }

    fun hideDuplicateFakeMarker() {
        // All conditions must hold: both markers present, both tagged with PeMarkerOptions, the
        // same markerId and both visible. Only then is the fake marker hidden.
        if (!fakeMarker.isEmptyObject()
            && !mainMarker.isEmptyObject()
            && fakeMarker!!.tag is PeMarkerOptions
            && mainMarker!!.tag is PeMarkerOptions
            && (fakeMarker!!.tag as PeMarkerOptions)
                .peData?.markerId ==
            (mainMarker!!.tag as PeMarkerOptions).peData?.markerId &&
            fakeMarker?.isVisible == true && mainMarker?.isVisible == true
        ) {
            fakeMarker?.isVisible = false
        }
    }

    /**
     * As with replaceMainMarker, null keeps the current home marker and a new one removes the old
     * from the map.
     */
    fun replaceHomeMarker(homeMarker: Marker?) {
        if (homeMarker != null) {
            this.homeMarker?.remove()
            this.homeMarker = homeMarker
        }
    }

    fun clearMergedMarkers() {
        synchronized(mergedMarkers){
            for (mergedMarker in mergedMarkers){
                mergedMarker.remove()
            }
            mergedMarkers.clear()
        }
    }

    fun clearExtraMarkers() {
        for (marker in extraMarkers){
            marker.remove()
        }
        extraMarkers.clear()
    }

    fun clearSecondaryMarkers() {
        for (marker in secondaryMarkers){
            marker.remove()
        }
        secondaryMarkers.clear()
    }

    /**
     * Locks on the map object itself while removing each marker and emptying the map.
     */
    fun clearMarkerMap() {
        synchronized(markerMap){
            for ((_, value) in markerMap){
                value.remove()
            }
            markerMap.clear()
        }

    }
    /**
     * Centred on the position at zIndex 100, above the markers built by createMarkerOptions at
     * zIndex 9.
     */
    fun createCurrentMarkerOptions(latLng: LatLng): MarkerOptions {
        val markerOptions: MarkerOptions =
            MarkerOptions(latLng).icon(BitmapDescriptorFactory.fromResource(USER_CURRENT_ICON))
        markerOptions.anchor(0.5f, 0.5f)
        markerOptions.zIndex(100f)
        return markerOptions
    }

    /**
     * 绘制marker的bitmap
     */
    fun createMarkerBitmap(markerData: PeMarkerData?): Bitmap? {
        // Null data gives null without touching PeMarkerUIView.
        return if (markerData != null) PeMarkerUIView.getInstance(context).createMarkerBitmap(markerData) else null
    }






    /**
     * Unlike findPeMarker, the fallback compares resourceType with the marker's title, not with
     * markerTypeName, and returns the first match.
     */
    fun findHomeMarker(resourceId: String, resourceType: String): Marker? {
        Timber.tag("getHomeMarker").d("getHomeMarker:$resourceId" + "_" + resourceType)
        if (!(markerMap[resourceId + "_" + resourceType]).isEmptyObject()) {
            return markerMap[resourceId + "_" + resourceType]
        } else {
            for (marker in allMarkers){
                val tag = marker.tag
                if (tag is PeMarkerOptions) {
                    val peMarkerOptions = tag
                    if (peMarkerOptions.peData?.markerId == resourceId && peMarkerOptions.peData?.title == resourceType) {
                        return marker;
                    }
                }
            }
            return null
        }
    }

    /**
     * The values go to ScaleAnimation in the order x, fromX, y, fromY. The animation is set on the
     * marker, replacing any earlier one, and started at once.
     */
    fun startScaleAnimation(marker: Marker, duration: Long, x: Float, fromX: Float, y: Float, fromY: Float) {
        val scaleAnimation: BaseAnimation = ScaleAnimation(x,fromX,y , fromY)
        scaleAnimation.setDuration(duration)
        marker.setAnimation(scaleAnimation)
        marker.startAnimation()
    }


    /**
     * 选中态 marker 的 bitmap：普通 bitmap 放大 1.2 倍
     */
    fun getSelectedBitmap(markerData: PeMarkerData?): Bitmap? {
        // Null data or a null bitmap from createMarkerBitmap gives null; otherwise the bitmap is
        // enlarged by 1.2 through scaleBitmap.
        return createMarkerBitmap(markerData)?.let { scaleBitmap(it, 1.2f) }
    }
}
