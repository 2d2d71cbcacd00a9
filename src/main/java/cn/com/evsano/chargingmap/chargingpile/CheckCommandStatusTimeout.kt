/*
 * Stop predicate for polling a command's status. Each call compares the current time with a fixed
 * start time; past the timeout it logs and shows an error dialog through the manager, and it
 * reports whether polling should end.
 */
package cn.com.evsano.chargingmap.chargingpile

import cn.com.evsano.chargingpile.data.model.ChargingCommand
import timber.log.Timber

class CheckCommandStatusTimeout(
    private val lastTime: Long,
    private val timeout: Long,
    private val manager: ChargingPileStateManagerKt
) : ((ChargingCommand) -> Boolean) {
    override fun invoke(chargingCommand: ChargingCommand): Boolean {
        val currentTime = System.currentTimeMillis()
        val subTime = currentTime - lastTime
        // Example: lastTime 1000, timeout 30000, now 31000 gives subTime 30000, so the equal case
        // already counts as timed out.
        val isTimeout = subTime >= timeout
        if (isTimeout) {
            Timber.tag("checkCommandStatus").e("充电：命令执行超时")
            val dialogData = manager.getBootomSheetDialogData(
                manager.getActionErrorStatus(),
                manager.getActionTimeOutMessage()
            )
            // The fixed request path string is passed as the dialog's error-source argument.
            manager.mStateListener?.showChargingDialog(
                dialogData,
                "/pe/app/charging/v1/order/{orderId}/command/status"
            )
        }
        // 超时或命令不再执行中时结束轮询
        return isTimeout || chargingCommand.isDoing().not()
    }
}
