/*
 * Cancel action for a loading sheet that dismisses the dialog first and then tells the fragment
 * the charge was cancelled.
 */
package cn.com.evsano.chargingmap.chargingpile

import com.nio.pe.lib.widget.core.dialog.PeChargingDialog

class BottomSheetLoadingCancelAction(
    private val dialog: PeChargingDialog,
    private val fragment: ChargingPileFragmentKt
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        fragment.onChargeCancelled()
    }
}
