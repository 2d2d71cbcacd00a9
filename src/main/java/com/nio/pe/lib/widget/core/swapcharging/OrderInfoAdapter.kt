/*
 * Fills order-detail rows from CharingKVInfo with the key and value always shown. A row with a
 * non-empty subValue shows it, bolds the value, reveals valueTextLine and becomes clickable; a tap
 * passes subValue to clickListener, or without one copies subValue to the clipboard and shows a
 * toast. Rows without a subValue hide those views and drop any click listener.
 */
package com.nio.pe.lib.widget.core.swapcharging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.widget.core.ext.setTextBold
import com.nio.pe.lib.base.util.SystemUtils
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.widget.core.R
import com.nio.pe.lib.widget.core.charging.CharingKVInfo
import com.nio.pe.lib.widget.core.databinding.PowerchargingSwapOrderInfoItemViewBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder

class OrderInfoAdapter(
    val clickListener: ((String?) -> Unit)? = null
) : BaseAdapter<CharingKVInfo, PowerchargingSwapOrderInfoItemViewBinding>() {

    override fun bindItem(
        holder: BaseViewHolder<PowerchargingSwapOrderInfoItemViewBinding>,
        position: Int,
        item: CharingKVInfo?
    ) {
        holder.bind.keyText.text = item?.key
        holder.bind.valueText.text = item?.value
        holder.bind.valueText.isVisible = true
        // context is set in onCreateViewHolder before the holder is ever bound, so the color is
        // applied and reset on each bind.
        context?.resources?.getColor(R.color.lg_widget_core_color_text_primary)?.let {
            holder.bind.subValue.setTextColor(it)
        }
        if (item?.subValue.isNotNullOrEmpty()) {
            holder.bind.subValue.isVisible = true
            holder.bind.subValue.text = item?.subValue
            holder.bind.valueText.setTextBold(true)
            holder.bind.valueTextLine.isVisible = true
            // The lambda captures this bind's item, so a recycled row's taps report its current
            // subValue.
            holder.bind.root.setOnClickListener {
                if (clickListener != null) {
                    clickListener.invoke(item?.subValue)
                } else {
                    item?.subValue?.let {
                        SystemUtils.copyToClipboard(
                            holder.bind.root.context,
                            it
                        )
                        ToastUtil.showToast("复制成功")
                    }
                }
            }
        } else {
            holder.bind.subValue.isVisible = false
            holder.bind.valueText.setTextBold(false)
            holder.bind.valueTextLine.isVisible = false
            // Clearing the listener matters because holders are reused; without it a row with no
            // subValue would still run the previous item's click action.
            holder.bind.root.setOnClickListener(null)
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PowerchargingSwapOrderInfoItemViewBinding {
        return PowerchargingSwapOrderInfoItemViewBinding.inflate(layoutInflater, parent, false)
    }
}
