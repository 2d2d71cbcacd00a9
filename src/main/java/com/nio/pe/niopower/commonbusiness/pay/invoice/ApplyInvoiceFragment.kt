/*
 * Runs the invoice application form. It copies the apply response, invoice type and order list
 * from its arguments into a shared InvoiceViewModel and the amount summary view. It then lets the
 * user pick an area and submit. Submitting copies business-title fields from the detail view into
 * the view model, validates them, saves the inputs and calls issueInvoice. That call's LiveData
 * result either reveals a success panel from a view stub or shows an error toast.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.ApplyinvoicefragmentBinding
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessRequestInvoiceSuccessBinding
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceApplyDetail
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderApplyResponseData
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderInfo
import com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceViewModel
import com.nio.pe.niopower.coremodel.invoice.InvoiceTitleType
import com.nio.pe.niopower.coremodel.invoice.InvoiceType
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.DialogUtils
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.niopowerlibrary.provincecityselection.ChooseAreaActivity
import com.nio.pe.niopower.niopowerlibrary.provincecityselection.StructAreaBean
import com.nio.pe.niopower.repository.Result
import java.io.Serializable
import java.util.regex.Matcher
import java.util.regex.Pattern

class ApplyInvoiceFragment: Fragment() {


    /**
     * Set in onCreateView; every other method uses it, so none of them may run before the view
     * exists.
     */
    lateinit var binding: ApplyinvoicefragmentBinding

    /**
     * Taken from the apply response, or empty when it is absent; an empty value hides the amount
     * summary both in the form and in the success panel.
     */
    var totalAmount = ""


    /**
     * Kept after onActivityCreated so that showSubmitSuccess can bind the same invoice list and
     * order summary again.
     */
    private var applyResponse: InvoiceOrderApplyResponseData? = null
    /**
     * Chooses the success message; any value other than ELECTRONIC or PAPER leaves the panel's
     * layout text unchanged.
     */
    private var invoiceType: InvoiceType? = null
    private var orderList:ArrayList<InvoiceOrderInfo>? = null

    private lateinit var viewModel: InvoiceViewModel

    private val whitespaceFilter = InputFilter { source, start, end, dest, dstart, dend ->
        filterWhitespace(source, start, end, dest, dstart, dend)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // itself; lifecycleOwner lets binding expressions observe LiveData.
        binding = DataBindingUtil.inflate(inflater, R.layout.applyinvoicefragment, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = InvoiceViewModel.obtain(this)
        binding.viewModel = viewModel
        // Each argument is optional and read separately; a missing key leaves the matching field
        // and LiveData untouched.
        arguments?.let {
            it.getSerializable(ARG_APPLY_DATA)?.let {
                applyResponse = it as InvoiceOrderApplyResponseData
                viewModel.applyResponse.value = applyResponse
                totalAmount = applyResponse?.totalAmount ?: ""
                binding.invoiceAmount.setTotalAmount(totalAmount)
                binding.invoiceAmount.bindInvoiceList(applyResponse?.invoices)
                binding.invoiceAmount.updateOrderSummary((applyResponse?.total_orders),applyResponse?.total)

            }
        }
        arguments?.let {
            it.getSerializable(ARG_INVOICE_TYPE)?.let {
                // This cast throws if createFragment was given a Serializable that is not an
                // InvoiceType.
                invoiceType = it as InvoiceType
                viewModel.invoiceType.value = invoiceType

            }
        }
        arguments?.let {
            it.getSerializable(ARG_ORDER_LIST)?.let {
                // The type check guards only the list itself; the unchecked cast does not verify
                // the element type.
                if (it is ArrayList<*>) {
                    orderList = it as ArrayList<InvoiceOrderInfo>
                    viewModel.orderInfos.value = orderList
                }
            }
        }
        // Runs after the arguments are read, because initView hides the amount view whenever
        // totalAmount is still empty.
        initView()
        viewModel.initInvoiceTitleType()

        // Each remark change builds a fresh detail from the five company fields and binds it into
        // the more-info view. onSubmitClick sets remark last, so the other four values are already
        // current when this fires.
        viewModel.remark.observe(viewLifecycleOwner, {
            val v = binding.moreInfoView
            val detail =  InvoiceApplyDetail()

            detail.let {
                it.title_address = viewModel.companyAddress.value
                it.title_tel = viewModel.companyPhone.value
                it.bank_name = viewModel.bankName.value
                it.bank_account = viewModel.bankAccount.value
                it.remark = viewModel.remark.value
                v.bindDetail(it, true)
            }

        })
    }

    /**
     * Returning an empty string drops the inserted text, and returning null keeps it. Text is
     * dropped only when the whole inserted chunk is whitespace. A typed single space is dropped,
     * but a pasted "a b" passes because matches() needs the full string to match. An empty
     * insertion, such as a deletion, does not match \s+, so it is left alone.
     */
    private fun filterWhitespace(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val compile: Pattern = Pattern.compile("\\s+")
        val matcher: Matcher = compile.matcher(source.toString())
        return if (matcher.matches()) "" else null
    }

    /**
     * Wires the type, area and submit listeners; the submit handler is passed through
     * NoDoubleClickListener.wrapClickListener.
     */
    private fun initView() {

        if (totalAmount.isEmpty()) {
            binding.invoiceAmount.visibility = View.GONE
        }


        binding.typeRadioGroup.setOnCheckedChangeListener(::onInvoiceTypeChecked)
        binding.actionLayout.setOnClickListener(::onAreaClick)
        binding.subtitleText.setOnClickListener(NoDoubleClickListener.wrapClickListener(::onSubmitClick))
    }

    private fun onInvoiceTypeChecked(group: RadioGroup, checkedId: Int) {

    }

    /**
     * The result listener is registered only when the host is a CommonBaseActivity, but the picker
     * starts either way. Launching through the activity sends the result to the activity rather
     * than the fragment.
     */
    private fun onAreaClick(v: View) {

        if (activity is CommonBaseActivity) {
            (activity as CommonBaseActivity).addonActivityResultLisenter(
                object : CommonBaseActivity.onActivityResultLisenter(REQUEST_CODE_AREA) {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        if (requestCode == REQUEST_CODE_AREA) {
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                // The picker returns the chosen district as JSON under this key; a
                                // cancelled pick or missing data leaves district unchanged.
                                val json = data.getStringExtra("key_activity_result_city_selected")
                                val selected = GsonCore.fromJson(json, StructAreaBean.District::class.java)
                                viewModel.district.value = selected

                            }
                        }

                    }
                }
            )
        }

        activity?.startActivityForResult(Intent(activity, ChooseAreaActivity::class.java).apply {
            // Asks the picker to go down to district level, which matches the District type parsed
            // in the listener.
            putExtra("needDistrict", true)
        }, REQUEST_CODE_AREA)

    }

    private fun onSubmitClick(v: View) {

        // Disabled at once so that further taps cannot start a second submission. It is enabled
        // again on validation failure here or on an error result in submit.
        binding.subtitleText.isEnabled = false

        TrackerEvent.billSubmitClick(context)
        // Only business titles copy the address, phone, bank and remark fields from the detail
        // view; other title types skip them.
        if(viewModel.titleType.value == InvoiceTitleType.BUSINESS) {
            viewModel.companyAddress.value = binding.moreInfoView.binding?.etAddress?.text?.trim()?.toString()
            viewModel.companyPhone.value = binding.moreInfoView.binding?.etMobile?.text?.trim().toString()
            viewModel.bankName.value = binding.moreInfoView.binding?.etBank?.text?.trim().toString()
            viewModel.bankAccount.value = binding.moreInfoView.binding?.etBankNo?.text?.trim().toString()
            viewModel.remark.value = binding.moreInfoView.binding?.etNotes?.text?.trim().toString()
        }
        // validate yields a success flag and a message; on failure the message is toasted and
        // nothing is saved or sent.
        val (success, errorMessage) = viewModel.validate()
        if (!success) {
            binding.subtitleText.isEnabled = true
            ToastUtil.showToast(context,errorMessage)
        }
        if (!success) {
            return
        }
        viewModel.saveInputs()
        submit()

    }

    private fun showSubmitSuccess() {
        // Flags success in the arguments under the public ACTION_SUBMIT_SUCCESS key, so code that
        // holds the fragment can check it.
        arguments?.putBoolean(ACTION_SUBMIT_SUCCESS, true)

        // The stub proxy returns null once it is inflated, so a second call does nothing.
        // makeInAnimation with fromLeft false slides the panel in from the right.
        binding.viewStub.viewStub?.apply {


            inflate()?.let {
                it.startAnimation(AnimationUtils.makeInAnimation(
                    this@ApplyInvoiceFragment.context, false))
                DataBindingUtil.bind<CommonbusinessRequestInvoiceSuccessBinding>(
                    it
                )?.let {

                    // Repeats the form's amount summary with the same response data and hides it
                    // when the total is empty.
                    it.invoiceAmount.setTotalAmount(totalAmount)
                    if(totalAmount.isEmpty()) {
                        it.invoiceAmount.visibility = View.GONE
                    }
                    it.invoiceAmount.bindInvoiceList(applyResponse?.invoices)
                    it.invoiceAmount.updateOrderSummary((applyResponse?.total_orders), applyResponse?.total)
                    // The message depends on invoiceType: an estimated issue time for electronic
                    // invoices, or an estimated mailing time for paper ones.
                    if (invoiceType == InvoiceType.ELECTRONIC) {
                        it.tvText.text = "电子发票预计5个工作日内开具"
                    } else if (invoiceType == InvoiceType.PAPER) {
                        it.tvText.text = "纸质发票预计10个工作日内寄出"
                    }
                }
            }


        }



    }

    fun submit() {
        val loadingDialog = DialogUtils.createNioPowerLoadingDialog(this.context)
        // The user cannot dismiss the dialog by hand, and each result closes it with dismiss(),
        // which does not run this listener.
        loadingDialog?.setCancelable(false)
        loadingDialog?.setOnCancelListener { dialog ->
            binding.subtitleText.isEnabled = true

        }
        // Observed with viewLifecycleOwner, so results that arrive after the view is destroyed are
        // not delivered; each emission dismisses the loading dialog first.
        viewModel.issueInvoice().observe(viewLifecycleOwner) {
            loadingDialog?.dismiss()
            // Only a SuccessNew result reveals the success panel; any other result leaves the form
            // visible.
            if (it is Result.SuccessNew) {
                showSubmitSuccess()
            }
            // When the result maps to a UI error, the button is enabled again for a retry and the
            // error message is toasted.
            it.toUIError()?.let {
                binding.subtitleText.isEnabled = true
                ToastUtil.showToast(it.message)
            }
            (it.dataifExit as Map<String, Any?>?)?.let {
                val alertMsg = it["alert_msg"] as String?
                if(alertMsg != null && alertMsg.trim().isNotEmpty()) {
                    context?.let { context ->
                        CommonAlertDialog.Builder(context)
                            .setContent(alertMsg)
                            .setSingleButton("我知道了", object : OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    dialog.dismiss()
                                }

                            })
                            .build()
                            .show()
                    }
                }
            }
        }
    }

    companion object {
        const val ACTION_SUBMIT_SUCCESS = "APPLYINVOICEFRAGMENT_SUBMIT_SUCESS"
        /**
         * Used both to launch the area picker and to filter results in the listener that
         * onAreaClick registers.
         */
        const val REQUEST_CODE_AREA = 100
        private const val ARG_APPLY_DATA = "applyData"
        private const val ARG_INVOICE_TYPE = "invoiceType"
        private const val ARG_ORDER_LIST = "orderlist"

        /**
         * Stores all three values as Serializable arguments, which the fragment keeps across
         * recreation. invoiceType is typed Serializable here but must be an InvoiceType, because
         * onActivityCreated casts it.
         */
        @JvmStatic
        fun createFragment(
            applyData: InvoiceOrderApplyResponseData,
            orderlist: ArrayList<InvoiceOrderInfo>,
            invoiceType: Serializable
        ): ApplyInvoiceFragment {
            return ApplyInvoiceFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_APPLY_DATA, applyData)
                    putSerializable(ARG_INVOICE_TYPE, invoiceType)
                    putSerializable(ARG_ORDER_LIST,orderlist)
                }

            }
        }

    }
}
