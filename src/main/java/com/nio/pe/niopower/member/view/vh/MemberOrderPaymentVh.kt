/*
 * Shows the payment part of a member order. The holder passes its Data to the layout binding,
 * turns the price items into form rows, and lists them in a nested RecyclerView whose adapter
 * builds each row as a form item view.
 */
package com.nio.pe.niopower.member.view.vh

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.widget.core.adapter.convenient.LgConvenientViewHolder
import com.nio.pe.niopower.coremodel.member.MemberOrderDetail
import com.nio.pe.niopower.kts.adapter.holder.PowerSimpleViewHolder
import com.nio.pe.niopower.kts.adapter.simple.PowerSimpleListAdapter
import com.nio.pe.niopower.kts.exts.view.getDefaultLayoutParams
import com.nio.pe.niopower.member.databinding.MemberItemMemberOrderPaymentBinding
import com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView

class MemberOrderPaymentVh(private val binding: MemberItemMemberOrderPaymentBinding): LgConvenientViewHolder<MemberOrderPaymentVh.Data>(binding.root) {
    override fun onBind(data: Data) {
        binding.data = data
        val listData = data.toFormItems()
        // The list is shown only for a non-empty priceItems; a null list gives null, which is not
        // equal to false, so the list is hidden.
        binding.recyclerView.isVisible = listData?.isEmpty() == false
        binding.recyclerView.run {
            // A new adapter is created on each bind, so rows from an order bound earlier to this
            // holder never remain.
            adapter = object : PowerSimpleListAdapter<NpFormItemView.Data>(null) {
                override fun bindItem(holder: RecyclerView.ViewHolder, bean: NpFormItemView.Data) {
                    val data = bean as NpFormItemView.Data
                    (holder.itemView as NpFormItemView).setData(data)
                }

                // Rows are built in code, not inflated, so they are given layout params here to
                // fill the list's width.
                override fun createViewHolder2(parent: ViewGroup): RecyclerView.ViewHolder {
                    val view = NpFormItemView(parent.context)
                    view.layoutParams = parent.getDefaultLayoutParams().apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    return PowerSimpleViewHolder(view)
                }
            }.also {
                it.setItems(data.toFormItems())
            }
        }
    }

    data class Data(
        val title: String? = "支付金额",
        val priceItems: List<MemberOrderDetail.OrderPriceItemsResp>? = null,
        val totalFee: String? = null,
    ){
        /**
         * Each price item becomes one row titled with its name and valued with its price; null
         * priceItems yields null rather than an empty list.
         */
        fun toFormItems(): List<NpFormItemView.Data>? = priceItems?.map {
            NpFormItemView.Data(title = it.itemName, value = it.itemPrice)
        }

        /**
         * Builds a totals row from totalFee, which may be null.
         */
        fun buildTotalItem(): NpFormItemView.Data {
            return NpFormItemView.Data(title = "总计", value = totalFee)
        }
    }
}
