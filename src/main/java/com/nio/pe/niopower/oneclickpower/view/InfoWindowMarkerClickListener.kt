/*
 * Marker click handler that returns true for every marker, reporting each click as handled.
 */
package com.nio.pe.niopower.oneclickpower.view

import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.Marker

class InfoWindowMarkerClickListener : TencentMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker?): Boolean {
        return true
    }
}
