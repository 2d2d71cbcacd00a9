/*
 * Callback for a possibly null POI item that opens the activity's navigation dialog with the
 * item's name and position; a null item passes null for both.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData

internal class CardPoiNavi(private val activity: RoutePlanBackAcitivity) :
    Function1<PoiSearchItemData?, Unit> {
    override fun invoke(it: PoiSearchItemData?) {
        activity.showNaviDialog(it?.poiName, it?.position)
    }
}
