/*
 * Polls whether the activity's order is payable, closing the activity with RESULT_OK once it is,
 * or logging a charge error event and hiding the loading view after the last failed attempt.
 */
package com.nio.pe.niopower.commonbusiness.pay

import android.app.Activity

import com.nio.pe.niopower.qos.TouchQos

import kotlinx.coroutines.delay

class PollChargingOrderNsPayStatusWithPollingCount(
    val pollingTimes: Int,
    val activity: PayWithThirdPartPaymentActivity
) {
    suspend fun run() {
        if (pollingTimes < 0) {
            failAndHide()
            return
        }
        // Runs pollingTimes + 1 checks a second apart; with pollingTimes 2 it checks at i 0, 1 and
        // 2, waiting after each failure, including the last.
        for (i in 0..pollingTimes) {
            val payable = activity.viewModel.checkPayable(activity.orderId)
            if (payable) {
                break
            }
            delay(1000)
            if (i == pollingTimes) {
                failAndHide()
                return
            }
        }
        activity.hidePayFragmentLoading()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    fun failAndHide() {
        TouchQos.recordChargeEvent(
            "pay",
            "err",
            "[]",
            "/pe/app/charging/v1/order/{orderId}",
            activity.productId,
            activity.productId,
            activity.sourceOrderId
        )
        activity.hidePayFragmentLoading()
    }
}
