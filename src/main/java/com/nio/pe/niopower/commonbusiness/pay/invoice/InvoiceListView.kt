/*
 * Shows a collapsible list of invoices, each row with title, price and optional help and order
 * buttons, plus an order summary line and a total footer. Callers feed rows through
 * bindInvoiceList, which wraps each invoice in a detail holder for the shared adapter. Holders
 * read listViewButtonVisibility when they bind, so changing that property re-binds every row.
 * Tapping the header flips listViewVisibility, whose setter hides or shows the inner list and
 * turns the arrow. A row's order button opens a bottom sheet of that invoice's orders, and tapping
 * an order routes to a page chosen by its type.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BindViewDataHolder
import base.DataBindRecycleViewAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.BottomsheetdialogrecycleviewBinding
import com.nio.pe.niopower.commonbusiness.databinding.InvoiceDetailItemBinding
import com.nio.pe.niopower.commonbusiness.databinding.InvoiceOrderListitemBinding
import com.nio.pe.niopower.commonbusiness.databinding.InvoicelistviewBinding
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceBeans
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderInfo
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener

class InvoiceListView : ConstraintLayout {

    lateinit var binding: InvoicelistviewBinding
    /**
     * Shared by every detail row, and rows read its list size to find the last position.
     */
    val dataBindRecycleViewAdapter: DataBindRecycleViewAdapter by lazy {
        DataBindRecycleViewAdapter()
    }

    /**
     * When false, the arrow is hidden and header taps no longer toggle the list. The setter
     * refreshes the arrow at once, so imageArrow must already be found.
     */
    var canExpandOrClose = true
        set(value) {
            field = value
            updateArrowVisibility()
        }
    /**
     * Holds a View visibility constant applied to both row buttons, where 0 is View.VISIBLE. Rows
     * only read it while binding, hence the full refresh in the setter.
     */
    var listViewButtonVisibility = 0
        set(value) {
            field = value
            dataBindRecycleViewAdapter.notifyDataSetChanged()
        }
    /**
     * Expanded state of the list; the setter shows or hides the recycler view and sets the arrow
     * rotation.
     */
    var listViewVisibility = View.VISIBLE
        set(value) {
            field = value
            updateRecycleviewVisibility()
        }
    lateinit var imageArrow: ImageView
    lateinit var recycleview: RecyclerView
    var attrs: AttributeSet? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.attrs = attrs
        initView()
    }

    /**
     * Reads only the attributes actually present in XML, so any attribute left out keeps its
     * current value. Each assignment goes through the property setter, which touches imageArrow
     * and recycleview, so this must run after they are found.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        if (context != null) {
            val typedArr =
                context.theme.obtainStyledAttributes(attrs, R.styleable.InvoiceListView, 0, 0)
            val attrsCount = typedArr.indexCount
            for (i in 0 until attrsCount) {
                val attr = typedArr.getIndex(i)
                when (attr) {
                    R.styleable.InvoiceListView_InvoiceListViewcanExpandOrClose -> {
                        canExpandOrClose =
                            typedArr.getBoolean(
                                R.styleable.InvoiceListView_InvoiceListViewcanExpandOrClose,
                                canExpandOrClose
                            )
                    }

                    R.styleable.InvoiceListView_InvoiceListViewlistViewButtonVisibility -> {
                        listViewButtonVisibility =
                            typedArr.getInt(
                                R.styleable.InvoiceListView_InvoiceListViewlistViewButtonVisibility,
                                listViewButtonVisibility
                            )
                    }

                    R.styleable.InvoiceListView_InvoiceListViewlistViewVisibility -> {
                        listViewVisibility =
                            typedArr.getInt(
                                R.styleable.InvoiceListView_InvoiceListViewlistViewVisibility,
                                listViewVisibility
                            )
                    }
                }
            }
            typedArr.recycle()
        }
    }

    private fun updateRecycleviewVisibility() {
        recycleview.visibility = listViewVisibility
        // VISIBLE gives 180 degrees; any other value, such as GONE or INVISIBLE, counts as
        // collapsed and gives 0.
        imageArrow.rotation =
            if (listViewVisibility == View.VISIBLE) 180f else 0f
    }

    private fun updateArrowVisibility() {
        imageArrow.visibility = if (canExpandOrClose) View.VISIBLE else View.GONE
    }

    /**
     * Builds a holder for one order in the bottom sheet. The typed holder is cast to the adapter's
     * Any item type so it can share the generic adapter.
     */
    private val createOrderHolder: (orderInfo: InvoiceOrderInfo) -> BindViewDataHolder<Any, ViewDataBinding> =
        { orderInfo ->
            object : BindViewDataHolder<InvoiceOrderInfo,
                    InvoiceOrderListitemBinding>(
                orderInfo,
                R.layout.invoice_order_listitem
            ) {
                override fun onBindViewHolder(
                    binding: InvoiceOrderListitemBinding,
                    position: Int,
                    data: InvoiceOrderInfo
                ) {
                    binding.titleTv.text = data.orderTitle
                    binding.sumTv.text = "实付：¥ ${data.getActualPriceDisplay()}"
                    binding.timeTv.text = data.creationTimeStr()
                    // Order rows here show no check box and no status label.
                    binding.checkView.visibility = View.GONE
                    binding.statusTv.visibility = View.GONE

                    binding.root.setOnClickListener(NoDoubleClickListener.wrapClickListener {
                        // Vip orders open the member order page keyed by orderNo, and charge
                        // orders open the charging page keyed by orderId. Any other type does
                        // nothing on tap.
                        when (data.orderType) {
                            "vip" -> {
                                ARouter.getInstance()
                                    .build("/member/order_detail")
                                    .withString("orderNo", data.orderid)
                                    .navigation()
                            }

                            "charge" -> {
                                ARouter.getInstance()
                                    .build("/chargingmap/charging_pile")
                                    .withString("orderId", data.orderid)
                                    .navigation()
                            }
                        }
                    })
                }
            } as BindViewDataHolder<Any, ViewDataBinding>
        }

    /**
     * Called from both attribute-taking constructors.
     */
    fun initView() {

        // In the layout editor the layout is only inflated, with no binding, adapter or header
        // click.
        if (isInEditMode) {
            inflate(context, R.layout.invoicelistview, this)
        } else {
            binding =
                InvoicelistviewBinding.inflate(LayoutInflater.from(context), this, true)

            binding.invoiceList.adapter = dataBindRecycleViewAdapter
            // Header taps flip between VISIBLE and GONE through the listViewVisibility setter, and
            // only while canExpandOrClose is true.
            binding.headerLayout.setOnClickListener {
                if (canExpandOrClose) {
                    listViewVisibility =
                        if (listViewVisibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }
        }
        // These views must be found before applyAttributes, because its property setters write to
        // them.
        imageArrow = findViewById(R.id.image_arrow)
        recycleview = findViewById(R.id.recyclerView)

        applyAttributes(attrs)
        // Both refreshes run even when no attribute was set, so the defaults still reach the
        // views.
        updateArrowVisibility()
        updateRecycleviewVisibility()
    }

    /**
     * Shows the order and invoice counts in one line, which is hidden only when the invoice count
     * is exactly zero. For example, (3, 2) shows the line and (3, 0) hides it.
     */
    fun updateOrderSummary(orderCount: Int? = 0, invoiceApplyCount: Int? = 0) {
        binding.amountView.visibility =
            if (invoiceApplyCount == 0) View.GONE else View.VISIBLE
        binding.amountView.text =
            "共${orderCount}笔订单，预计分${invoiceApplyCount}张发票开具"

    }

    /**
     * Builds the holder for one invoice row. When idOrderPreSelect is not null, it picks which
     * rows get the highlight background.
     */
    private fun createDetailHolder(update: InvoiceBeans, idOrderPreSelect: String?) = object :
        BindViewDataHolder<InvoiceBeans,
                InvoiceDetailItemBinding>(
            update,
            R.layout.invoice_detail_item
        ) {
        override fun onBindViewHolder(
            binding: InvoiceDetailItemBinding,
            position: Int,
            data: InvoiceBeans
        ) {

            // A row whose orders include the preselected id gets the highlight colour and the
            // others get white. With no preselected id, the background is left as the layout sets
            // it.
            idOrderPreSelect?.let {
                val isContains = data.orders?.find { order -> order.orderid == idOrderPreSelect }
                binding.topLayout.setBackgroundColor(
                     if(isContains!=null)  Color.parseColor("#FFF0FCFC") else Color.WHITE)

            }
            // The divider is dropped under the last row: with three rows, position 2 hides it.
            binding.bottomLine.visibility =
                if (position == dataBindRecycleViewAdapter.list.size - 1) View.GONE else View.VISIBLE
            binding.titleTv.text = data.invoice
            binding.priceTv.text =
                "¥ ${data.actualPrice}"
            // Both buttons follow listViewButtonVisibility as it stands when the row is bound.
            binding.helpButton.visibility = listViewButtonVisibility
            binding.orderButton.visibility = listViewButtonVisibility


            binding.orderButton.setOnClickListener(NoDoubleClickListener.wrapClickListener { clicked ->
                buildInvoiceBottomSheet(data)
            })

            // Opens the dialer prefilled with the invoice's help contact; ACTION_DIAL does not
            // place the call itself.
            binding.helpButton.setOnClickListener(NoDoubleClickListener.wrapClickListener {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${data.realHelpContact()}")
                context?.startActivity(intent)
            })
        }
    }

    /**
     * Shows the invoice's orders in a new bottom sheet with its own adapter, titled with the
     * invoice name.
     */
    private fun buildInvoiceBottomSheet(invoice: InvoiceBeans) {
        val viewBindBottomSheetDlg = DataBindingUtil.inflate<BottomsheetdialogrecycleviewBinding>(
            LayoutInflater.from(context), R.layout.bottomsheetdialogrecycleview, null, false
        ) as BottomsheetdialogrecycleviewBinding

        val dialogBottomSheet = BottomSheetDialog(context)
        viewBindBottomSheetDlg.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = DataBindRecycleViewAdapter().apply {
                setItems(invoice.orders?.map {
                    createOrderHolder(it)
                })
            }
        }
        viewBindBottomSheetDlg.titleText.text = "${invoice.invoice}关联订单"
        viewBindBottomSheetDlg.closeIcon.setOnClickListener { view ->
            dismissBottomSheet(dialogBottomSheet, view)
        }
        dialogBottomSheet.apply {
            // The sheet is not cancelable, so back presses and outside taps are ignored and the
            // close icon is the way out.
            setCancelable(false)
            setContentView(viewBindBottomSheetDlg.root)
            // Opens fully expanded, and with skipCollapsed set it never stops in the collapsed
            // state when dragged down.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            show()
        }.window?.setGravity(Gravity.BOTTOM)

    }

    private fun dismissBottomSheet(dlgBottomSheet: BottomSheetDialog, view: View) {
        dlgBottomSheet.dismiss()
    }

    /**
     * The footer shows the amount after a currency sign, and the empty default leaves only the
     * sign.
     */
    @SuppressLint("SetTextI18n")
    fun setTotalAmount(amount: String? = "") {
        binding.footerView.text = "¥ $amount"
    }


    /**
     * Replaces all rows, and a null list is handed to the adapter as null. The same preselected id
     * applies to every row.
     */
    @SuppressLint("SetTextI18n")
    fun bindInvoiceList(invoiceList: List<InvoiceBeans>?, idOrderPreSelect: String? = null) {
        dataBindRecycleViewAdapter.setItems(invoiceList?.map {
            createDetailHolder(it, idOrderPreSelect) as BindViewDataHolder<Any, ViewDataBinding>
        }?.toList())
    }
}
