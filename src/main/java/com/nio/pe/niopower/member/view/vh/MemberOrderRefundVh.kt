/*
 * Shows the refund part of a member order by passing Data to the layout binding and feeding its
 * step list into a RefundStepAdapter on the nested list.
 */
package com.nio.pe.niopower.member.view.vh

import com.nio.lego.widget.core.adapter.convenient.LgConvenientViewHolder
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.niopower.member.databinding.MemberItemMemberOrderRefundBinding
import com.nio.pe.niopower.member.databinding.MemberItemRefundStepBinding

class MemberOrderRefundVh(private val binding: MemberItemMemberOrderRefundBinding): LgConvenientViewHolder<MemberOrderRefundVh.Data>(binding.root) {
    override fun onBind(data: Data) {
        // A fresh adapter per bind keeps steps from a recycled holder apart from the new order's
        // steps.
        val adapter: BaseAdapter<RefundStepAdapter.Data, MemberItemRefundStepBinding> = RefundStepAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setItems(data.stepList)
        binding.data = data
    }

    data class Data(
        val totalAmount: String? = null,
        val stepList: List<RefundStepAdapter.Data>? = null
    )
}
