/*
 * Keeps one shared WeChat SDK handler for withholding agreements. Each confirmOrder call replaces
 * the stored app id and callback on the single sInstance, then creates a new IWXAPI for that app
 * id and registers the app with it. Replies from the SDK arrive through the IWXAPIEventHandler
 * methods. Only this class can change result.
 */
package com.nio.paymentsdk.paymode

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.LazyThreadSafetyMode

/**
 * 微信代扣协议
 */
class WxScPay private constructor() : IWXAPIEventHandler {

    private var appId: String? = null
    private var api: IWXAPI? = null
    private var callback: WxScPayCallback? = null
    var result = false
        private set

    companion object {

        private const val TAG = "WxScPay"

        /**
         * Created on first access under a lock, so every caller shares one instance and its state.
         */
        val sInstance: WxScPay by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WxScPay() }
    }

    /**
     * 微信代扣协议
     */
    fun confirmOrder(context: Context, appId: String, orderId: String, callback: WxScPayCallback?) {
        destroyApi()
        this.appId = appId
        this.callback = callback
        api = WXAPIFactory.createWXAPI(context, appId)
        api?.registerApp(appId)
    }

    /**
     * 响应代扣结果
     */
    override fun onResp(resp: BaseResp?) {
    }

    fun onNewIntent(activity: Activity, intent: Intent?) {

    }

    /**
     * 销毁
     */
    fun onDestroy() {
    }

    private fun destroyApi() {
    }

    override fun onReq(req: BaseReq?) {
    }

    interface WxScPayCallback {
        /**
         * 微信代扣结果回调
         *
         * @param errCode 错误码，微信回调值
         * @param errStr  错误原因
         */
        fun onWxScPayResp(errCode: Int, errStr: String)
    }
}
