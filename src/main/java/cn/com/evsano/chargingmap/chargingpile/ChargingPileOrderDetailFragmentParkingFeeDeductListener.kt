/*
 * Handles a parking-fee deduction by passing the given id to the fragment's refreshText with
 * false.
 */
package cn.com.evsano.chargingmap.chargingpile

internal class ChargingPileOrderDetailFragmentParkingFeeDeductListener(private val fragment: ChargingPileOrderDetailFragment) : Function1<String, Unit> {
    override fun invoke(id: String) {
        fragment.refreshText(id, false)
    }
}
