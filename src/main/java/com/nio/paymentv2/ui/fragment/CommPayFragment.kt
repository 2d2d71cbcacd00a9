/*
 * Runs one payment attempt for a fragment. startPay builds a trade JSON from orderPayMethod, asks
 * the activity-scoped PayV2Vm for a credential and hands it to PaymaxSDK with this fragment as the
 * PaymaxCallback. onPayFinished(result, channel, callback) then either starts server polling
 * through queryPayResult, a FlowCountDown of QUERY_TIMES ticks driving QueryPayResultCallback, or
 * resets state. payStarted blocks a second start until a failure path calls resetPayState.
 * resultQueried is shared with the polling callback so that only one verdict is reported per
 * attempt. orderPayMethod must be set by the caller or by onCreate before startPay does anything.
 */
package com.nio.paymentv2.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.nio.lego.widget.core.loading.LgToastLoading
import com.nio.paymentsdk.Constant
import com.nio.paymentsdk.PayModeEnum
import com.nio.paymentsdk.base.INioPayCallBack
import com.nio.paymentsdk.utils.FlowCountDown
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean
import com.nio.paymentv2.ui.view.NioPayV2LinearLayout
import com.nio.paymentv2.ui.vm.PayV2Vm
import com.zaltedex.paymax.PayResult
import com.zaltedex.paymax.PaymaxCallback
import com.zaltedex.paymax.PaymaxSDK
import kotlin.jvm.JvmField
import shellsuperv.vmppro

/**
 * Abstract, so PaymaxCallback handling is left to subclasses; MultiPayFragment overrides
 * onPayFinished(PayResult?).
 */
abstract class CommPayFragment(@JvmField var payCallback: INioPayCallBack? = null) : Fragment(),
    NioPayV2LinearLayout.IOnChannelChange, PaymaxCallback {

    @JvmField
    var payChannel = "wechat_app"//默认微信支付渠道

    /**
     * Handle of the running poll; it is disposed before a new poll starts, in
     * QueryPayResultCallback.finish and in onDestroy.
     */
    var countDownDisposable: FlowCountDown.Disposable? = null

    /**
     * Created on first showLoading and reused afterwards.
     */
    private var loadingToast: LgToastLoading? = null

    var payStarted = false

    /**
     * Cleared by startPay and set by QueryPayResultCallback.finish; while true, late poll
     * responses and onCompletion report nothing.
     */
    var resultQueried = false

    @JvmField
    var orderPayMethod: QueryOrderPayMethodBean? = null

    /**
     * Activity-scoped, so fragments of one activity share it; QueryPayResultCallback reaches it
     * through this fragment.
     */
    val viewModel: PayV2Vm by activityViewModels()

    var queryEnabled = true

    private var timestamp = 0L

    /**
     * 交易号，来自支付凭证
     */
    var transactionNo: String? = null

    /**
     * 创建支付交易，取得凭证后调起支付
     */
    fun startPay(payChannel: String, discount: String) {
        // Without a pay-method bean the call does nothing and shows nothing.
        val bean = orderPayMethod ?: return
        if (payStarted || !isChannelSupported(payChannel)) return
        // Set before the async request so that a repeated tap while the credential is pending
        // returns at the guard above.
        payStarted = true
        resultQueried = false
        timestamp = System.currentTimeMillis()
        showLoading()
        val json = bean.getPayTradeJson(requireContext().packageName)
        // Channel and discount are added after the bean's own fields, so they overwrite any keys
        // of the same name.
        json.put(Constant.CHANNEL_PAY_KEY, resolveChannel(payChannel))
        json.put("discount", discount)
        // The error lambda mirrors the failure branch below: it hides loading, frees payStarted
        // and shows the message or a generic failure text.
        viewModel.getPayCredential(json) {
            hideLoading()
            resetPayState()
            showMessage(it.message ?: Constant.DESCRIPTION_ERROR_FAIL)
        }.observe(this) { entry ->
            hideLoading()
            val credential = entry.resultData
            // Success needs both the isSuccess flag and a non-null credential object.
            if (!entry.isSuccess || credential == null) {
                resetPayState()
                showMessage(entry.resultDesc ?: entry.message ?: Constant.DESCRIPTION_ERROR_CREDENTIAL_IS_NULL)
                return@observe
            }
            // This is null when the credential has no transactionNo; queryPayResult then polls
            // with an empty string.
            transactionNo = credential.get("transactionNo")?.asString
            PaymaxSDK.pay(requireActivity(), credential.toString(), this)
        }
    }

    open fun showLoading() {
        if (loadingToast == null) loadingToast = LgToastLoading(requireContext())
        loadingToast?.showLoading("")
    }

    open fun hideLoading() {
        loadingToast?.dismiss()
    }

    fun resetPayState() {
        payStarted = false
    }

    fun showMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bean given before creation takes priority over the one in arguments.
        if (orderPayMethod == null) {
            orderPayMethod = arguments?.getParcelable(KEY_PAY_METHOD)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        // Stops polling so no callback reaches a destroyed fragment.
        countDownDisposable?.dispose()
        hideLoading()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A channel counts as supported only when its resolved name maps to a PayModeEnum value.
     */
    fun isChannelSupported(payChannel: String): Boolean = PayModeEnum.of(resolveChannel(payChannel)) != null

    /**
     * Hook for subclasses to map a UI channel name to the SDK name; here it returns the name
     * unchanged.
     */
    open fun resolveChannel(payChannel: String?): String? = payChannel

    /**
     * 轮询交易结果，结论经callback返回
     */
    fun queryPayResult(tradeNo: String?, callback: PaymaxCallback) {
        // Disposes any earlier poll so only one chain runs at a time.
        countDownDisposable?.dispose()
        countDownDisposable = FlowCountDown.countDown(
            QUERY_TIMES,
            QueryPayResultCallback(this, transactionNo ?: "", tradeNo ?: "", payChannel, callback)
        )
    }

    /**
     * Success, the two listed Ali error codes and the paying code leave the outcome to the server,
     * so polling starts and true means the verdict arrives later via callback; any other code
     * frees payStarted and returns false.
     */
    fun onPayFinished(payResult: PayResult, channel: String?, callback: PaymaxCallback): Boolean {
        return when (payResult.code) {
            Constant.CODE_SUSS, Constant.CODE_ERROR_ALI_DEAL, Constant.CODE_ERROR_ALI_OTHER, Constant.CODE_NS_PAYING -> {
                queryPayResult(orderPayMethod?.payOrderNo, callback)
                true
            }
            else -> {
                resetPayState()
                false
            }
        }
    }

    companion object {
        const val KEY_PAY_METHOD = "orderPayMethod"
        /**
         * Maximum poll count before QueryPayResultCallback reports a query failure.
         */
        private const val QUERY_TIMES = 5

        // Loads the native implementations of this class's methods
        init {
            vmppro.init(1214)
            vmppro.init(1213)
            vmppro.init(1212)
            vmppro.init(1211)
            vmppro.init(1210)
            vmppro.init(1209)
            vmppro.init(1208)
            vmppro.init(1207)
            vmppro.init(1206)
            vmppro.init(1205)
            vmppro.init(1204)
            vmppro.init(1203)
            vmppro.init(1202)
            vmppro.init(1201)
            vmppro.init(1200)
            vmppro.init(1199)
            vmppro.init(1198)
            vmppro.init(1197)
            vmppro.init(1196)
            vmppro.init(1195)
            vmppro.init(1194)
            vmppro.init(1193)
            vmppro.init(1192)
            vmppro.init(1191)
        }
    }

}
