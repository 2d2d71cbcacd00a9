/*
 * Rationale callback that, when PermissionUtil invokes it, asks EasyPermissions to request the
 * fragment's location permissions, showing the fragment's location rationale string.
 */
package com.nio.pe.niopower.chargingmap.view

import cn.com.evsano.map.R
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import pub.devrel.easypermissions.EasyPermissions

internal class LocationPermissionCallback(private val fragment: ChargingMapFragment) : PermissionUtil.IRationalCallback {

    override fun callback() {
        // The spread passes each entry of LOCATION_PERMISSIONS as a separate vararg, and 124 is
        // the request code EasyPermissions reports back with the result.
        EasyPermissions.requestPermissions(this.fragment, this.fragment.getString(R.string.chargingpile_request_location_perm), 124, *ChargingMapFragment.LOCATION_PERMISSIONS)
    }
}
