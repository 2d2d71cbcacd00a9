/*
 * Hosts the cashier flow. It takes PayParams from the intent extra or from deeplink query
 * parameters, asks PayV2Vm for the order and its pay methods, and shows a SinglePayFragment that
 * reports back through this activity's INioPayCallBack methods. Every outcome ends in
 * dispatchResult, which sets RESULT_OK with a finish, cancel or failed status plus the PayResult,
 * then finishes the activity. Callers use either launch with an ActivityResultLauncher or the
 * deprecated start, which parks a listener in the static map for onCreated to take. That listener
 * is notified before the result is dispatched.
 */
package com.nio.paymentv2.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.nio.paymentsdk.Constant
import com.nio.paymentsdk.IntentKey
import com.nio.paymentsdk.base.INioPayCallBack
import com.nio.paymentsdk.ui.activity.BasePayActivity
import com.nio.paymentv2.PayConstant
import com.nio.paymentv2.data.bean.PayParams
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean
import com.nio.paymentv2.databinding.ActivityNioPayV2ContainerBinding
import com.nio.paymentv2.ui.fragment.SinglePayFragment
import com.nio.paymentv2.ui.vm.PayV2Vm
import com.zaltedex.paymax.PayResult
import org.json.JSONObject
import java.util.HashMap
import shellsuperv.vmppro

class NioPayContainerActivity: BasePayActivity<ActivityNioPayV2ContainerBinding>(), INioPayCallBack {

    /**
     * Taken from map in onCreated; null when nothing was stored under PAY_CALL_BACK_KEY, and then
     * only the activity result carries the outcome.
     */
    private var callBack: INioPayCallBack? = null

    /**
     * Set by showPayMethod and attached by setupFragment; stays null until the order query
     * succeeds.
     */
    private var fragment: Fragment? = null
    @Keep
    companion object {
        const val PAY_CALL_BACK_KEY = "PayCallBack"

        // Registers the native implementations of this class.
        init {
            vmppro.init(1021)
            vmppro.init(1020)
            vmppro.init(1019)
            vmppro.init(1018)
            vmppro.init(1017)
            vmppro.init(1016)
            vmppro.init(1015)
            vmppro.init(1014)
            vmppro.init(1013)
            vmppro.init(1012)
            vmppro.init(1011)
            vmppro.init(1010)
            vmppro.init(1009)
            vmppro.init(1008)
            vmppro.init(1007)
            vmppro.init(1006)
            vmppro.init(1005)
            vmppro.init(1004)
            vmppro.init(1003)
            vmppro.init(1002)
            vmppro.init(530)
            vmppro.init(529)
            vmppro.init(528)
            vmppro.init(527)
        }

        /**
         * Holds at most one listener, under PAY_CALL_BACK_KEY, so a second start before the
         * activity is created replaces the first listener.
         */
        var map = HashMap<String, INioPayCallBack>()

        @JvmStatic
        @Keep
        @Deprecated(message = "使用launch的方式替换INioPayCallBack的方式")
        fun start(context: Context, payParams: PayParams, callBack: INioPayCallBack) {
            map[PAY_CALL_BACK_KEY] = callBack
            context.startActivity(Intent(context, NioPayContainerActivity::class.java).apply {
                putExtra(Constant.PAY_REQUEST_INFO, payParams)
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // otherwise startActivity throws.
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        @JvmStatic
        @Keep
        fun launch(context: Context, payParams: PayParams, launcher: ActivityResultLauncher<Intent>) {
            // No listener is stored here; the outcome comes back only as the launcher's result.
            launcher.launch(Intent(context, NioPayContainerActivity::class.java).putExtra(Constant.PAY_REQUEST_INFO, payParams))
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): ActivityNioPayV2ContainerBinding = ActivityNioPayV2ContainerBinding.inflate(inflater)

    /**
     * 支付参数来自payInfo，或deeplink的query参数
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        // remove consumes the listener, so it belongs to this one activity instance and is not
        // picked up by a later launch.
        callBack = map.remove(PAY_CALL_BACK_KEY)
        // The parcelable extra wins; the deeplink query is parsed only when that extra is absent.
        val payParams = intent.getParcelableExtra<PayParams>(Constant.PAY_REQUEST_INFO)
            ?: intent.data?.let { parsePayParams(it) }
        // Neither source gave params, so an info error is reported, which finishes with status
        // failed.
        if (payParams == null) {
            onPayFailed(PayResult.makeResult(Constant.CODE_ERROR_PAY_INFO_ERROR, -1, -1, Constant.DESCRIPTION_ERROR_PAY_INFO))
            return
        }
        startPay(payParams)
    }

    /**
     * 返回即取消支付
     */
    override fun onBackPressed() {
        // Back does not navigate directly; it reports a cancel, and dispatching that cancel
        // finishes the activity.
        onPayCanceled(PayResult.makeResult(Constant.CODE_ERROR_CANCEL, Constant.CODE_CHANNEL_BACK, -1, Constant.DESCRIPTION_ERROR_CANCEL))
    }

    /**
     * Merchant and order numbers are assigned even when null, while source, scene and terminal
     * type keep the builder's values unless the query has them. For example, a uri with only
     * merchant and order parameters leaves those three at the builder values.
     */
    private fun parsePayParams(uri: Uri): PayParams = PayParams.Builder().apply {
        merchantNo = uri.getQueryParameter(PayConstant.MERCHANT_NO)
        payOrderNo = uri.getQueryParameter(PayConstant.PAY_ORDER_NO)
        uri.getQueryParameter(PayConstant.SOURCE)?.let { source = it }
        uri.getQueryParameter(PayConstant.SCENE)?.let { scene = it }
        uri.getQueryParameter(PayConstant.TERMINAL_TYPE)?.let { terminalType = it }
    }.build()

    private fun setupFragment() {
        // Nothing to show until showPayMethod has built a fragment.
        val current = fragment ?: return
        // commitAllowingStateLoss lets the swap go through even if the query result arrives after
        // the activity state was saved, though the transaction may then be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(v.topLayout.id, current)
            .commitAllowingStateLoss()
    }

    private fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * 查询订单与可用支付方式，成功后展示收银台
     */
    private fun startPay(payParams: PayParams) {
        val viewModel = ViewModelProvider(this)[PayV2Vm::class.java]
        // PayParams is serialized with Gson, so the request body uses the field names Gson derives
        // from PayParams.
        val json = JSONObject(Gson().toJson(payParams))
        // The lambda handles request errors and the observer handles responses; both failure paths
        // report CODE_ERROR_PAY_QUERY.
        viewModel.queryOrderAndMethod(json) {
            onPayFailed(PayResult.makeResult(PayConstant.CODE_ERROR_PAY_QUERY, -1, -1, PayConstant.DESCRIPTION_ERROR_PAY_QUERY, it.message ?: ""))
        }.observe(this) { entry ->
            val bean = entry.resultData
            // A success flag with null resultData counts as a failure; the message prefers
            // resultDesc, then message, then an empty string.
            if (entry.isSuccess && bean != null) {
                showPayMethod(bean)
            } else {
                onPayFailed(PayResult.makeResult(PayConstant.CODE_ERROR_PAY_QUERY, -1, -1,
                    PayConstant.DESCRIPTION_ERROR_PAY_QUERY, entry.resultDesc ?: entry.message ?: ""))
            }
        }
    }

    private fun showPayMethod(bean: QueryOrderPayMethodBean) {
        // The fragment gets this activity as its INioPayCallBack, so its outcome returns through
        // the callbacks below.
        fragment = SinglePayFragment.newInstance(bean, this)
        setupFragment()
    }

    /**
     * 以RESULT_OK返回，payResultStatusCode为finish、cancel或failed
     */
    private fun dispatchResult(result: PayResult, message: String?) {
        // Only onPayFailed passes a message, so a toast appears only on failure.
        if (!message.isNullOrEmpty()) {
            showMessage(message)
        }
        // The status follows the code, not the callback that was called. For example,
        // CODE_ERROR_CANCEL maps to CANCEL, and any code other than CODE_SUSS or
        // CODE_ERROR_CANCEL, such as the info or query errors, maps to FAILED.
        val status = when (result.code) {
            Constant.CODE_SUSS -> IntentKey.FINISH
            Constant.CODE_ERROR_CANCEL -> IntentKey.CANCEL
            else -> IntentKey.FAILED
        }
        // RESULT_OK is used for every outcome, so callers must read the status extra to tell
        // success from failure.
        setResult(RESULT_OK, Intent().apply {
            putExtra(IntentKey.PAY_RESULT_STATUS_CODE, status)
            putExtra(IntentKey.PAY_RESULT, result)
        })
        finish()
    }

    override fun onPaySucceed(result: PayResult) {
        callBack?.onPaySucceed(result)
        dispatchResult(result, null)
    }

    override fun onPayFailed(result: PayResult) {
        callBack?.onPayFailed(result)
        // A null or empty errMsg falls back to desc. For example, errMsg "" with desc "x" toasts
        // "x".
        dispatchResult(result, result.errMsg?.ifEmpty { null } ?: result.desc)
    }

    override fun onPayCanceled(result: PayResult) {
        callBack?.onPayCanceled(result)
        dispatchResult(result, null)
    }

    /**
     * 收银台的最终结果：成功、取消或失败
     */
    override fun onPayFinished(result: PayResult) {
        // The listener hears onPayFinished and then the specific callback chosen below, so it is
        // notified twice for one outcome.
        callBack?.onPayFinished(result)
        when (result.code) {
            Constant.CODE_SUSS -> onPaySucceed(result)
            Constant.CODE_ERROR_CANCEL -> onPayCanceled(result)
            else -> onPayFailed(result)
        }
    }
}
