/*
 * Polls whether the activity's order is payable every four seconds, then reports the outcome to
 * the view model. On success it reports SUCCESS and closes the activity with RESULT_OK. When
 * attempts run out it marks the loading view, logs a charge error event and reports TIMEOUT, and
 * the activity stays open.
 */
package com.nio.pe.niopower.commonbusiness.pay

import android.app.Activity

import com.nio.pe.niopower.commonbusiness.pay.PayWithThirdPartPaymentActivity.AliPayYinlianInfo
import com.nio.pe.niopower.coremodel.payment.PayResult
import com.nio.pe.niopower.qos.TouchQos

import kotlinx.coroutines.delay

class PollChargingOrderPayStatusWithPollingCount(
    val pollingTimes: Int,
    val activity: PayWithThirdPartPaymentActivity,
    val aliPayYinlianInfo: AliPayYinlianInfo
) {
    suspend fun run() {
        // Stays false unless a check succeeds, so a negative pollingTimes skips polling entirely
        // and goes straight to the timeout branch.
        var flag = false
        if (pollingTimes >= 0) {
            for (i in 0..pollingTimes) {
                val payable = activity.viewModel.checkPayable(activity.orderId)
                if (payable) {
                    flag = true
                    break
                }
                // With pollingTimes 3 there are up to four checks and about 16 seconds of waiting
                // before the timeout branch.
                delay(4000)
                if (i == pollingTimes) {
                    flag = false
                    break
                }
            }
        }
        if (flag) {
            activity.viewModel.reportPayOrderResult(
                aliPayYinlianInfo.businessType,
                aliPayYinlianInfo.payChannel,
                aliPayYinlianInfo.apiVersion,
                PayResult.SUCCESS
            )
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            activity.binding.loadingView.setStatus(2)
            TouchQos.recordChargeEvent(
                "pay",
                "err",
                "[]",
                "/pe/app/charging/v1/order/{orderId}",
                activity.productId,
                activity.productId,
                activity.sourceOrderId
            )
            aliPayYinlianInfo?.let {
                activity.viewModel.reportPayOrderResult(
                    aliPayYinlianInfo.businessType,
                    aliPayYinlianInfo.payChannel,
                    aliPayYinlianInfo.apiVersion,
                    PayResult.TIMEOUT
                )
            }
        }

    }
}
