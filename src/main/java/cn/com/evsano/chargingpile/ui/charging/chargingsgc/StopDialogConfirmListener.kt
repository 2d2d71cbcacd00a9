/*
 * Confirm handler for stopping a charge: it closes this dialog first, then relies on the owning
 * activity for the stopping dialog, the current order LiveData and sending the built request.
 */
package cn.com.evsano.chargingpile.ui.charging.chargingsgc

import android.content.DialogInterface

import cn.com.evsano.chargingpile.data.api.ChargingActionRequest

import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

internal class StopDialogConfirmListener(
        private val activity: ChargingSGCActitity

) : OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Show the stopping dialog and send a stop request for the current order
        activity.showStopChargingDialog()
        if (null != activity.viewModel.chargingOrder) {
            val order = activity.viewModel.chargingOrder.value
            // With no current order value, no request is sent, yet the stopping dialog stays
            // shown.
            if (order != null) {
                val actionRequest = ChargingActionRequest.stop()
                        .spotId(order.getSpotId())
                        .orderId(order.getOrderId())
                        .build()
                activity.sendChargingAction(actionRequest)
            }
        }
    }
}
