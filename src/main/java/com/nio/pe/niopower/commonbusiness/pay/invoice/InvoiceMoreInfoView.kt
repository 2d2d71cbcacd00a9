/*
 * Shows extra invoice details (address, phone, bank, bank account and notes) in fields that can be
 * editable or read-only, with a group that expands and collapses on tap. The init block inflates
 * the layout into this frame and wires the toggle. bindDetail then fills the fields and sets their
 * mode.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.iqiyi.extension.layoutInflater
import com.iqiyi.extension.onClick
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.ViewInvoiceMoreInfomationBinding
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceApplyDetail

class InvoiceMoreInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): FrameLayout(context, attrs) {

    /**
     * Null only until init inflates the layout, which is why every access uses safe calls.
     */
    var binding: ViewInvoiceMoreInfomationBinding? = null

    /**
     * Each tap flips the action's selected state, showing the group when selected and hiding it
     * otherwise. If the action starts unselected, the first tap shows the group.
     */
    private fun setupToggle() {
        binding?.expandAction?.onClick {
            it.isSelected = !it.isSelected
            val target = binding?.expandGroup ?: return@onClick
            target.visibility = if (it.isSelected) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Fills the five fields from detail and applies one colour and one enabled state to all of
     * them. When disabled, the hints are cleared so empty fields show nothing; when enabled, the
     * hints are left as they are.
     */
    fun bindDetail(detail: InvoiceApplyDetail?, enable: Boolean = false) {
        val color = Color.parseColor(
            if (enable) {
                "#363C54"
            } else {
                "#9B9DA9"
            }
        )
        binding?.etAddress?.apply {
            setText(detail?.title_address)
            isEnabled = enable
            setTextColor(color)
            if (enable.not()) {
                hint = ""
            }
        }
        binding?.etMobile?.apply {
            setText(detail?.title_tel)
            isEnabled = enable
            setTextColor(color)
            if (enable.not()) {
                hint = ""
            }
        }
        binding?.etBank?.apply {
            setText(detail?.bank_name)
            isEnabled = enable
            setTextColor(color)
            if (enable.not()) {
                hint = ""
            }
        }
        binding?.etBankNo?.apply {
            setText(detail?.bank_account)
            isEnabled = enable
            setTextColor(color)
            if (enable.not()) {
                hint = ""
            }
        }
        binding?.etNotes?.apply {
            setText(detail?.remark)
            isEnabled = enable
            setTextColor(color)
            if (enable.not()) {
                hint = ""
            }
        }
    }

    private fun onInit() {
    }

    init {
        // binding is declared above this block, so its null initializer runs first and does not
        // overwrite the inflated binding.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_invoice_more_infomation, this, true)
        setupToggle()
        onInit()
    }
}
