/*
 * Reports a close event to MapTrackEvent with the dialog's context and the current spot id; it
 * returns early without a context and passes a null id when pile info or spot is missing.
 */
package cn.com.evsano.chargingmap.chargingpile

import com.nio.lego.widget.dialog.LgCustomDialog
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent

internal class ClosePopDialogAction(private val dialog: LgCustomDialog, private val fragment: ChargingPileFragmentKt) : Function0<kotlin.Unit> {
    override fun invoke() {
        val context = dialog.context ?: return
        val info = fragment.getChargingPileInfo()
        val id = info?.spot?.id
        MapTrackEvent.onPluginJumpoutCloseOperationDetaiEvent(context, id)
    }
}
