/*
 * Shows the command-timeout error dialog as a suspending call, with the same log tag and
 * error-source path as CheckCommandStatusTimeout.
 */
package cn.com.evsano.chargingmap.chargingpile

import timber.log.Timber

/**
 * No elapsed-time check is made here; callers decide when the timeout has occurred.
 */
internal suspend fun reportCommandTimeout(manager: ChargingPileStateManagerKt) {
    Timber.tag("checkCommandStatus").e("充电：命令执行超时")
    val dialogData = manager.getBootomSheetDialogData(
        manager.getActionErrorStatus(),
        manager.getActionTimeOutMessage()
    )
    manager.mStateListener?.showChargingDialog(
        dialogData,
        "/pe/app/charging/v1/order/{orderId}/command/status"
    )
}
