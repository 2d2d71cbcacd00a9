/*
 * Takes payment for a charging order and starts prepay purchases. Payment either opens a
 * third-party payment screen through ARouter or calls the pay API directly. The order is then
 * polled until it reports paid. The caller must set host to an AppCompatActivity or Fragment
 * first, because the navigation helpers silently do nothing without one. payChargingOrder stores
 * the listener that both observers report to. refreshOrder repeats the order request every 500 ms
 * and stops once payStatus is "paid" or after 30 responses. Both observers write their
 * subscription into the one disposable field, so the latest subscription replaces the earlier one.
 */
package cn.com.evsano

import android.content.Context
import android.os.Parcel
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import cn.com.evsano.chargingmap.data.PEInvoiceDataKt
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.ChargingOrderPay

import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.coremodel.ConsumerObserver
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.payment.PayChannel
import com.nio.pe.niopower.coremodel.payment.PayType
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class PEChargingPayManagerKt {
    /**
     * Only an AppCompatActivity or a Fragment leads to navigation; null or any other type makes
     * both navigation helpers return without doing anything.
     */
    var host: Any? = null

    var context: Context? = null

    /**
     * Created lazily by getInvoiceData. payChargingOrder reads it directly, so no serial number is
     * sent unless getInvoiceData was called first.
     */
    private var invoiceData: PEInvoiceDataKt? = null

    private var disposable: Disposable? = null

    var mListener: OnPayListener? = null

    /**
     * Counts order responses in the current refreshOrder run. With the 500 ms delay between
     * requests, 30 responses give at least about 15 seconds of waiting plus request time.
     */
    private var pollCount = 0
    private val maxPollCount = 30

    fun getInvoiceData(): PEInvoiceDataKt {
        if (invoiceData == null) {
            invoiceData = PEInvoiceDataKt(Parcel.obtain())
        }
        return invoiceData!!
    }

    private fun navigateToOrderPay(order: ChargingOrder, payChannel: List<PayChannel>) {
        // Converts the unpaid price string to hundredths as an Int: "12.34" becomes 1234, and
        // "12.345" is truncated to 1234. Empty or unparsable strings give 0.
        val payAmount = if (TextUtils.isEmpty(order.unpaid_actual_price_include_seat_price)) {
            0
        } else {
            try {
                BigDecimal(order.unpaid_actual_price_include_seat_price).multiply(BigDecimal("100")).toInt()
            } catch (e: Exception) {
                0
            }
        }

        // A zero amount means nothing is owed or the price could not be parsed. No screen opens
        // and the listener is never called.
        if (payAmount == 0) {
            return
        }

        val host = this.host ?: return
        if (host is AppCompatActivity) {
            ARouter.getInstance().build("/commonbusiness/pay_with_third_part_payment")
                .withString("common_business_pay_business_type", PayType.CHARGING_ORDER.name)
                .withInt("common_business_pay_amount", payAmount)
                .withParcelableArrayList("common_pay_channel", ArrayList(payChannel))
                .withString("orderId", order.orderId)
                .navigation(host, requestCode)

        } else if (host is Fragment) {
            // A fragment starts navigation from its activity, so the result arrives at that
            // activity under requestCode.
            ARouter.getInstance().build("/commonbusiness/pay_with_third_part_payment")
                .withString("common_business_pay_business_type", PayType.CHARGING_ORDER.name)
                .withInt("common_business_pay_amount", payAmount)
                .withParcelableArrayList("common_pay_channel", ArrayList(payChannel))
                .withString("orderId", order.orderId)
                .navigation(host.activity, requestCode)
        }
    }

    private fun navigateToPrePay(payMethod:Int, payChannel: List<PayChannel>, productId:String?,
                                 groupId:String,
                                 amount:Int = 0) {
        val host = this.host ?: return
        if (host is AppCompatActivity) {
            ARouter.getInstance().build("/commonbusiness/pay_with_third_part_payment")
                    .withString("common_business_pay_business_type", PayType.CHARGING_PRE_PAY.name)
                    .withString("common_business_pay_product_id", productId)
                    .withString("common_business_pay_prepay_group_id", groupId)
                    .withParcelableArrayList("common_pay_channel", ArrayList(payChannel))
                    .withInt("common_business_pay_amount", payMethod).withInt("common_business_pay_product_amount", amount)
                    .navigation(host, requestCode)
        } else if (host is Fragment) {
            ARouter.getInstance().build("/commonbusiness/pay_with_third_part_payment")
                    .withString("common_business_pay_business_type", PayType.CHARGING_PRE_PAY.name)
                    .withString("common_business_pay_product_id", productId)
                    .withString("common_business_pay_prepay_group_id", groupId)
                    .withParcelableArrayList("common_pay_channel", ArrayList(payChannel))
                    .withInt("common_business_pay_amount", payMethod).withInt("common_business_pay_product_amount", amount)
                    .navigation(host.activity, requestCode)
        }
    }



    /**
     * groupId comes last and has no default. A caller that wants amount to default to 0 must
     * therefore pass groupId as a named argument.
     */
    fun startPrePay(payMethod:Int,payChannel: List<PayChannel>,productId:String?,
                    amount: Int = 0,groupId: String){
        navigateToPrePay(payMethod,payChannel,productId,groupId,amount)
    }


    fun payChargingOrder(
        order: ChargingOrder,
        payMethod: Int,
        callBack: OnPayListener,
        payChannel: List<PayChannel>
    ) {
        // The listener is stored before either branch, so pay results and later refreshOrder
        // results all go to it.
        this.mListener = callBack

        // 4: pay through the third-party payment page
        if (payMethod == 4) {
            navigateToOrderPay(order, payChannel)
        } else {
            // Sends the invoice serial number when one exists. handleResult unwraps the response,
            // so a failed request reaches payObserver.onError.
            PEApi.pay(order.orderId, payMethod, invoiceData?.serialNum)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(payObserver)
        }
    }

    fun refreshOrder(orderId: String) {
        // Resetting the counter gives each polling run the full 30 attempts.
        pollCount = 0
        // repeatWhen resubscribes 500 ms after each completed request. takeUntil passes each order
        // to orderObserver before testing it, so on the 30th response pollCount has already
        // reached 30 and polling stops there.
        PEApi.getOrder(orderId)
            .compose(Rx2Helper.applyIoToMainThread())
            .compose(RxSchedulers.handleResult())
            .repeatWhen { objectObservable ->
                objectObservable.delay(500, TimeUnit.MILLISECONDS)
            }
            .takeUntil(Predicate<ChargingOrder> { t -> t.payStatus == "paid" || pollCount >= maxPollCount })
            .subscribe(orderObserver)
    }

    private val payObserver = object : ConsumerObserver<ChargingOrderPay>() {
        override fun onNext(t: ChargingOrderPay) {
            mListener?.onPayRequestSuccess()
        }

        override fun onError(
            code: Int,
            message: String?,
            subMessage: String?,
            responseBody: BaseResponse<*>?
        ) {
            mListener?.onPayRequestFailed()
        }

        override fun onSubscribe(d: Disposable) {
            disposable = d
        }

        override fun onComplete() {}
    }

    private val orderObserver = object : ConsumerObserver<ChargingOrder>() {
        override fun onNext(order: ChargingOrder) {
            // Every response is counted, including the paid one. The paid check runs first, so a
            // paid order on the 30th response reports paid, not failed.
            pollCount++
            if (order.payStatus == "paid") {
                mListener?.onOrderPaid(order)
            } else if (pollCount >= maxPollCount) {
                mListener?.onOrderPayFailed()
            }
        }

        override fun onError(
            code: Int,
            message: String?,
            subMessage: String?,
            responseBody: BaseResponse<*>?
        ) {
            // An error is not repeated by repeatWhen, so it ends polling at once and reports
            // failure.
            mListener?.onOrderPayFailed()
        }

        override fun onSubscribe(d: Disposable) {
            disposable = d
        }

        override fun onComplete() {}
    }

    companion object {
        /**
         * Both navigation paths start the payment screen for a result under this code.
         * getRequestCode exposes the same value as a function.
         */
        const val requestCode = 1107
        fun getRequestCode() = requestCode
    }
}
