/*
 * Handles the settlement pay click by calling the fragment's startPay, with no checks of its own.
 */
package cn.com.evsano.chargingmap.chargingpile

/**
 * 点击支付
 */
internal class ChargingPileNewOrderDetailFragmentSettlementPayClick(private val fragment: ChargingPileNewOrderDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.startPay()
    }
}
