/*
 * The counter lives in a shared IntRef, so its value carries over from one invocation to the next.
 */
package cn.com.evsano.chargingmap.chargingpile

import cn.com.evsano.chargingmap.data.PrepaymentResultData
import kotlin.jvm.internal.Ref

/**
 * 轮询预支付状态，已支付或达到次数上限时结束
 */
class CheckPrepaymentStatusResult(
    private val times: Ref.IntRef,
    private val manager: ChargingPileStateManagerKt
) : (((PrepaymentResultData) -> Boolean)) {

    override fun invoke(it: PrepaymentResultData): Boolean {
        // 每次回调都计数，达到轮询次数上限后结束
        val finished = it.paid || times.element >= manager.REPEAT_TIMES
        // The counter is incremented after the check. If it starts at 0 and REPEAT_TIMES is 3, an
        // unpaid result ends polling on the fourth call.
        times.element++
        return finished
    }
}
