/*
 * Handles the result of the pay-channel lookup. It hides the loading view first, then either
 * starts paying the order with the returned channels or shows a toast and records a failure event.
 */
package cn.com.evsano.chargingmap.chargingpile

import cn.com.evsano.chargingpile.data.model.ChargingOrder
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.payment.PayChannel
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.repository.Result
import kotlin.jvm.internal.Ref

internal class ChargingPileOrderDetailFragmentPayChannelResultHandler(private val fragment: ChargingPileOrderDetailFragment, private val order: Ref.ObjectRef<ChargingOrder>): Function1<Result<List<PayChannel>>?, Unit> {
    override fun invoke(it: Result<List<PayChannel>>?) {
        fragment.hideLoadingView()
        // A null result, any result other than Success, or data that isEmptyObject judges empty
        // all take the failure branch.
        if (it is Result.Success && !it.data.isEmptyObject()) {
            // The order is read from the ObjectRef when the result arrives, so a value set after
            // this handler was built is the one paid.
            fragment.payManager.payChargingOrder(
                order.element, 4,
                fragment.payListener, it.data
            )
        } else {
            ToastUtil.showToast("获取支付渠道失败")
            // The ids come from the order LiveData through null-safe calls, so they are null if no
            // order value is set.
            TouchQos.recordChargeEvent(
                "pay", "err",
                "获取支付渠道失败", "/pe/app/payment/v2/charging-pay-channel",
                fragment.orderDetailUI.orderLiveData.value?.spotId,
                fragment.orderDetailUI.orderLiveData.value?.mOperatorId,
                fragment.orderDetailUI.orderLiveData.value?.orderId
            )
        }
    }
}
