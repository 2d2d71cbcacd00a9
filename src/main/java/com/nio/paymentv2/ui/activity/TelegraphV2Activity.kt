package com.nio.paymentv2.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.nio.paymentsdk.base.BaseError
import com.nio.paymentsdk.bean.TelegraphBean
import com.nio.paymentsdk.bean.TelegraphCompanyBean
import com.nio.paymentsdk.ui.activity.BasePayActivity
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean
import com.nio.paymentv2.data.bean.TelegraphHomeBean
import com.nio.paymentv2.databinding.ActivityTelegraphV2Binding
import com.nio.paymentv2.ui.vm.PayV2Vm
import org.json.JSONObject
import shellsuperv.vmppro

/**
 * Payment-by-telegraph screen. The view model and the three nullable fields below hold its state.
 * Every method here is external, so its body is bound when the companion initializer runs.
 */
class TelegraphV2Activity : BasePayActivity<ActivityTelegraphV2Binding>() {

    /**
     * Created on first access and scoped to this activity, so the same PayV2Vm survives a
     * configuration change.
     */
    private val viewModel: PayV2Vm by viewModels()
    /**
     * Ordinary fields start null, and a recreated activity starts with them null again.
     */
    private var payMethodBean: QueryOrderPayMethodBean? = null
    private var errorMessage: String? = null
    private var telegraphBean: TelegraphBean? = null

    companion object {
        // Method bodies of this class are supplied natively by the vmppro runtime.
        init {
            // These calls run once, when the class is first used, so registration comes before any
            // external method below is called. An external method left unbound throws
            // UnsatisfiedLinkError when it is called.
            vmppro.init(1100)
            vmppro.init(1099)
            vmppro.init(1098)
            vmppro.init(1097)
            vmppro.init(1096)
            vmppro.init(1095)
            vmppro.init(1094)
            vmppro.init(1093)
            vmppro.init(1092)
            vmppro.init(1091)
            vmppro.init(1090)
            vmppro.init(1089)
            vmppro.init(1088)
            vmppro.init(1087)
            vmppro.init(1086)
            vmppro.init(1085)
            vmppro.init(1084)
            vmppro.init(1083)
            vmppro.init(1082)
            vmppro.init(1081)
            vmppro.init(1080)
            vmppro.init(1079)
            vmppro.init(1078)
            vmppro.init(1077)
            vmppro.init(1076)
            vmppro.init(1075)
            vmppro.init(1074)
            vmppro.init(1073)
            vmppro.init(1072)
            vmppro.init(1071)
            vmppro.init(1070)
        }
    }

    external override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): ActivityTelegraphV2Binding

    external override fun onCreated(savedInstanceState: Bundle?)

    /**
     * data may be null, for example when the started screen finishes without setting a result.
     */
    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    external override fun onBackPressed()

    private external fun onBackClick(view: View)

    private external fun onHelpClick(view: View)

    private external fun onCompanyClick(view: View)

    private external fun initData()

    private external fun initView()

    private external fun setInitInfo(bean: TelegraphHomeBean)

    private external fun submit()

    private external fun setAmount(amount: Double)

    private external fun getCompanyInfo(companyInfo: JSONObject)

    private external fun setTelegraphBean(bean: TelegraphBean)

    private external fun loadTelegraphInfo()

    private external fun showError(message: String)

    private external fun submitTelegraphSuss(bean: TelegraphCompanyBean)

    private external fun submitTelegraphFail(error: BaseError)
}
