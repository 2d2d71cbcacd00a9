/*
 * Shows the detail of one invoice application inside a white FrameLayout, whose single child is
 * swapped between an empty view, a loading view and the data-bound detail layout. onCreateView
 * inflates the binding but returns the FrameLayout. onActivityCreated then reads the arguments and
 * observes the ViewModel's error and detail LiveData. With neither order id nor serial number it
 * shows the empty view; otherwise it shows loading and asks the ViewModel to fetch. A loaded
 * detail replaces loading with the bound layout, and any error falls back to the empty view.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.InvoicedetailfragmentBinding
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceApplyDetail
import com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceDetailFragmentViewModel
import com.nio.pe.niopower.coremodel.UIError
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView
import com.nio.pe.niopower.view.NioEmptyView
import kotlin.jvm.JvmStatic

class InvoiceDetailFragment : Fragment() {
    private var viewModel: InvoiceDetailFragmentViewModel? = null
    private var orderId: String? = null
    private var orderType: String? = null

    companion object {
        private const val ORDER_ID_KEY = "orderId"
        private const val INVOICE_SERIAL_NO_KEY = "invoiceSerialNo"
        private const val ORDER_TYPE_KEY = "key_order_type"

        @JvmStatic
        fun newInstance(orderId: String?, invoiceSerialNo: String?, orderType: String?): InvoiceDetailFragment {
            return InvoiceDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ORDER_ID_KEY, orderId)
                    putString(INVOICE_SERIAL_NO_KEY, invoiceSerialNo)
                    // A null or blank order type is stored as "charge", so the fetch never
                    // receives an empty type.
                    putString(ORDER_TYPE_KEY, if (orderType.isNullOrBlank()) "charge" else orderType)
                }
            }
        }
    }

    /**
     * Created on first access in onCreateView and reused for every content swap; it stays null if
     * no context is attached.
     */
    private val rootView: FrameLayout? by lazy {
        context?.let {
            FrameLayout(it).apply {
                setBackgroundColor(android.graphics.Color.WHITE)
            }
        }
    }

    /**
     * Clearing first keeps exactly one state view shown; -1, -1 is MATCH_PARENT for width and
     * height. A null content leaves the frame empty.
     */
    private fun replaceRootContent(content: View?) {
        rootView?.removeAllViews()
        content?.let { rootView?.addView(it, -1, -1) }
    }

    /**
     * Assigned in onCreateView; onActivityCreated and bindInvoiceDetail rely on that having run
     * first.
     */
    lateinit var bind: InvoicedetailfragmentBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(InvoiceDetailFragmentViewModel::class.java)
        bind.viewModel = viewModel
        orderId = arguments?.getString(ORDER_ID_KEY)
        orderType = arguments?.getString(ORDER_TYPE_KEY)
        val invoiceSerialNo = arguments?.getString(INVOICE_SERIAL_NO_KEY)

        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed.
        viewModel?.uiError?.observe(viewLifecycleOwner, ::onUiError)
        viewModel?.invoiceApplyDetail?.observe(viewLifecycleOwner, ::onApplyDetailLoaded)
        // A request is made when either identifier is present; only both missing gives the empty
        // view.
        if (orderId.isNullOrEmpty() && invoiceSerialNo.isNullOrEmpty()){
            showEmptyView()
        }else{
            showLoadingAndLoad(invoiceSerialNo, orderId, orderType)
        }
    }

    /**
     * The error's content is not used.
     */
    private fun onUiError(error: UIError?) {
        // 出错时统一显示空视图
        showEmptyView()
    }

    /**
     * A null detail is ignored, so the loading view stays up.
     */
    private fun onApplyDetailLoaded(detail: InvoiceApplyDetail?) {
        detail?.let { bindInvoiceDetail(it) }
    }

    private fun showEmptyView() {
        val context = requireContext()
        NioEmptyView(context).let {
            it.emptyImageView?.setImageResource(R.drawable.niopower_no_coupon)
            it.emptyTextView?.text = "暂无内容"
            replaceRootContent(it)
        }
    }

    private fun showLoadingAndLoad(invoiceSerialNo: String?, orderId: String?, orderType: String?) {
        // Without a context, null is passed and the frame is simply cleared.
        replaceRootContent(context?.let {
            NioPowerLoadingView(it).apply {
                showLoading()
            }
        })
        viewModel?.invoiceRequestDetail(invoiceSerialNo, orderId, orderType)
    }

    private fun bindInvoiceDetail(detail: InvoiceApplyDetail) {
        bind.let {
            // The binding root was inflated unattached, so it has no parent until it is added
            // here.
            replaceRootContent(bind.root)
            it.invoiceAmountView.bindInvoiceList(detail.invoices, orderId)
            it.invoiceAmountView.setTotalAmount(detail.total_amount)
            // Invoices holding 2 orders, 3 orders and null orders give 2 + 3 + 0 = 5; null
            // invoices make both counts null.
            val orderCount = detail.invoices?.map { i -> i.orders?.size ?: 0 }?.sum()
            val invoiceCount = detail.invoices?.size
            it.invoiceAmountView.updateOrderSummary(orderCount, invoiceCount)

            // Expansion is forced only when an order id was given, not for a lookup by serial
            // number alone.
            if (orderId.isNullOrEmpty().not()) {
                // 详情页直接展开
                it.invoiceAmountView.canExpandOrClose = true
                it.invoiceAmountView.listViewVisibility = View.VISIBLE
            }

            it.moreInfoView.bindDetail(detail)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the frame, not the binding root, is returned as the
        // fragment's view.
        bind = DataBindingUtil.inflate(inflater, R.layout.invoicedetailfragment, container, false)
        bind.lifecycleOwner = this
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
