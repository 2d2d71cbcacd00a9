/*
 * Picks one of three paths when invoked, checked in order: login, location permission, then the
 * unfinished-order fetch. A logged-out user gets the card's one-key login. A user without location
 * permission gets a rationale whose callback requests it. Otherwise GPS is prompted, a list-mode
 * tracking event is sent, and the unfinished-order live data is observed with handlers that show
 * loading, route success and toast failures.
 */
package com.nio.pe.niopower.chargingmap.view

import cn.com.evsano.chargingpile.GpsUtil
import cn.com.evsano.map.R
import com.nio.pe.niopower.api.ext.show
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.chargingmap.trackevent.data.HomeTrackInfo
import com.nio.pe.niopower.chargingmap.view.card.HomeRecommendCard
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import pub.devrel.easypermissions.EasyPermissions

internal class HomeRecommendLoginAction(
    private val card: HomeRecommendCard,
    private val fragment: ChargingMapFragment,
) : () -> Unit {
    override fun invoke() {
        // Login is checked first, so a logged-out user never reaches the permission prompt or the
        // order fetch.
        if (!AccountManager.getInstance().isLogin()) {
            card.oneKeyLoginAction.invoke()
        } else {
            // Every permission in LOCATION_PERMISSIONS must already be granted; otherwise this
            // call only shows the rationale and fetches nothing.
            if (!EasyPermissions.hasPermissions(
                    card.cardContext,
                    *ChargingMapFragment.LOCATION_PERMISSIONS
                )
            ) {
                PermissionUtil.showRational(
                    card.cardContext,
                    fragment.getString(R.string.niopower_location_permission_notice),
                    HomeRecommendLocationPermissionCallback(fragment)
                )
            } else {
                GpsUtil.promptEnableGps(card.cardContext)
                MapTrackEvent.sendResourceListPowerExpressClick(
                    card.cardContext,
                    HomeTrackInfo.listmode.namestr
                )

                // Observation is tied to the view lifecycle, so results stop arriving once the
                // fragment's view is destroyed.
                fragment.viewModel.unfinishedOrderLiveData.show(
                    fragment.viewLifecycleOwner,
                    HomeRecommendLiveDataShowAction(fragment)
                )
            }
        }
    }
}
