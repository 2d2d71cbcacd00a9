/*
 * Rationale callback for location access: when invoked, it asks EasyPermissions to request the
 * fragment's location permissions with a localized hint.
 */
package com.nio.pe.niopower.chargingmap.view

import cn.com.evsano.map.R
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import pub.devrel.easypermissions.EasyPermissions

internal class HomeRecommendLocationPermissionCallback(
    private val fragment: ChargingMapFragment,
) : PermissionUtil.IRationalCallback {
    override fun callback() {
        val hint = fragment.getString(R.string.chargingpile_request_location_perm)
        EasyPermissions.requestPermissions(
            fragment,
            hint,
            // location permission request code
            124,
            *ChargingMapFragment.LOCATION_PERMISSIONS
        )
    }
}
