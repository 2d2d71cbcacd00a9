/*
 * Acts as a lazily created singleton checkout entry that hands out a checkout fragment and drives
 * the order query. queryPayOrder collects the order query flow on the main scope. For each emitted
 * entry it requests the pay credential from PayParams, starts polling the pay result when the
 * entry holds a QueryOrderPayMethodBean, and forwards the entry to the business callback. Outcomes
 * reach the caller through INioPayCallBack, and the newest polling handle is kept in disposable.
 */
package com.nio.paymentv2

import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import com.google.gson.Gson
import com.nio.lego.lib.core.AppContext
import com.nio.paymentsdk.base.INioPayCallBack
import com.nio.paymentsdk.http.BaseEntry
import com.nio.paymentsdk.utils.FlowCountDown
import com.nio.paymentv2.data.bean.PayParams
import com.nio.paymentv2.data.bean.PayResultBean
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean
import com.nio.paymentv2.net.IPayOrderInfoCallBack
import com.nio.paymentv2.ui.fragment.CommPayFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 *
 *   收银台入口类
 */
@Keep
class PaymentSdk private constructor() {
    /**
     * Set once in init from AppContext.isProd(); it only decides whether debugLogPrint writes
     * anything.
     */
    var envIsProd: Boolean = true

    init {
        envIsProd = AppContext.isProd()
    }

    /**
     * 获取支付收银台
     * @param result QueryOrderPayMethodBean?
     * @param callback INioPayCallBack?
     * @return CommPayFragment?
     */
    fun getPayFragment(
        result: QueryOrderPayMethodBean?, callback: INioPayCallBack?
    ): CommPayFragment? {
        return CommPayFragment().apply {
            arguments = Bundle().apply {
                putParcelable(TPDKEY.KEY_PAY_METHOD, result)
                // Both values go into the bundle as given, null included.
                putParcelable(TPDKEY.KEY_PAY_CALLBACK, callback)
            }
        }
    }

    /**
     * 查询支付订单结果的详细信息
     * @param listener INioPayCallBack
     * @param payParams PayParams?
     * @param callBack IPayOrderInfoCallBack<QueryOrderPayMethodBean>?
     */
    fun queryPayOrder(
        listener: INioPayCallBack,
        payParams: PayParams?,
        callBack: IPayOrderInfoCallBack<QueryOrderPayMethodBean>?
    ) {
        debugLogPrint("PaySDK", "调用收银台接口：queryPayOrder")
        // An upstream error becomes a BaseEntry whose msg is the exception message (empty if none)
        // and is reported through onPayFail. The catch then completes the flow, so collect gets
        // nothing more.
        val flow = queryIndexInterface(payParams, listener)
            .catch {
                it.printStackTrace()
                val data: BaseEntry<QueryOrderPayMethodBean> = BaseEntry<QueryOrderPayMethodBean>()
                data.msg = it.message ?: ""
                listener.onPayFail(data)
            }
        MainScope().launch {
            // Per entry, the credential request starts first, and only when payParams is non-null.
            // Polling starts only when data casts to QueryOrderPayMethodBean. The business
            // callback receives every entry.
            flow.collect { entry ->
                payParams?.let {
                    getPayCredential(JSONObject(Gson().toJson(it)), listener)
                }
                (entry.data as? QueryOrderPayMethodBean)?.apply {
                    queryPayResult(this, listener)
                }
                //将收银台数据返回给业务层
                callBack?.onCallBackPayInfoItems(entry)
            }
        }
    }

    /**
     * 查询支付结果，用于收银台轮询支付结果信息
     * @param bean QueryOrderPayMethodBean
     * @param listener INioPayCallBack
     */
    private fun queryPayResult(
        bean: QueryOrderPayMethodBean, listener: INioPayCallBack
    ) {
        debugLogPrint("PaySDK", "调用收银台接口：queryPayResult")
        val json = JSONObject(Gson().toJson(bean))
        // Each countdown keeps its own handle so its tick handlers stop that countdown; the shared
        // field holds the newest one.
        var handle: FlowCountDown.Disposable? = null
        handle = FlowCountDown.countDown(object : FlowCountDown.CountDownCallback {

            override fun onStart() {
            }

            // Each tick launches one result query from the same JSON. A null status, or any status
            // other than PAY_SUCCESS and PAY_FAIL, leaves polling running.
            override fun onNext(value: Int) {
                val flow = queryPayResultInterface(json, listener)
                    .catch { it.printStackTrace() }
                MainScope().launch {
                    flow.collect { entry ->
                        when (entry.data?.status) {
                            PayStatusEnum.PAY_SUCCESS -> {
                                //结束轮询
                                handle?.dispose()
                                // statusCode 0 marks success here and 1 marks failure.
                                val payResult = payResult {
                                    data = entry.data
                                    msg = entry.msg
                                    statusCode = 0
                                }
                                listener.onPaySuccess(payResult)
                            }
                            PayStatusEnum.PAY_FAIL -> {
                                //结束轮询
                                handle?.dispose()
                                val payResult = payResult {
                                    data = entry.data
                                    msg = entry.msg
                                    statusCode = 1
                                }
                                listener.onPayFail(payResult)
                            }
                        }
                    }
                }
            }

            override fun onCompletion() {
            }
        })
        // Overwritten on each call, so only the latest countdown is reachable from outside.
        disposable = handle
    }

    //    查询支付参数的凭证
    private fun getPayCredential(json: JSONObject, listener: INioPayCallBack) {
        debugLogPrint("PaySDK", "调用收银台接口：getPayCredential")
        val flow = getPayCredentialInterface(json, listener)
            .catch {
                it.printStackTrace()
                //结束支付
                val errorBean = BaseEntry<PayResultBean>()
                errorBean.msg = it.message ?: ""
                listener.onPayFail(errorBean)
            }
        MainScope().launch {
            flow.collect { entry ->
                val code = entry.errorCode ?: -1
                val msg = entry.msg ?: ""
                if ("30001" == msg) {
                    listener.onPayFail(entry)
                } else if ("0" == code.toString().trim()) {
                    listener.onPaySuccess(entry)
                } else {
                    listener.onPayFail(entry)
                }
            }
        }
    }

    var disposable: FlowCountDown.Disposable? = null


    private fun debugLogPrint(stag: String = "PaySDK", sJson: String) {
        if (envIsProd.not()) Log.e(stag, sJson)
    }

    companion object {

        /**
         * The JVM initializes SingletonHolder once, on first access, so every caller shares one
         * PaymentSdk and its disposable.
         */
        fun getInstance(): PaymentSdk {
            return SingletonHolder.instance
        }
    }

    object SingletonHolder {
        val instance = PaymentSdk()
    }
}
