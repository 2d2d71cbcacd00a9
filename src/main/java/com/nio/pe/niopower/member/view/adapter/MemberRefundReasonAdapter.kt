/*
 * Shows refund reasons as a single-choice list with one checkbox per row. A tap on any row
 * rewrites every item's checked flag and hands the tapped item's origData to the optional
 * callback. It then redraws the whole list so that each checkbox matches its flag.
 */
package com.nio.pe.niopower.member.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.nio.lego.widget.core.ext.setOnThrottledClickListener
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.niopower.member.databinding.MemberItemRefundReasonBinding

class MemberRefundReasonAdapter(
    private val onItemSelected: ((Any?) -> Unit)? = null
) : BaseAdapter<MemberRefundReasonAdapter.Data, MemberItemRefundReasonBinding>() {
    override fun bindItem(
        holder: BaseViewHolder<MemberItemRefundReasonBinding>,
        position: Int,
        item: Data?
    ) = with(holder.bind) {
        // Single choice: uncheck every reason, then check the tapped one
        root.setOnThrottledClickListener {
            // Clearing every item first keeps at most one item checked, whatever was selected
            // before.
            items.forEach {
                it.checked = false
            }
            item?.checked = true
            // The callback gets the untyped origData, or null when the row has no item.
            onItemSelected?.invoke(
                item?.origData
            )
            // A full refresh is needed because the previously checked row also has to redraw its
            // checkbox.
            notifyDataSetChanged()
        }
        reasonText.text = item?.reason
        checkBox.isChecked = item?.checked == true
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): MemberItemRefundReasonBinding {
        return MemberItemRefundReasonBinding.inflate(
            layoutInflater, parent, false
        )
    }

    data class Data(
        val reason: String? = null,
        var checked: Boolean? = null,
        val origData: Any? = null,
    )
}
