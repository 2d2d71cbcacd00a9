/*
 * Shows the receiving company account for a transfer and returns the user's choice to the
 * launcher. launch packs title, note, button visibility and button text into extras. onCreated
 * reads them through initData, falls back to string resources for missing ones, clears the three
 * account rows and queries company info with remittanceAccountType TRANSFER_PAY_SERVER. A
 * successful response fills the rows and stores companyInfo, which setResult returns together with
 * SUCCESS from the button or BACK from the back key. Failures only show a toast and leave the rows
 * empty.
 */
package com.nio.paymentv2.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.nio.lego.widget.core.view.LgOrderListItemView
import com.nio.paymentsdk.Constant
import com.nio.paymentsdk.IntentKey
import com.nio.paymentsdk.bean.TelegraphCompanyBean
import com.nio.paymentsdk.ui.activity.BasePayActivity
import com.nio.paymentv2.R
import com.nio.paymentv2.databinding.ActivityTelegraphTransferInfoBinding
import com.nio.paymentv2.ui.vm.PayV2Vm
import org.json.JSONObject
import shellsuperv.vmppro

class TelegraphTransferInfoActivity: BasePayActivity<ActivityTelegraphTransferInfoBinding>() {

    /**
     * Filled from extras by initData; null means the default resource text is used.
     */
    private var title: String? = null
    private var content: String? = null
    /**
     * The button stays hidden unless the launcher passes showButton true.
     */
    private var showButton: Boolean = false
    private var buttonText: String? = null

    private val viewModel: PayV2Vm by viewModels()

    companion object {
        // Registers the native implementations of this class.
        init {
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

        // Every extra is put even when null, so a missing title reads back as null and gets the
        // default.
        fun launch(
            launcher: ActivityResultLauncher<Intent>,
            context: Context,
            title: String? = null,
            content: String? = null,
            showButton: Boolean = false,
            buttonText: String? = null
        ) {
            launcher.launch(Intent(context, TelegraphTransferInfoActivity::class.java).apply {
                putExtra(TITLE_KEY, title)
                putExtra(CONTENT_KEY, content)
                putExtra(SHOW_BTN_KEY, showButton)
                putExtra(BTN_TEXT_KEY, buttonText)
            })
        }

        private const val SHOW_BTN_KEY = "showBtn"
        private const val BTN_TEXT_KEY = "btnText"
        private const val TITLE_KEY = "title"
        private const val CONTENT_KEY = "content"
    }

    /**
     * Stays null until a successful query, so leaving before that returns a null
     * TELEGRAPH_COMPANY_INFO extra.
     */
    private var companyInfo: TelegraphCompanyBean? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): ActivityTelegraphTransferInfoBinding = ActivityTelegraphTransferInfoBinding.inflate(inflater)

    /**
     * 展示收款公司账户；按钮表示用户已转账
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        // Must run first, because the lines below read the fields it sets.
        initData()
        v.titleBar.setTitle(title ?: getString(R.string.nio_pay_telegraph_title))
        v.noteText.text = content ?: getString(R.string.nio_pay_telegraph_transfer_note)
        v.submitButton.visibility = if (showButton) View.VISIBLE else View.GONE
        v.submitButton.text = buttonText ?: getString(R.string.nio_pay_telegraph_submit)
        // A click returns SUCCESS and finishes even if company info has not loaded.
        v.submitButton.setOnClickListener { setResult(IntentKey.TransferResultPage.SUCCESS) }
        // Rows show empty content until setCompanyInfo fills them, and stay empty if the query
        // fails.
        listOf(v.firstOrderItem, v.secondOrderItem, v.thirdOrderItem).forEach { initItemInfo(it) }
        parseCompanyInfo(JSONObject().put("remittanceAccountType", Constant.TRANSFER_PAY_SERVER))
    }

    override fun onBackPressed() {
        // Back returns BACK through the same RESULT_OK result instead of a cancelled one.
        setResult(IntentKey.TransferResultPage.BACK)
    }

    private fun initData() {
        title = intent.getStringExtra(TITLE_KEY)
        content = intent.getStringExtra(CONTENT_KEY)
        showButton = intent.getBooleanExtra(SHOW_BTN_KEY, false)
        buttonText = intent.getStringExtra(BTN_TEXT_KEY)
    }

    private fun parseCompanyInfo(json: JSONObject) {
        // The lambda handles request errors and falls back to DESCRIPTION_ERROR_FAIL when the
        // throwable has no message.
        viewModel.getCompanyInfo(json) { showError(it.message ?: Constant.DESCRIPTION_ERROR_FAIL) }
            .observe(this) { entry ->
                val info = entry.resultData?.remittanceInfo
                // A success entry without remittanceInfo is shown as an error; the message falls
                // back from resultDesc to message to DESCRIPTION_ERROR_FAIL.
                if (entry.isSuccess && info != null) setCompanyInfo(info)
                else showError(entry.resultDesc ?: entry.message ?: Constant.DESCRIPTION_ERROR_FAIL)
            }
    }

    private fun initItemInfo(itemView: LgOrderListItemView) {
        itemView.contentText = ""
    }

    private fun setCompanyInfo(info: TelegraphCompanyBean) {
        companyInfo = info
        v.firstOrderItem.titleText = getString(R.string.nio_pay_telegraph_company)
        v.firstOrderItem.contentText = info.companyName
        v.secondOrderItem.titleText = getString(R.string.nio_pay_telegraph_bank)
        v.secondOrderItem.contentText = info.bankName
        v.thirdOrderItem.titleText = getString(R.string.nio_pay_telegraph_account)
        v.thirdOrderItem.contentText = info.account
    }

    /**
     * 返回转账结果与收款账户
     */
    private fun setResult(result: String) {
        // RESULT_OK covers both SUCCESS and BACK; the status extra tells them apart.
        setResult(RESULT_OK, Intent().apply {
            putExtra(IntentKey.TransferResultPage.TRANSFER_RESULT_STATUS_CODE, result)
            putExtra(Constant.TELEGRAPH_COMPANY_INFO, companyInfo)
        })
        finish()
    }

    private fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
