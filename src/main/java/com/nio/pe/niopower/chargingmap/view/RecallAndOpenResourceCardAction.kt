/*
 * A no-argument callback that builds a RecallParam for a resource or POI picked from search and
 * hands it, with the coordinate, to the fragment's recall.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.niopower.coremodel.chargingmap.RecallParam
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

internal class RecallAndOpenResourceCardAction(
    private val resourceId: String?,
    private val resourceType: ResourceType?,
    private val fragment: ChargingMapFragment,
    private val latLng: LatLng,
    private val isPoiServiceArea: Boolean
) : Function0<Unit> {
    override fun invoke() {
        val recallParam = RecallParam()
        recallParam.resourceId = resourceId
        recallParam.resourceType = resourceType
        recallParam.showMoreResourceCard = true
        // For example, a POI with no resourceId takes this branch. A resource with both id and
        // type is only highlighted and gets no route target.
        if(resourceId == null || resourceType == null) {
            recallParam.showRoutePlanning = true
            fragment.viewModel.routeTargetLatLng.value =  latLng
        }
        resourceId?.let { recallParam.highLightResourceId = it }
        recallParam.searchServiceArea = isPoiServiceArea
        recallParam.resourceOrPoiSearch = true// 是从资源或poi搜索点进来的
        fragment.recall(latLng,recallParam)
    }

}
