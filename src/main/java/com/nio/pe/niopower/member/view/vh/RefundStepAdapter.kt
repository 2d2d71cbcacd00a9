/*
 * Draws refund progress as a timeline. Each step's title, description and time fill a step view,
 * and the row's position sets whether it is drawn as the first, a middle or the last step. Only
 * the first row shows the failure flag, through its status and title color.
 */
package com.nio.pe.niopower.member.view.vh

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.niopower.member.R
import com.nio.pe.niopower.member.databinding.MemberItemRefundStepBinding

class RefundStepAdapter: BaseAdapter<RefundStepAdapter.Data, MemberItemRefundStepBinding>() {

    override fun bindItem(
        holder: BaseViewHolder<MemberItemRefundStepBinding>,
        position: Int,
        data: Data?
    ) {
        holder.bind.stepView.apply {
            // orEmpty shows empty text for null fields.
            title = data?.title.orEmpty()
            describe = data?.desc.orEmpty()
            time = data?.time.orEmpty()
            // index: 0 = first step, 1 = middle step, 2 = last step
            when (position) {
                items.lastIndex -> {
                    index = 2
                }
                0 -> {
                    index = 0
                    // Status 1 marks a failed refund on the first step, 0 a normal one.
                    status = (if (data?.isRefundFail == true) {
                        1
                    } else {
                        0
                    })

                    // The title color follows the same flag, with the warning color on failure and
                    // the timeline title color otherwise.
                    val color = if (data?.isRefundFail == true) {
                        R.color.lg_widget_core_color_text_warning_default
                    } else {
                        R.color.lg_widget_core_color_timeline_title
                    }
                    holder.bind.stepView.tvTitleView.setTextColor(ContextCompat.getColor(holder.bind.root.context, color))
                }
                else -> {
                    index = 1
                }
            }
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): MemberItemRefundStepBinding {
        // Passing false leaves attaching the row to the RecyclerView.
        return MemberItemRefundStepBinding.inflate(layoutInflater, parent, false)
    }

    data class Data(
        val title: String? = null,
        val desc: String? = null,
        val time: String? = null,
        val isRefundFail: Boolean = false
    )
}
