/*
 * Performs one status query for each FlowCountDown tick through the fragment's view model. On
 * SUCCESS, FAIL or CLOSED it calls finish, which sets resultQueried, disposes the countdown and
 * reports to the PaymaxCallback. onCompletion reports a query failure when no tick reached a
 * verdict.
 */
package com.nio.paymentv2.ui.fragment

import com.nio.paymentsdk.utils.FlowCountDown
import com.nio.paymentsdk.Constant
import com.nio.paymentv2.PayConstant
import com.zaltedex.paymax.PayResult
import com.zaltedex.paymax.PaymaxCallback
import shellsuperv.vmppro

class QueryPayResultCallback(
    @JvmField val fragment: CommPayFragment,
    @JvmField val transactionNo: String,
    @JvmField val tradeNo: String,
    @JvmField val channel: String,
    @JvmField val callback: PaymaxCallback
) : FlowCountDown.CountDownCallback {
    /**
     * 每次查询一次交易状态：SUCCESS为成功，FAIL/CLOSED为失败，其余继续查询
     */
    override fun onNext(count: Int) {
        // The error lambda is empty, so a failed request yields nothing and later ticks or
        // onCompletion decide. Each tick observes its own response, so late replies are dropped by
        // the resultQueried check.
        fragment.viewModel.queryPayResult(tradeNo, transactionNo, channel, null) { }
            .observe(fragment) { entry ->
                if (fragment.resultQueried) return@observe
                // Any other status, or null data, keeps polling.
                when (entry.resultData?.status) {
                    "SUCCESS" -> finish(PayResult.makeResult(Constant.CODE_SUSS, -1, 0, Constant.DESCRIPTION_SUSS, true))
                    "FAIL", "CLOSED" -> finish(PayResult.makeResult(Constant.CODE_ERROR_FAIL, -1, -1, Constant.DESCRIPTION_ERROR_FAIL, true))
                }
            }
    }

    override fun onStart() {
    }

    /**
     * 次数用完仍无结论时按查询失败返回
     */
    override fun onCompletion() {
        if (!fragment.resultQueried) {
            finish(PayResult.makeResult(PayConstant.CODE_ERROR_PAY_QUERY, -1, -1, PayConstant.DESCRIPTION_ERROR_PAY_QUERY, false))
        }
    }

    /**
     * The flag is set first so that responses still in flight and onCompletion report nothing
     * after this.
     */
    private fun finish(result: PayResult) {
        fragment.resultQueried = true
        fragment.countDownDisposable?.dispose()
        callback.onPayFinished(result)
    }

    companion object {
        // Loads the native implementations of this class's methods
        init {
            vmppro.init(225)
            vmppro.init(224)
            vmppro.init(223)
        }
    }
}
