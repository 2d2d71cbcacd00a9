package com.nio.paymentv2.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.nio.lego.widget.core.loading.LgToastLoading
import com.nio.paymentsdk.base.INioPayCallBack
import com.nio.paymentsdk.utils.FlowCountDown
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean
import com.nio.paymentv2.ui.view.NioPayV2LinearLayout
import com.nio.paymentv2.ui.vm.PayV2Vm
import com.zaltedex.paymax.PayResult
import com.zaltedex.paymax.PaymaxCallback
import kotlin.jvm.JvmField
import shellsuperv.vmppro

abstract class CommPayFragment(@JvmField var payCallback: INioPayCallBack? = null) : Fragment(),
    NioPayV2LinearLayout.IOnChannelChange, PaymaxCallback {

    @JvmField
    var payChannel = "wechat_app"//默认微信支付渠道

    /**
     * Held so a running countdown can be disposed of later; nullable.
     */
    var countDownDisposable: FlowCountDown.Disposable? = null

    private var loadingToast: LgToastLoading? = null

    var payStarted = false

    var resultQueried = false

    @JvmField
    var orderPayMethod: QueryOrderPayMethodBean? = null

    /**
     * Scoped to the host activity, so every fragment in that activity shares the same PayV2Vm
     * instance.
     */
    val viewModel: PayV2Vm by activityViewModels()

    var queryEnabled = true

    private var timestamp = 0L

    external fun startPay(payChannel: String, discount: String)

    open external fun showLoading()

    open external fun hideLoading()

    external fun resetPayState()

    override external fun onCreate(savedInstanceState: Bundle?)

    override external fun onPause()

    override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    override external fun onDetach()

    override external fun onDestroy()

    override external fun onResume()

    external fun isChannelSupported(payChannel: String): Boolean

    /**
     * Open, so subclasses can map a channel differently; both the argument and the result may be
     * null.
     */
    open external fun resolveChannel(payChannel: String?): String?

    external fun queryPayResult(tradeNo: String?, callback: PaymaxCallback)

    /**
     * This overload is separate from the single-argument PaymaxCallback method. It also takes the
     * channel and a callback, and returns a Boolean.
     */
    external fun onPayFinished(payResult: PayResult, channel: String?, callback: PaymaxCallback): Boolean

    /**
     * Runs once, when the class is initialized.
     */
    companion object {
        // Loads the native implementations of this class's methods
        init {
            // The numbers are opaque; keep them unchanged and in this order.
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
