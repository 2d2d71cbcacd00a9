/*
 * Handles a tap on a map pin. It first sends pin-click tracking, then either defers to the login
 * check or maps the pin's marker type to a resource type and opens that resource through the
 * fragment. A generic resource_click event is sent at the end in every case.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.ChannelType
import com.nio.pe.lib.map.api.marker.business.MarkerType
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomemapResPinClick
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem

// 图钉点击
internal class MapMarkerClickAction(private val fragment: ChargingMapFragment) : (PeMarkerOptions?) -> Unit {
    override fun invoke(pin: PeMarkerOptions?) {
        // Built once and shared by both tracking calls below; the pin and its data may be null
        // here.
        val pinClick = PeappHomemapResPinClick().initbyMarker(pin?.peData, fragment.viewModel)

        // These two checks are independent, so a marker type answering true to both would send
        // both events.
        if (pin?.peData?.markerType?.isChargerStation() == true) {
            MapTrackEvent.sendChargingPinClick(fragment.context, pinClick)
        }
        if (pin?.peData?.markerType?.isPowerSwap() == true) {
            MapTrackEvent.sendPowerSwapPinClick(fragment.context, pinClick)
        }
        // When goLoginIfAbsent returns true no resource is opened; instead the selected marker is
        // reset on the fragment after postDelay(1).
        if (PeAccountManager.goLoginIfAbsent()) {
            fragment.postDelay(1) {
                fragment.powerHomeMap.setSelectedMapMarker()
            }
        } else {
            val markerId = pin?.peData?.markerId
            val markerType = pin?.peData?.markerType
            // Called before the checks below, so it runs even when the marker id is empty or the
            // type is null.
            fragment.powerHomeMap.notifyMarkerIdNull()
            if (!markerId.isEmptyObject() && markerType != null) {
                // For example, TSLARCHARGE gives CHARGE_STATION and FAKE gives FAKEPOWER_SWAP; any
                // type not listed gives null, and the click then opens nothing.
                val clickRcResId: ResourceType? = when (markerType) {
                    MarkerType.REDACTIVITYTYPE,
                    MarkerType.OTHERCHARGE,
                    MarkerType.NIOPRIVATE,
                    MarkerType.NIOCHARGE,
                    MarkerType.NOTCANDITAIONTYPE,
                    MarkerType.TSLARCHARGE,
                    MarkerType.DISRESOURCEACTIVITYTYPE -> ResourceType.CHARGE_STATION
                    MarkerType.FAKE -> ResourceType.FAKEPOWER_SWAP
                    MarkerType.POWERSWAP -> ResourceType.POWER_SWAP
                    else -> null
                }
                if (clickRcResId != null) {
                    // Recommendation state is updated only while the more-recommend card is the
                    // current home base card; a RECOMMEND-channel pin also stores its marker id.
                    if (fragment.viewModel.homeBaseCard.value == fragment.getHomeMoreRecommendCard()) {
                        val rc = pin?.peData?.channelType == ChannelType.RECOMMEND
                        if (rc) {
                            fragment.getHomeMoreRecommendCard().setRecommendMarkerId(markerId)
                        }
                        fragment.getHomeMoreRecommendCard()
                            .setRecommendClicked(rc)
                    }
                    // Home map data is built from the same marker id, so the resource opened
                    // matches the tapped pin.
                    fragment.handleResourceClick(markerId, clickRcResId, fragment.buildHomeMapData(markerId).resourceData(), "resourceMap")
                }
            }
        }
        // Reached on every path, including a null pin or a pending login.
        val item = TrackerEventItem("resource_click", "resourceMap")
        item.setResourceTypeParameter(pin?.peData?.subtitle)
        TrackerEvent.sendEvent(item)
    }
}
