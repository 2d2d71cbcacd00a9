package com.nio.paymentv2.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.nio.lego.widget.core.view.LgOrderListItemView
import com.nio.paymentsdk.bean.TelegraphCompanyBean
import com.nio.paymentsdk.ui.activity.BasePayActivity
import com.nio.paymentv2.databinding.ActivityTelegraphTransferInfoBinding
import com.nio.paymentv2.ui.vm.PayV2Vm
import org.json.JSONObject
import shellsuperv.vmppro

class TelegraphTransferInfoActivity: BasePayActivity<ActivityTelegraphTransferInfoBinding>() {

    /**
     * These defaults match the defaults of launch, so an argument the caller leaves out and a
     * field that is never set agree.
     */
    private var title: String? = null
    private var content: String? = null
    private var showButton: Boolean = false
    private var buttonText: String? = null

    /**
     * viewModels() creates the view model lazily on first access and keeps it across configuration
     * changes for this activity.
     */
    private val viewModel: PayV2Vm by viewModels()

    companion object {
        // Registers the native implementations of this class.
        init {
            // Runs during class initialization, so the external methods are bound before launch is
            // first called.
            vmppro.init(1042)
            vmppro.init(1041)
            vmppro.init(1040)
            vmppro.init(1039)
            vmppro.init(1038)
            vmppro.init(1037)
            vmppro.init(1036)
            vmppro.init(1035)
            vmppro.init(1034)
            vmppro.init(1033)
            vmppro.init(1032)
            vmppro.init(1031)
            vmppro.init(1030)
            vmppro.init(1029)
            vmppro.init(1028)
            vmppro.init(1027)
            vmppro.init(1026)
            vmppro.init(633)
            vmppro.init(632)
        }

        // There is no @JvmOverloads or @JvmStatic, so Java callers go through Companion and must
        // pass all six arguments.
        external fun launch(
            launcher: ActivityResultLauncher<Intent>,
            context: Context,
            title: String? = null,
            content: String? = null,
            showButton: Boolean = false,
            buttonText: String? = null
        )

        // Private, so only this class can write or read values under these keys.
        private const val SHOW_BTN_KEY = "showBtn"
        private const val BTN_TEXT_KEY = "btnText"
    }

    external override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): ActivityTelegraphTransferInfoBinding


    external override fun onCreated(savedInstanceState: Bundle?)

    private external fun initData()

    private external fun parseCompanyInfo(json: JSONObject)

    private external fun initItemInfo(itemView: LgOrderListItemView)

    private external fun setCompanyInfo(info: TelegraphCompanyBean)

    private external fun setResult(result: String)

    private external fun showError(message: String)
}
