/*
 * Shows the user's past invoice applications in a paging list. The view model is obtained with a
 * factory that binds each record to a list row showing its type, creation time and amount. Tapping
 * a row opens the invoice route with that record's serial number and invoice type. The list loads
 * as soon as the screen is built.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import base.BindViewDataHolder
import base.DataViewFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.ActivityInvoiceHistoryListBinding
import com.nio.pe.niopower.commonbusiness.databinding.HistoryinvoiceListitemBinding
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceApplyRecord
import com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceHistoryViewModel
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

class InvoiceHistoryListActivity : TransBaseActivity() {

    /**
     * Stays null until initView assigns it.
     */
    var viewModel: InvoiceHistoryViewModel? = null

    lateinit var binding: ActivityInvoiceHistoryListBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_invoice_history_list
        )
        // Lets layout expressions that observe LiveData update with this activity's lifecycle.
        binding.lifecycleOwner = this
        initView()
    }

    private fun createDataViewFactory(): DataViewFactory<InvoiceApplyRecord> {
        return object : DataViewFactory<InvoiceApplyRecord>() {
            override fun createBindViewDataHolder(data: InvoiceApplyRecord): BindViewDataHolder<Any, ViewDataBinding> {
                return object : BindViewDataHolder<InvoiceApplyRecord, HistoryinvoiceListitemBinding>(
                    data,
                    R.layout.historyinvoice_listitem
                ) {
                    override fun onBindViewHolder(
                        binding: HistoryinvoiceListitemBinding,
                        position: Int,
                        data: InvoiceApplyRecord
                    ) {

                        binding.titleTv.text = data.invoiceTypeStr()
                        binding.timeTv.text = data.creationTimeStr()
                        // A null totalAmount is shown as 0.
                        binding.moneyTv.text = "¥ ${data.totalAmount ?: 0}"
                        binding.root.setOnClickListener {
                            navigateToInvoice(data)
                        }
                    }
                } as BindViewDataHolder<Any, ViewDataBinding>
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Opens the invoice page for an existing application, identified by its serial number rather
     * than by a list of orders.
     */
    private fun navigateToInvoice(data: InvoiceApplyRecord) {
        // 打开开票

        ARouter.getInstance().build("/commonbusiness/invoice")
            .withString("invoiceSerialNo",data.invoiceSerialNo)
            .withSerializable("invoiceType",data.invoiceType)
            .navigation(this, 100)
    }

    private fun initView() {
        TrackerEvent.billHistoryView(this)

        binding.navigationBar.setBackListener(View.OnClickListener {
            onBackClick(it)
        })

        viewModel = InvoiceHistoryViewModel.obtain(
            this,
            createDataViewFactory()
        )
        // Binds the pager view to the view model and refreshes it at once, so the list loads when
        // the screen opens.
        binding.pagerview.bindLoadingModel(viewModel).onRefresh()
    }
}
