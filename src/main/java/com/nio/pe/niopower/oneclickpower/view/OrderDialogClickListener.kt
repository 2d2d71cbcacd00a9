/*
 * Dialog click handler that loads the order whose id is held in a shared reference. It opens
 * payment when the order is unpaid and the order detail page otherwise. One second later it clicks
 * a fragment image view on the main thread.
 */
package com.nio.pe.niopower.oneclickpower.view

import android.content.DialogInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder
import com.nio.pe.niopower.coremodel.payment.PayType
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class OrderDialogClickListener constructor(
    val orderIdRef: Ref.ObjectRef<String?>,
    val fragment: OneClickPowerHomeFragment
) : OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // While the id is null the dialog still closes, but no lookup runs.
        orderIdRef.element?.let { orderId ->
            fragment.trackStayTime()
            // The observer navigates again on each new emission while the fragment's view
            // lifecycle is active.
            fragment.oneClickPowerHomeViewModel.getOrderDetail(orderId).observe(fragment.viewLifecycleOwner, {
                 showOrderPage(orderIdRef,fragment,it)
            })
        }
    }

    companion object{
        private fun showOrderPage(
            orderIdRef: Ref.ObjectRef<String?>,
            fragment: OneClickPowerHomeFragment,
            oneClickPowerOrder: OneClickPowerOrder?
        ) {
            // A null order or null payment info goes to the detail branch, because only an
            // explicit true selects payment.
            if (oneClickPowerOrder?.paymentInfo?.isNotPay() == true) {
                ARouter.getInstance()
                    .build("/commonbusiness/pay_with_third_part_payment")
                    .withString(
                        "common_business_pay_business_type",
                        PayType.ONE_CLICK_POWER_PAY.name
                    ).withString("orderId", orderIdRef.element)
                    .navigation()

            } else {
                ARouter.getInstance().build("/oneclickpower/order_detail")
                    .withString("orderId", orderIdRef.element).navigation()
            }
            // The timer emits once after one second, and its tick is moved to the main thread,
            // where the view click must happen.
            Observable.timer(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    clickBindingButton(fragment, it)
                }, {
                    onTimerError(it)
                })
        }

        private fun onTimerError(it: Throwable?) {
        }

        private fun clickBindingButton(
            fragment: OneClickPowerHomeFragment,
            it: Long
        ) {
            fragment.binding.imageViewFour.performClick()
        }
    }
}
