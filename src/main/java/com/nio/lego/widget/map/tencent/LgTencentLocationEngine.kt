/*
 * Implements BaseLocationEngine with two separately created LgTencentLocation instances, one for
 * single fixes and one for continuous updates, so each keeps its own callback and request
 * settings. Both are created lazily from the application context on first use.
 */
package com.nio.lego.widget.map.tencent

import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.location.BaseLocationEngine
import com.nio.lego.lib.core.location.LgLocationBean
import com.nio.lego.lib.core.location.LgLocationCallBack
import com.nio.lego.widget.map.api.location.LgLocationRequest

class LgTencentLocationEngine : BaseLocationEngine() {
    private val singleLocation by lazy { LgTencentLocation(AppContext.getApp()) }
    private val updateLocation by lazy { LgTencentLocation(AppContext.getApp()) }

    override fun stopLocationUpdates() {
        updateLocation.stopLocation()
    }

    override fun getLastLocation(): LgLocationBean? {
        return singleLocation.getLastLocationBean()
    }

    override fun getCurrentLocation(): LgLocationBean? {
        return updateLocation.getLastLocationBean()
    }

    override fun startLocating() {
        // The engine itself is the callback that receives the single fix.
        singleLocation.locationCallBack = this
        singleLocation.requestSingleFreshLocation()
    }

    override fun startLocationUpdates(
        interval: Long,
        allowGps: Boolean,
        callBack: LgLocationCallBack
    ) {
        // Removes any previous registration before the new callback and request take effect, so a
        // repeated call replaces rather than adds.
        updateLocation.stopLocation()
        updateLocation.locationCallBack = callBack
        // Interval and allowGps come from the caller; the other two request fields are fixed.
        updateLocation.requestLocationUpdates(
            LgLocationRequest(
                interval,
                allowGps,
                3,
                false
            )
        )
    }
}
