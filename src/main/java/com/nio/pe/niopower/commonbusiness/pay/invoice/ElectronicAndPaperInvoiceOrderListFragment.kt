/*
 * Lists the orders of one invoice type in a paged list where each order can be checked, and keeps
 * the host activity's shared view model up to date. The type comes in through newInstance's
 * arguments and is read in onViewCreated. That method sets up the list model and the load
 * callbacks, then starts the first refresh. After each refresh or load-more, applyCheckedState
 * reports whether any orders exist and, while select-all is on, checks the newly loaded rows. Row
 * taps and checkAll both end in notifySelectedOrders, which recomputes allChecked and publishes
 * the checked orders for this type.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import base.BindViewDataHolder
import base.DataViewFactory

import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.FragmentElectronicAndPaperInvoiceOrderListBinding
import com.nio.pe.niopower.commonbusiness.databinding.InvoiceOrderListitemBinding
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderInfo
import com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceEnableOrderActivityViewModel
import com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceOrderListModel
import com.nio.pe.niopower.coremodel.invoice.InvoiceType
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.view.PagingView

class ElectronicAndPaperInvoiceOrderListFragment : Fragment() {

    lateinit var binding: FragmentElectronicAndPaperInvoiceOrderListBinding
    /**
     * Stays null until onViewCreated obtains it for this fragment and invoiceType.
     */
    var orderListModel: InvoiceOrderListModel? = null
    /**
     * Set in onViewCreated, so reading it before then throws an uninitialized-property error.
     */
    lateinit var invoiceType: InvoiceType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_electronic_and_paper_invoice_order_list, container, false)
        // Ties the binding's observation to this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before invoiceTypeName and the model lookup, which both read invoiceType; a
        // fragment built without newInstance has no argument, and the cast of null then throws.
        invoiceType = arguments?.getSerializable(ARG_TYPE) as InvoiceType
        val typeName = invoiceTypeName()
        binding.titleInfo.text = "以下仅展示可开${typeName}票的扫码加电订单"
        // Clears only the left padding and keeps the other three sides.
        binding.titleInfo.setPadding(0, binding.titleInfo.paddingTop, binding.titleInfo.paddingRight, binding.titleInfo.paddingBottom)
        binding.pagerview.emptyText = "暂无可开${typeName}票的扫码加电订单"

        // Move the title into the list as a header so it scrolls with the orders
        val headerView = binding.titleInfo
        (headerView.parent as ViewGroup).removeView(headerView)
        binding.pagerview.adapter.addHeaderView(headerView)
        // Zeroes the list's top padding and keeps the other sides.
        binding.pagerview.recyclerView.setPadding(binding.pagerview.recyclerView.paddingLeft,
            0, binding.pagerview.recyclerView.paddingRight,
            binding.pagerview.recyclerView.paddingBottom)

        orderListModel = InvoiceOrderListModel.obtain(this, getDataViewFactory(), invoiceType)
        // Both callbacks are set before bindLoadingModel(...).onRefresh() starts the first load,
        // so pages loaded by refresh and by load-more get the same checked-state handling.
        binding.pagerview.afteronRefresh = object : PagingView.CallBack {
            override fun call() {
                applyCheckedState()
            }
        }
        binding.pagerview.afterLoadMore = object : PagingView.CallBack {
            override fun call() {
                applyCheckedState()
            }
        }
        binding.pagerview.bindLoadingModel(orderListModel)
            .onRefresh()
    }

    private fun applyCheckedState() {
        // Reports whether this type has any loaded orders before any checking is applied.
        InvoiceEnableOrderActivityViewModel.obtain(activity)?.setInvoiceEnabled(invoiceType, binding.pagerview.adapter.data.size > 0)

        // While select-all is on, newly loaded pages come in checked, so the selection still
        // covers every loaded order.
        if (allChecked) {
            binding.pagerview.adapter.data.forEach {
                (it.data as InvoiceOrderInfo).isChecked = true
            }
            binding.pagerview.adapter.notifyDataSetChanged()
        }
        notifySelectedOrders()
    }

    private fun getDataViewFactory(): DataViewFactory<InvoiceOrderInfo> {
        return object : DataViewFactory<InvoiceOrderInfo>() {
            override fun createBindViewDataHolder(data: InvoiceOrderInfo): BindViewDataHolder<Any, ViewDataBinding> {
                // The holder is built for InvoiceOrderInfo and its item binding, then cast
                // unchecked to the generic type the factory must return.
                return object : BindViewDataHolder<InvoiceOrderInfo, InvoiceOrderListitemBinding>(
                    data,
                    R.layout.invoice_order_listitem
                ) {
                    override fun onBindViewHolder(binding: InvoiceOrderListitemBinding, position: Int, data: InvoiceOrderInfo) {
                        data.apply {
                            binding.titleTv.text = this.orderTitle
                            binding.sumTv.text = "实付：¥${this.actualPrice ?: ""}"
                            binding.timeTv.text = this.creationTimeStr()
                            binding.checkView.isChecked = this.isChecked == true
                            binding.root.setOnClickListener(NoDoubleClickListener.wrapClickListener {
                                // A null isChecked counts as false, so the first tap checks the
                                // order. The checkbox is updated directly instead of redrawing the
                                // list.
                                this.isChecked = !(this.isChecked ?: false)
                                binding.checkView.isChecked = this.isChecked ?: false
                                // Recomputes allChecked and republishes the selection after every
                                // toggle.
                                notifySelectedOrders()
                            })
                        }
                    }
                } as BindViewDataHolder<Any, ViewDataBinding>
            }
        }
    }

    private fun invoiceTypeName(): String {
        // Gives the Chinese label used in the title and empty text, and an empty string for any
        // other type.
        return when (invoiceType) {
            InvoiceType.ELECTRONIC -> {
                "电子"
            }
            InvoiceType.PAPER -> {
                "纸质"
            }
            else -> ""
        }
    }

    private fun notifySelectedOrders() {
        // Does nothing when the fragment is not added, so no selection is sent while it has no
        // activity.
        if (!isAdded) {
            return
        }
        val selectedItems = binding.pagerview.adapter.data.map {
            it.data as InvoiceOrderInfo
        }.filter {
            it.isChecked == true
        }
        // allChecked changes only while the list holds orders. For example, 3 of 3 checked gives
        // true and 2 of 3 or 0 of 3 gives false. An empty list leaves the previous value.
        if (binding.pagerview.adapter.data.isNotEmpty()) {
            allChecked = selectedItems.size == binding.pagerview.adapter.data.size
        }
        // Publishes the checked orders under this fragment's type; an empty list is sent when
        // nothing is checked.
        InvoiceEnableOrderActivityViewModel.obtain(activity)?.setInvoiceOrders(invoiceType, selectedItems)
        val orderIds = selectedItems.map {
            it.orderid
        }.joinToString (",")
        Log.e("ddddd", "$orderIds")
    }

    var allChecked = false

    /**
     * Sets the flag and every loaded row together. For example, checkAll(false) with 3 rows loaded
     * unchecks all 3 and publishes an empty selection.
     */
    fun checkAll(checked: Boolean) {
        allChecked = checked
        binding.pagerview.adapter.data.forEach {
            (it.data as InvoiceOrderInfo).isChecked = checked
        }
        binding.pagerview.adapter.notifyDataSetChanged()
        notifySelectedOrders()
    }

    /**
     * Lets the host run applyCheckedState again without reloading data.
     */
    fun reloadCheckedState() {
        applyCheckedState()
    }

    companion object {

        const val ARG_TYPE = "type"

        @JvmStatic
        fun newInstance(type: InvoiceType): ElectronicAndPaperInvoiceOrderListFragment {
            return ElectronicAndPaperInvoiceOrderListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TYPE, type)
                }
            }
        }
    }
}
