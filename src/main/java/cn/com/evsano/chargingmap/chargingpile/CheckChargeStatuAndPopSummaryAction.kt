/*
 * Branches on the charge status button type. For pay_type_choice it shows loading and has the
 * state manager check the pay mode choice; for anything else, null data included, it hides loading
 * and calls handleChargeAction.
 */
package cn.com.evsano.chargingmap.chargingpile

import cn.com.evsano.chargingmap.data.ChargeStatusData

class CheckChargeStatuAndPopSummaryAction(
    private val chargeStatusData: ChargeStatusData?,
    private val fragment: ChargingPileFragmentKt
) : () -> Unit {
    override fun invoke() {
        if (chargeStatusData?.btnInfo?.buttonType == "pay_type_choice") {
            fragment.showLoading()
            fragment.stateManager?.checkPayModeChoiceType()
        } else {
            fragment.hideLoading()
            fragment.handleChargeAction(false, true, true)
        }
    }
}
