/*
 * Feeds an invoice card in the member order list: onBind hands each Data to the generated binding,
 * and Data keeps its inputs private, exposing them through read-only ...Value getters and turning
 * them into an NpFormItemView row via toInvoiceItem.
 */
package com.nio.pe.niopower.member.view.vh

import android.graphics.Color
import com.nio.lego.widget.core.adapter.convenient.LgConvenientViewHolder
import com.nio.pe.niopower.member.databinding.MemberItemMemberOrderInvoiceBinding
import com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView

class MemberOrderInvoiceVh(
    private val binding: MemberItemMemberOrderInvoiceBinding
) : LgConvenientViewHolder<MemberOrderInvoiceVh.Data>(binding.root) {

    override fun onBind(data: Data) {
        binding.setData(data)
    }

    data class Data(
        private val title: String? = "我的发票",
        private val hasInvoice: Boolean? = null,
        private val invoiceEntranceDesc: String? = null,
        private val onInvoiceClick: (() -> Unit)? = null,
    ) {
        val titleValue
            get() = title

        val hasInvoiceValue
            get() = hasInvoice

        val invoiceEntranceDescValue
            get() = invoiceEntranceDesc

        val onInvoiceClickValue
            get() = onInvoiceClick

        /**
         * Always builds a new row despite the nullable return type, and hasInvoice plays no part
         * in it. The click callback is passed straight to the right icon, so a null onInvoiceClick
         * stays null there.
         */
        fun toInvoiceItem(): NpFormItemView.Data? {
            return NpFormItemView.Data(
                title = "支付发票",
                value = invoiceEntranceDesc,
                valueTextColor = Color.parseColor("#9B9DA9"),
                rightIcon = NpFormItemView.Data.RightIcon(
                    iconClick = onInvoiceClick
                )
            )
        }
    }
}
