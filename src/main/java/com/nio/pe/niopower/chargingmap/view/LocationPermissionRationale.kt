/*
 * Acts as a rationale callback that asks EasyPermissions again for the fragment's location
 * permissions, with the location rationale string.
 */
package com.nio.pe.niopower.chargingmap.view

import cn.com.evsano.map.R
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import pub.devrel.easypermissions.EasyPermissions

class LocationPermissionRationale(
    private val fragment: ChargingMapFragment
) : PermissionUtil.IRationalCallback {
    override fun callback() {
        // The spread operator passes each entry of LOCATION_PERMISSIONS as a separate vararg
        // argument.
        EasyPermissions.requestPermissions(
            fragment,
            fragment.getString(R.string.chargingpile_request_location_perm),
            // location permission request code
            124,
            *ChargingMapFragment.LOCATION_PERMISSIONS
        )
    }
}
