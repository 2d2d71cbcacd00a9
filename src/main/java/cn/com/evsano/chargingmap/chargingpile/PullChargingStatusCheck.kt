/*
 * Stop predicate for polling the charging status. It measures time since lastTime and shows a
 * timeout dialog in two cases: a stop action that has not stopped in time, or a command-started
 * poll still in the started state. It returns true once polling should end.
 */
package cn.com.evsano.chargingmap.chargingpile

import cn.com.evsano.chargingpile.data.model.ChargingInfo
import cn.com.evsano.chargingpile.data.model.SpotWorkState
import timber.log.Timber

class PullChargingStatusCheck(
    private val lastTime: Long,
    private val manager: ChargingPileStateManagerKt,
    private val errFrom: String,
    private val fromCommand: Boolean
) : ((ChargingInfo) -> Boolean) {
    override fun invoke(it: ChargingInfo): Boolean {
        val subTime = System.currentTimeMillis() - lastTime
        // This is evaluated once and reused by both the stop-timeout check and the return value.
        val workStateIsSTOP = it.workState.isStopped()

        // 结束充电：状态轮询超时
        if (manager.isStopAction() && subTime >= manager.STATED_TIME_OUT_MIN && !workStateIsSTOP) {
            // While stopping, this fires once past the timeout if the pile has not stopped, and polling ends.
            Timber.tag("pullChargingStatus")
                .e("结束充电：状态轮询超时")
            val dialogData = manager.getBootomSheetDialogData(
                manager.getActionErrorStatus(),
                manager.getActionTimeOutMessage()
            )
            // The error source becomes, for example, "X@1,65000" for errFrom "X" and subTime
            // 65000.
            manager.mStateListener?.showChargingDialog(
                dialogData, errFrom + "@1," + subTime
            )
        }

        // 开始充电：由命令发起的轮询超时后状态仍为已启动
        if (it.workState == SpotWorkState.STATE_STARTED && subTime >= manager.STATED_TIME_OUT_MIN && fromCommand) {
            Timber.tag("pullChargingStatus")
                .e("开始充电：状态轮询超时")
            val dialogData = manager.getBootomSheetDialogData(
                manager.getActionErrorStatus(),
                manager.getActionTimeOutMessage()
            )
            // The "@2" tag distinguishes this start-timeout dialog from the stop-timeout one
            // above.
            manager.mStateListener?.showChargingDialog(
                dialogData, errFrom + "@2," + subTime
            )
        }
        // Polling ends on a stopped state, on a stop action past the timeout, or on the started
        // state past the timeout. The last case does not check fromCommand, so a poll not started
        // by a command also ends then, without a dialog.
        return workStateIsSTOP || (manager.isStopAction() && subTime >= manager.STATED_TIME_OUT_MIN) || (it.workState == SpotWorkState.STATE_STARTED && subTime >= manager.STATED_TIME_OUT_MIN)
    }
}
