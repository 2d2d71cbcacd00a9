/*
 * Connects a Tencent map to a MarkerManager. It places markers built from PeMarkerData, reacts to
 * marker taps, and reports scrolls and finished camera moves to a NioPowerMapCallback. The
 * classification helpers turn a RecallInfo.Power and a ResourceType into marker and window types,
 * which buildMarkerData packs into a PeMarkerData with position and counts. Each placed marker's
 * tag holds its PeMarkerOptions. refreshMarker and updateMarker read that tag to add a highlighted
 * copy at z-index 2999 and hand both markers back to the MarkerManager. The listeners are attached
 * in init to the map given at construction, so assigning map later changes where markers are added
 * but not where taps are heard.
 */
package cn.com.evsano.chargingmap.ui

import android.content.Context
import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.AttachedType
import com.nio.pe.lib.map.api.marker.business.ChannelType
import com.nio.pe.lib.map.api.marker.business.MarkerType
import com.nio.pe.lib.map.api.marker.business.PeMarkerData
import com.nio.pe.lib.map.api.marker.business.PeMarkerDataTransformPeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.WidowMarkerType
import com.nio.pe.lib.map.tencent.tencentAdapter.tencentAdapterUtil
import com.nio.pe.niopower.chargingmap.home.view.viewdata.toMarkerData
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomePowerHomeMapHelper
import com.nio.pe.niopower.chargingmap.pemap.marker.MarkerManager
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener
import java.util.Locale

open class MarkerHelper(val context: Context, var map: TencentMap, val callback: NioPowerMapCallback) {

    var markerManager = MarkerManager(context)

    init {
        // A merged marker clears every marker and zooms to its position at level 13. Any other
        // marker is reported and highlighted, but only when its tag is a PeMarkerOptions with a
        // non-empty id and subtitle. A tag of another type leaves markData null, so the tap does
        // nothing. Returning true consumes the tap in every case.
        map.setOnMarkerClickListener {
            val helper = this@MarkerHelper
            val markerOptions = it.tag as? PeMarkerOptions
            val markData = markerOptions?.peData
            if (markData?.markerType == MarkerType.MERGED) {
                // Markers are cleared before the zoom starts, so the merged marker and its
                // neighbours are gone while the camera moves in.
                helper.markerManager.destroyMarkers()
                val cu = CameraUpdateFactory.newLatLngZoom(it.position, 13f)
                helper.map.animateCamera(cu)
            } else {
                val markerId = markData?.markerId
                val subtitle = markData?.subtitle
                if (markerOptions != null && !markerId.isNullOrEmpty() && !subtitle.isNullOrEmpty()) {
                    callback.onMarkerReady(markerOptions)
                    // The subtitle serves as the type half of the cache key that refreshMarker
                    // looks up together with the id.
                    refreshMarker(markerId, subtitle)
                }
            }
            true
        }
        // Only scrolling reaches the callback, as onMapReady. Every other gesture returns true
        // without acting.
        map.addTencentMapGestureListener(object : TencentMapGestureListener {
            override fun onScroll(distanceX: Float, distanceY: Float): Boolean {
                callback.onMapReady()
                return true
            }

            override fun onDoubleTap(x: Float, y: Float): Boolean {
                return true
            }

            override fun onDown(x: Float, y: Float): Boolean {
                return true
            }

            override fun onMapStable() {
            }

            override fun onFling(velocityX: Float, velocityY: Float): Boolean {
                return true
            }

            override fun onLongPress(x: Float, y: Float): Boolean {
                return true
            }

            override fun onSingleTap(x: Float, y: Float): Boolean {
                return true
            }

            override fun onUp(x: Float, y: Float): Boolean {
                return true
            }

        })
        map.setOnCameraChangeListener(object : TencentMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition?) {

            }

            // This fires after any camera move, including those started by moveCamera and by the
            // merged-marker zoom, so onMapLoaded also follows programmatic moves.
            override fun onCameraChangeFinished(position: CameraPosition?) {
                callback?.onMapLoaded()
            }
        })
    }

    /**
     * Example: isThumb true with hasThumbEntry false gives THUMBTYPE. isThumb false gives NONETYPE
     * whatever hasThumbEntry is.
     */
    fun getAttachedType(isThumb: Boolean, hasThumbEntry: Boolean = false): AttachedType {
        return if (isThumb) {
            if (hasThumbEntry) {
                AttachedType.THUMBLOWTYPE
            } else {
                AttachedType.THUMBTYPE
            }
        } else {
            AttachedType.NONETYPE
        }
    }

    /**
     * Activity flags are checked before the resource type, so they override it. Example: a
     * CHARGE_STATION with operator_id "tsl" is uppercased to "TSL" and gives TSLARCHARGE. A null
     * operator_id gives OTHERCHARGE, and so does a null resourceType when no flag matches.
     */
    fun getMarkerType(resourceType: ResourceType?, power: RecallInfo.Power): MarkerType {
        return if (power.isRedPackResourceActivity()) {
            MarkerType.REDACTIVITYTYPE
        } else if (power.isDisResourceActivity()) {
            MarkerType.DISRESOURCEACTIVITYTYPE
        } else if (power.isNIOPrivateChargeStation()) {
            MarkerType.NIOPRIVATE
        } else if (resourceType == ResourceType.CHARGE_STATION) {
            when (power.operator_id?.uppercase(Locale.ROOT)) {
                "NIO" -> MarkerType.NIOCHARGE
                "TSL" -> MarkerType.TSLARCHARGE
                "PHS" -> MarkerType.NIOPRIVATE
                else -> MarkerType.OTHERCHARGE

            }
        } else if (resourceType == ResourceType.FAKEPOWER_SWAP) {
            MarkerType.FAKE
        } else if (resourceType == ResourceType.POWER_SWAP) {
            MarkerType.POWERSWAP
        } else if (resourceType == ResourceType.MERGED) {
            MarkerType.MERGED
        } else {
            MarkerType.OTHERCHARGE
        }
    }

    /**
     * Follows the same order as getMarkerType with window types. Its first check calls
     * isResourceActivity where getMarkerType calls isRedPackResourceActivity, so the first
     * branches of the two methods can match different powers.
     */
    fun getWidowMarkerType(resourceType: ResourceType?, power: RecallInfo.Power): WidowMarkerType {
        return if (power.isResourceActivity()) {
            WidowMarkerType.REDACTIVITYTYPE
        } else if (power.isDisResourceActivity()) {
            WidowMarkerType.DISRESOURCEACTIVITYTYPE
        } else if (power.isNIOPrivateChargeStation()) {
            WidowMarkerType.NIOPRIVATE
        } else if (resourceType == ResourceType.CHARGE_STATION) {
            when (power.operator_id?.uppercase(Locale.ROOT)) {
                "NIO" -> WidowMarkerType.NIOCHARGE
                "TSL" -> WidowMarkerType.TSLARCHARGE
                "PHS" -> WidowMarkerType.NIOPRIVATE
                else -> WidowMarkerType.OTHERCHARGE
            }
        } else if (resourceType == ResourceType.FAKEPOWER_SWAP) {
            WidowMarkerType.FAKE
        } else if (resourceType == ResourceType.POWER_SWAP) {
            WidowMarkerType.POWERSWAP
        } else if (resourceType == ResourceType.MERGED) {
            WidowMarkerType.MERGED
        } else {
            WidowMarkerType.OTHERCHARGE
        }
    }

    fun buildMarkerData(power: RecallInfo.Power, windowMarkerType: WidowMarkerType, markerType: MarkerType): PeMarkerData {
        // Only isNeedThumbUp is passed, so hasThumbEntry defaults to false and this method never
        // yields THUMBLOWTYPE.
        val typeAnim = getAttachedType(power.isNeedThumbUp)
        val position = if (markerType == MarkerType.FAKE) {
            // FAKE markers take their position from swap_clone. Each coordinate falls back to 0.0
            // when swap_clone or its LatLng is null.
            PeLatLng(power.swap_clone?.getLatLng()?.latitude ?: 0.0, power.swap_clone?.getLatLng()?.longitude ?: 0.0)
        } else {
            PeLatLng(power.getLatLng().latitude, power.getLatLng().longitude)
        }
        return PeMarkerData(
            power.id,
            power.operator_id,
            power.type,
            position,
            power.charger_total_number,
            power.free_number,
            power.iconGrayDesc,
            power.is_current_useful,
            null,
            markerType,
            windowMarkerType,
            typeAnim,
            ChannelType.ARROUNDE,
            power
        )
    }


    /**
     * A null zoom keeps the current zoom level. onMoving runs once, whether the animation finishes
     * or is cancelled.
     */
    fun moveCamera(
        latLng: LatLng,
        zoom: Float?,
        onMoving: (() -> Unit)? = null
    ) {
        val cu = if (zoom != null) {
            CameraUpdateFactory.newLatLngZoom(latLng, zoom)
        } else {
            CameraUpdateFactory.newLatLng(latLng)
        }
        map.animateCamera(cu, PowerHomePowerHomeMapHelper.ANIMATION_DURATION, object : TencentMap.CancelableCallback {
            override fun onCancel() {
                onMoving?.invoke()
            }

            override fun onFinish() {
                onMoving?.invoke()
            }

        })
    }

    /**
     * Draws a highlighted copy of the matching marker above the others and centres the camera on it.
     */
    fun refreshMarker(id: String, type: String) {
        // Nothing happens if no marker is cached for this id and type, or if its tag is not a
        // PeMarkerOptions.
        val marker = markerManager.getCachedMarker(id, type)
        if (marker != null) {
            val oldTag = marker.tag
            if (oldTag is PeMarkerOptions) {
                // The new marker is built from the old tag's options, then its icon is swapped for
                // the selected bitmap of the same data.
                val newMarker = tencentAdapterUtil.toMarkerOptionsWithTag(oldTag)
                val m = map.addMarker(newMarker)
                m.setIcon(BitmapDescriptorFactory.fromBitmap(markerManager.getSelectedBitmap(oldTag.peData)))
                // This uses the same z-index as updateMarker, so a highlighted copy from either
                // path sits at the same level.
                m.setZIndex(2999)
                // The new marker becomes the main marker, and the cached original is handed over
                // as the fake marker.
                markerManager.replaceMainMarker(m)
                markerManager.replaceFakeMarker(marker)
                // The camera recentres only when the tag carries a position. The null zoom keeps
                // the current level.
                oldTag.position?.let {
                    moveCamera(tencentAdapterUtil.toTencentLatLng(it), null)
                }
            }
        }
    }

    /**
     * Redraws the selected marker when the free or total charger count of the station changed.
     */
    fun updateMarker(data: ChargerStationCardData) {
        // Each lookup step returns early: no marker data, no cached marker, or a tag that is not a
        // PeMarkerOptions. A null id or type is looked up with an empty key.
        val markerData = data.toMarkerData() ?: return
        val marker: Marker = markerManager.getCachedMarker(markerData.markerId ?: "", data.type?.strname ?: "")
            ?: return
        val tag = marker.tag as? PeMarkerOptions ?: return
        // Unchanged counts skip the redraw. Example: a cached 3 free of 10 against a card showing
        // 3 of 10 returns here, while a card showing 2 of 10 continues.
        if (tag.peData?.freeCount == markerData.freeCount && tag.peData?.totalCount == markerData.totalCount) {
            return
        }
        // The counts are written into the cached marker's own tag object before the copy is made,
        // so both markers share the updated data.
        tag.peData?.freeCount = markerData.freeCount
        tag.peData?.totalCount = markerData.totalCount
        val newMarker = tencentAdapterUtil.toMarkerOptionsWithTag(tag)
        val m = map.addMarker(newMarker)
        m.setIcon(BitmapDescriptorFactory.fromBitmap(markerManager.getSelectedBitmap(tag.peData)))
        m.setZIndex(2999)
        markerManager.replaceMainMarker(m)
        markerManager.replaceFakeMarker(marker)
        // This position is already a Tencent LatLng, unlike in refreshMarker, which converts it
        // first.
        newMarker?.position?.let {
            moveCamera(it, null)
        }
    }

    /**
     * The manager is refreshed before any marker is added. A null list therefore only refreshes
     * and adds nothing.
     */
    fun setMarkers(markers: List<PeMarkerData>?) {
        markerManager.refreshMarkers()
        markers?.forEach {
            val icon = PeMarkerDataTransformPeMarkerOptions.createIconOptions(it, context)
            val newMarker = tencentAdapterUtil.toMarkerOptionsWithTag(icon)
            val marker = map.addMarker(newMarker)
            // Each marker is bound to its PeMarkerData so that later lookups by id and type can
            // find it.
            markerManager.bindMarkerData(it, marker)
        }
    }

    fun clearMarkers() {
        markerManager.destroyMarkers()
    }
}
