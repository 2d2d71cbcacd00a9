/*
 * Forwards Tencent location changes and status updates to the fragment, and shows a toast when a
 * location result carries a nonzero error.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.lib.base.util.ToastUtil
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener

class MapLocationListener(
    private val fragment: ChargingMapFragment
) : TencentLocationListener {
    override fun onLocationChanged(location: TencentLocation, error: Int, reason: String) {
        // Failed results still reach the fragment below, so the fragment must handle error codes
        // itself.
        if (error != 0) {
            ToastUtil.showToast("定位失败，请稍后重试")
        }
        fragment.onLocationChanged(location, error, reason)
    }
    override fun onStatusUpdate(name: String, status: Int, desc: String) {
        fragment.onStatusUpdate(name, status, desc)
    }
}
