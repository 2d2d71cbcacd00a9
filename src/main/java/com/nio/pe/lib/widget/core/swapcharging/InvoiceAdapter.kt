/*
 * Shows invoice rows whose title and description come from each Invoice, with fixed fallback text
 * when either field is null. Tapping any row calls the single showInvoice callback, whichever item
 * was tapped, through a listener that suppresses repeated clicks.
 */
package com.nio.pe.lib.widget.core.swapcharging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.widget.core.charging.Invoice
import com.nio.pe.lib.widget.core.databinding.InvoiceItemViewBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder

class InvoiceAdapter(
    private val showInvoice: () -> Unit
) : BaseAdapter<Invoice, InvoiceItemViewBinding>() {

    override fun bindItem(
        holder: BaseViewHolder<InvoiceItemViewBinding>,
        position: Int,
        item: Invoice?
    ) {
        holder.bind.title.text = item?.title ?: "发票"
        holder.bind.value.text = item?.desc ?: "去查看"
        holder.bind.invoiceArrowsRight.visibility = View.VISIBLE
        // A fresh listener replaces the previous one on each bind, so recycled rows never keep an
        // old handler.
        holder.bind.itemLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                showInvoice.invoke()
            }
        })
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): InvoiceItemViewBinding {
        return InvoiceItemViewBinding.inflate(layoutInflater, parent, false)
    }
}
