package com.nio.paymentv2.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.nio.paymentsdk.base.INioPayCallBack
import com.nio.paymentsdk.ui.activity.BasePayActivity
import com.nio.paymentv2.data.bean.PayParams
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean
import com.nio.paymentv2.databinding.ActivityNioPayV2ContainerBinding
import com.zaltedex.paymax.PayResult
import java.util.HashMap
import shellsuperv.vmppro

class NioPayContainerActivity: BasePayActivity<ActivityNioPayV2ContainerBinding>(), INioPayCallBack {

    private var callBack: INioPayCallBack? = null

    private var fragment: Fragment? = null
    @Keep
    companion object {
        /**
         * A compile-time constant is inlined at use sites, so changing it requires recompiling
         * every caller.
         */
        const val PAY_CALL_BACK_KEY = "PayCallBack"

        // Registers the native implementations of this class.
        init {
            // Runs during class initialization, so the external methods are bound before start or
            // launch is first called.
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
         * Shared by every instance and not synchronized. A second put with the same key replaces
         * the first callback, and reassigning the map drops all entries.
         */
        var map = HashMap<String, INioPayCallBack>()

        /**
         * Deprecated in favour of launch, which returns the outcome through an
         * ActivityResultLauncher rather than a callback object.
         */
        @JvmStatic
        @Keep
        @Deprecated(message = "使用launch的方式替换INioPayCallBack的方式")
        external fun start(context: Context, payParams: PayParams, callBack: INioPayCallBack)

        @JvmStatic
        @Keep
        external fun launch(context: Context, payParams: PayParams, launcher: ActivityResultLauncher<Intent>)
    }

    external override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): ActivityNioPayV2ContainerBinding


    external override fun onCreated(savedInstanceState: Bundle?)

    external override fun onBackPressed()

    private external fun parsePayParams(uri: Uri): PayParams

    private external fun setupFragment()

    private external fun showMessage(message: String)

    private external fun startPay(payParams: PayParams)

    private external fun showPayMethod(bean: QueryOrderPayMethodBean)

    private external fun dispatchResult(result: PayResult, message: String?)

    /**
     * The activity implements INioPayCallBack itself, so all four payment outcomes arrive on this
     * instance.
     */
    external override fun onPaySucceed(result: PayResult)

    external override fun onPayFailed(result: PayResult)

    external override fun onPayCanceled(result: PayResult)

    external override fun onPayFinished(result: PayResult)
}
