/*
 * Builds a two-entry parameter map from a resource id and an equipment value for one fixed event
 * id, overriding TrackAction's params and eventID.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappCscardEquipmentlistdropthelockeClickTrackAction(
    context: Context?,
    private val resourcesid : String?,
    private val equipment : String?
    ) : TrackAction(context) {

    override fun params(): Map<String, Any> {
        // Both keys are always present, e.g. resourcesid null with equipment "A1" gives
        // resourcesid to "" and equipment to "A1".
        return mapOf(
            "resourcesid" to (resourcesid ?: ""),
            "equipment" to (equipment ?: "")
            // resourcesid, 资源编号，没有传""(String)
            // equipment, 掉锁设备，没有传""(String)
        )
    }

    /**
    设备列表中掉锁按钮的点击量
     */
    override fun eventID(): String {
        return "peapp_cscard_equipmentlistdropthelocke_click"
    }
}
