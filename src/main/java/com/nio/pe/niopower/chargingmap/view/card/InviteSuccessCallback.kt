/*
 * On a successful invite info response, this hides the loading state and opens the charger group
 * share, using the user's share id together with the station id and name.
 */
package com.nio.pe.niopower.chargingmap.view.card

import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.share.MyInviteInfo
import com.nio.pe.niopower.niopowerlibrary.share.ShareUtil

internal class InviteSuccessCallback(private val card: PEChargerResourcesCard, private val data: ChargerStationCardData) : (BaseResponse<MyInviteInfo>) -> Unit {
    override fun invoke(response: BaseResponse<MyInviteInfo>) {
        card.loadingAdapter.hide()
        // If response.data is null, the share still opens with a null share id instead of being
        // aborted.
        val shardInfo = response.data
        ShareUtil.shareChargerGroup(card.context, shardInfo?.shareUserId, data.id, data.name)
    }
}
