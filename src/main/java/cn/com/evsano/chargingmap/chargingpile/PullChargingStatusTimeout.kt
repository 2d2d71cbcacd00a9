/*
 * Handles a charging status poll that ran past its limit. It measures the milliseconds since
 * lastTime, logs whether a stop or a start action timed out, and asks the manager's listener to
 * show a dialog.
 */
package cn.com.evsano.chargingmap.chargingpile

import timber.log.Timber

internal fun pullChargingStatusTimeout(
    lastTime: Long,
    manager: ChargingPileStateManagerKt,
    errFrom: String
) {
    val timeout = System.currentTimeMillis() - lastTime
    if (manager.isStopAction()) {
        Timber.tag("pullChargingStatus").e("结束充电：状态轮询超时")
        val dialogData = manager.getBootomSheetDialogData(
            manager.getActionErrorStatus(),
            manager.getActionTimeOutMessage()
        )
        // Both branches show the same dialog and differ only in log text and tag. For example,
        // errFrom "poll" and 8000 ms elapsed give "poll@1,8000" here and "poll@2,8000" for start.
        // If no listener is set, nothing is shown.
        manager.mStateListener?.showChargingDialog(dialogData, "$errFrom@1,$timeout")
    } else {
        Timber.tag("pullChargingStatus").e("开始充电：状态轮询超时")
        val dialogData = manager.getBootomSheetDialogData(
            manager.getActionErrorStatus(),
            manager.getActionTimeOutMessage()
        )
        manager.mStateListener?.showChargingDialog(dialogData, "$errFrom@2,$timeout")
    }
}
