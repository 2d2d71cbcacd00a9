/*
 * Opens the fee detail screen with the given fee list, the station's special fee notes and its
 * seat fee data. It then tracks an electricity charge click, following the same steps as
 * ElecFeeTipCallback.
 */
package com.nio.pe.niopower.chargingmap.view.card

import cn.com.evsano.chargingmap.ui.common.ResourceFeeActivity
import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import com.nio.pe.niopower.coremodel.chargingmap.ResourceFee
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType

internal class OneCurrentFeeTipCallback(
        private val data: ChargerStationCardData,
        private val card: PEChargerResourcesCard
) : (List<ResourceFee.FeeDetail>?) -> Unit {
    override fun invoke(feeDetails: List<ResourceFee.FeeDetail>?) {
        // 电费详情说明
        data.fee?.let {
            // Nothing happens when data.fee is null, and a null feeDetails list is forwarded as it
            // is.
            ResourceFeeActivity.startActivity(
                    card.context,
                    feeDetails,
                    it.feeSpecialDescArr,
                    it.seatFeeDetail,
                    it.seatFeeSpecialDescArr
            )
            // The event is sent only inside the non-null fee branch, after the screen start.
            card.sendFavoriteEvent("electricCharge_click", ResourceType.CHARGE_STATION)
        }
    }
}
