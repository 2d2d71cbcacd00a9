/*
 * Shows the order's unpaid amount, loads the user's default transfer details, and lets the user
 * keep a saved payer account or enter a new one before the receiving company's remittance info is
 * fetched. onCreated wires the views first, then reads the pay-method bean from the intent and
 * starts the load, and replies arrive through LiveData observers tied to this activity. Whether
 * telegraphBean is null decides what submit does: when it is set, only the company lookup runs;
 * when it is null, the form entry is saved first. A successful lookup hands back the results and
 * finishes, while a failed load, save or lookup shows a toast and leaves the screen open for
 * another try.
 */
package com.nio.paymentv2.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.nio.paymentsdk.Constant
import com.nio.paymentsdk.base.BaseError
import com.nio.paymentsdk.bean.TelegraphBean
import com.nio.paymentsdk.bean.TelegraphCompanyBean
import com.nio.paymentsdk.ui.activity.BasePayActivity
import com.nio.paymentsdk.utils.TextFormatUtils
import com.nio.paymentv2.R
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean
import com.nio.paymentv2.data.bean.TelegraphHomeBean
import com.nio.paymentv2.databinding.ActivityTelegraphV2Binding
import com.nio.paymentv2.ui.view.UserTelegraphV2EditInfoView
import com.nio.paymentv2.ui.vm.PayV2Vm
import org.json.JSONObject
import shellsuperv.vmppro

/**
 * Payment-by-telegraph screen. The view model and the three nullable fields below hold its state.
 * It returns the receiving company's account and the paying account to the cashier.
 */
class TelegraphV2Activity : BasePayActivity<ActivityTelegraphV2Binding>() {

    /**
     * Created lazily by viewModels() on first use, which comes in initData or submit, and kept
     * across configuration changes.
     */
    private val viewModel: PayV2Vm by viewModels()
    /**
     * Read once from the intent in initData. If it is null, the amount shows as 0.0 and submit
     * passes a null payOrderNo, which org.json's put drops from the request body.
     */
    private var payMethodBean: QueryOrderPayMethodBean? = null
    /**
     * Set only by showError, so it always holds the latest failure text and is never cleared after
     * a later success.
     */
    private var errorMessage: String? = null
    /**
     * The chosen payer account. It is non-null once setTelegraphBean has run or after a successful
     * add in submit, and submit then skips the save step.
     */
    private var telegraphBean: TelegraphBean? = null

    companion object {
        // Method bodies of this class are supplied natively by the vmppro runtime.
        init {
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

    override fun getViewBinding(
        inflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): ActivityTelegraphV2Binding {
        return ActivityTelegraphV2Binding.inflate(inflater)
    }

    /**
     * Views are wired before data loads, so the edit view's listener is already in place when
     * setInitInfo can first touch that view.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    /**
     * Only a RESULT_OK reply to Constant.REQUEST_CODE that carries a TelegraphBean replaces the
     * account. A cancel or a missing extra leaves the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constant.REQUEST_CODE && resultCode == RESULT_OK) {
            data?.getParcelableExtra<TelegraphBean>(Constant.TELEGRAPH_BEAN)?.let { setTelegraphBean(it) }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Sends the title's back button through onBackPressed, so it acts the same as the system back
     * key.
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private external fun onHelpClick(view: View)

    private external fun onCompanyClick(view: View)

    /**
     * The elvis operator covers both a missing intent extra and a null unpaid cash. Either case
     * shows the amount formatted from 0.0.
     */
    private fun initData() {
        payMethodBean = intent.getParcelableExtra(Constant.TRANSFER_PAY_INFO_KEY)
        setAmount(payMethodBean?.getUnpaidCash() ?: 0.0)
        loadTelegraphInfo()
    }

    /**
     * Three places write nextButton.isEnabled: this listener, setTelegraphBean (true) and the
     * no-account branch of setInitInfo (false). Whichever runs last wins.
     */
    private fun initView() {
        v.titleText.setText(R.string.nio_pay_telegraph_title)
        v.backButton.setOnClickListener { onBackClick(it) }
        v.nextButton.setOnClickListener { submit() }
        // Opens the account list. The chosen account comes back through onActivityResult under
        // Constant.REQUEST_CODE.
        v.accountInfoView.setOnClickListener {
            startActivityForResult(Intent(this, TelegraphV2ListActivity::class.java), Constant.REQUEST_CODE)
        }
        v.editInfoView.mListener = object : UserTelegraphV2EditInfoView.OnStateChangeListener {
            override fun onStateChanged(enabled: Boolean) {
                v.nextButton.isEnabled = enabled
            }
        }
    }

    /**
     * Nulls are skipped in the join. With bankName null, statusText shows two lines: the company,
     * then the account. With no saved account, the empty form appears and Next stays off until the
     * edit view's listener enables it.
     */
    private fun setInitInfo(bean: TelegraphHomeBean) {
        v.statusText.text = listOfNotNull(bean.companyName, bean.bankName, bean.account).joinToString("\n")
        val info = bean.telegraphInfo
        if (info != null) {
            setTelegraphBean(info)
        } else {
            v.accountInfoView.visibility = View.GONE
            v.editInfoView.visibility = View.VISIBLE
            v.editInfoView.setView(null)
            v.nextButton.isEnabled = false
        }
    }

    private fun submit() {
        val bean = telegraphBean
        // The body is built before the branch, so both paths send the same transfer type and order
        // number to the lookup.
        val companyJson = JSONObject()
            .put("remittanceAccountType", Constant.TRANSFER_PAY_SERVER)
            .put("payOrderNo", payMethodBean?.payOrderNo)
        if (bean != null) {
            getCompanyInfo(companyJson)
            return
        }
        val newBean = v.editInfoView.getTelegraphBean()
        viewModel.editTelegraphInfo(newBean, Constant.TELEGRAPH_CODE_ADD) {
            submitTelegraphFail(BaseError("", it.message ?: Constant.DESCRIPTION_ERROR_FAIL))
        }.observe(this) { entry ->
            if (entry.isSuccess) {
                // Stored only after the server accepts the add. A failed save leaves telegraphBean
                // null, so the next tap tries the add again.
                telegraphBean = newBean
                getCompanyInfo(companyJson)
            } else {
                // The code defaults to an empty string. The message uses resultDesc first, then
                // message, then the default text.
                submitTelegraphFail(BaseError(entry.resultCode ?: "", entry.resultDesc ?: entry.message ?: Constant.DESCRIPTION_ERROR_FAIL))
            }
        }
    }

    private fun setAmount(amount: Double) {
        v.subtitleText.text = getString(R.string.nio_pay_amount, TextFormatUtils.moneyFormat(amount))
    }

    /**
     * Succeeds only when isSuccess is true and resultData.remittanceInfo is present. A success
     * flag without remittanceInfo is treated as a failure and uses the entry's code and text.
     */
    private fun getCompanyInfo(companyInfo: JSONObject) {
        viewModel.getCompanyInfo(companyInfo) {
            submitTelegraphFail(BaseError("", it.message ?: Constant.DESCRIPTION_ERROR_FAIL))
        }.observe(this) { entry ->
            val info = entry.resultData?.remittanceInfo
            if (entry.isSuccess && info != null) {
                submitTelegraphSuss(info)
            } else {
                submitTelegraphFail(BaseError(entry.resultCode ?: "", entry.resultDesc ?: entry.message ?: Constant.DESCRIPTION_ERROR_FAIL))
            }
        }
    }

    /**
     * Switches to the read-only account view and enables Next without any form input. It is used
     * both for the server default and for a pick from the list.
     */
    private fun setTelegraphBean(bean: TelegraphBean) {
        telegraphBean = bean
        v.accountInfoView.setTelegraphInfo(bean)
        v.accountInfoView.visibility = View.VISIBLE
        v.editInfoView.visibility = View.GONE
        v.nextButton.isEnabled = true
    }

    /**
     * Both a thrown error and an unsuccessful or empty reply end in showError. In those cases
     * setInitInfo never runs, and the layout keeps its inflated state.
     */
    private fun loadTelegraphInfo() {
        viewModel.getTelegraphUserInfoDefault { showError(it.message ?: Constant.DESCRIPTION_ERROR_FAIL) }
            .observe(this) { entry ->
                val bean = entry.resultData
                if (entry.isSuccess && bean != null) setInitInfo(bean)
                else showError(entry.resultDesc ?: entry.message ?: Constant.DESCRIPTION_ERROR_FAIL)
            }
    }

    private fun showError(message: String) {
        errorMessage = message
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * telegraphBean is non-null here on both submit paths, because the add path assigns it before
     * the lookup starts.
     */
    private fun submitTelegraphSuss(bean: TelegraphCompanyBean) {
        setResult(RESULT_OK, Intent().apply {
            putExtra(Constant.TELEGRAPH_COMPANY_INFO, bean)
            putExtra(Constant.TELEGRAPH_BEAN, telegraphBean)
        })
        finish()
    }

    /**
     * Shows error.errorMessage and keeps the screen open so the user can tap Next again.
     */
    private fun submitTelegraphFail(error: BaseError) {
        showError(error.errorMessage)
    }
}
