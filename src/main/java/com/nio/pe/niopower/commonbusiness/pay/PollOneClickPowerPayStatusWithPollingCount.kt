/*
 * Polls the view model's payment info every four seconds for a one-click power order. When
 * paymentStatus equals 2 it reports SUCCESS if info is present, cancels the given scope, finishes
 * the activity and opens the order detail route with the order id. If attempts run out it marks
 * the loading view and reports TIMEOUT, keeping the activity open.
 */
package com.nio.pe.niopower.commonbusiness.pay

import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.commonbusiness.pay.PayWithThirdPartPaymentActivity.AliPayYinlianInfo
import com.nio.pe.niopower.coremodel.payment.PayResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

class PollOneClickPowerPayStatusWithPollingCount(
    val pollingTimes: Int,
    val activity: PayWithThirdPartPaymentActivity,
    val aliPayYinlianInfo: AliPayYinlianInfo?
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        // A negative pollingTimes skips every fetch; otherwise there are pollingTimes + 1 fetches,
        // each failure followed by a four-second wait.
        if (pollingTimes >= 0) {
            for (i in 0..pollingTimes) {
                val paymentInfo = activity.viewModel.fetchPaymentInfo()
                if (paymentInfo != null && paymentInfo.paymentStatus == 2) {
                    aliPayYinlianInfo?.let {
                        activity.viewModel.reportPayOrderResult(
                            aliPayYinlianInfo.businessType,
                            aliPayYinlianInfo.payChannel,
                            aliPayYinlianInfo.apiVersion,
                            PayResult.SUCCESS
                        )
                    }
                    // Cancellation is cooperative, so the non-suspending finish and navigation
                    // below still run before the return.
                    coroutineScope.cancel()
                    activity.finish()
                    ARouter.getInstance().build("/oneclickpower/order_detail")
                        .withString("orderId", activity.orderId)
                        .navigation()
                    return
                }
                delay(4000)
                if (i == pollingTimes) {
                    break
                }
            }
        }
        activity.binding.loadingView.setStatus(2)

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
