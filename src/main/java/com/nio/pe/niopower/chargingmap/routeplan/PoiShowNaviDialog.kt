/*
 * Opens the navigation dialog with a POI's name and position; a null item passes null for both.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData

internal class PoiShowNaviDialog(
    private val activity: RoutePlanningActivity
) : (PoiSearchItemData?) -> Unit {
    override fun invoke(data: PoiSearchItemData?) {
        activity.showNaviDialog(data?.poiName, data?.position)
    }
}
