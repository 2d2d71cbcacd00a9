/*
 * Handles a failed station card load. It stores the given refresh action on the card, then shows
 * an error with the response's display message and a retry button that reloads the same group.
 */
package com.nio.pe.niopower.chargingmap.view.card

import android.view.View
import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import com.nio.pe.niopower.chargingmap.view.card.uidata.HomeMapData
import com.nio.pe.niopower.coremodel.network.BaseResponse

internal class LoadInfoErrorCallback(
        private val card: PEChargerResourcesCard,
        private val newRefreshAction: () -> Unit,
        private val groupId: String,
        private val homeMapData: HomeMapData
) :
        (BaseResponse<ChargerStationCardData>) -> Unit {
    override fun invoke(response: BaseResponse<ChargerStationCardData>) {
        //加载失败
        card.refreshAction = newRefreshAction
        card.loadingAdapter.showError(
                response.displayMsg
        ) { retryGroupLoad(card, groupId, homeMapData, it) }
    }

    /**
     * The clicked view is ignored, and a retry repeats loadinfo with the group id and map data
     * captured at construction.
     */
    private fun retryGroupLoad(card: PEChargerResourcesCard, groupId: String, homeMapData: HomeMapData, view: View) {
        card.loadinfo(groupId, homeMapData)
    }
}
