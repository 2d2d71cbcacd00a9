/*
 * Handles a successful card info load. It stores the refresh action on the card, hides loading and
 * binds the data. It then applies the expanded and selected flags from homeMapData before
 * reporting success.
 */
package com.nio.pe.niopower.chargingmap.view.card

import cn.com.evsano.chargingmap.ui.VirtualChargerStationOnlineShowyDialogFragment2
import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import com.nio.pe.niopower.chargingmap.view.card.uidata.HomeMapData
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity

internal class PEChargerResourcesCardLoadinfo23(
    private val card: PEChargerResourcesCard,
    private val refreshAction: () -> Unit,
    private val homeMapData: HomeMapData
) : Function1<BaseResponse<ChargerStationCardData>, Unit> {
    override fun invoke(it: BaseResponse<ChargerStationCardData>) {
        // Replaces the card's refreshAction with the one this handler was built with.
        card.refreshAction = refreshAction
        card.loadingAdapter.hide()
        card.bindCardData(it.data)
        if (homeMapData.expanded) {
            val data = it.data
            if (data != null) {
                // The dialog shows only when the card is expanded and the response carries data.
                // The cast assumes card.context is a CommonBaseActivity.
                VirtualChargerStationOnlineShowyDialogFragment2.newInstance(data)
                    .show((card.context as CommonBaseActivity).supportFragmentManager, "")
            }
        }
        if (homeMapData.selected) {
            // When selected, this simulates a tap on the first-level button after the data is
            // bound.
            card.bind.bottomOperatingLayout.firstLevelButton.performClick()
        }
        val data2 = it.data
        if (data2 != null) {
            // Runs last, and is skipped when data is null.
            card.loadSuccessAction.invoke(data2)
        }
    }
}
