/*
 * Location callback for a park lock unlock. It passes the ids, type and station coordinates held
 * in Ref holders, together with the current latitude and longitude, to the state manager's
 * parkLockControlunlock.
 */
package cn.com.evsano.chargingmap.chargingpile

import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtilV2
import kotlin.jvm.internal.Ref

class OpenLockLocationCallback(
    private val fragment: ChargingPileFragmentKt,
    private val mGroupId: Ref.ObjectRef<String>,
    private val resouceId: Ref.ObjectRef<String>,
    private val connectorId: Ref.ObjectRef<String>,
    private val type: Ref.ObjectRef<String>,
    private val stationLatitude: Ref.ObjectRef<Double>,
    private val stationLongitude: Ref.ObjectRef<Double>
) : (LocationUtilV2.CurrentLocation?) -> Unit {
    override fun invoke(it: LocationUtilV2.CurrentLocation?) {
        // The Refs are read only when this runs, so later changes by the caller are used. A null
        // location sends null coordinates, and a null state manager skips the call.
        fragment.stateManager?.parkLockControlunlock(
            mGroupId.element,
            resouceId.element,
            connectorId.element,
            type.element,
            it?.latLng?.latitude,
            it?.latLng?.longitude,
            stationLatitude.element,
            stationLongitude.element
        )
    }
}
