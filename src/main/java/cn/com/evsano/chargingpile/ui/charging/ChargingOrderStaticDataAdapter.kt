/*
 * Binds rows made of an optional icon, a description and a "more" arrow. If showMoreIcon is set,
 * the arrow shows right away. Otherwise a check runs 200 ms later and shows the arrow only when
 * the description's last line is ellipsized. Clicks invoke the callback only while the arrow is
 * visible. The pending check is kept in the arrow's tag so that rebinding a recycled holder
 * cancels it first.
 */
package cn.com.evsano.chargingpile.ui.charging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import cn.com.evsano.map.databinding.ChargingmapChargingOrderStaticDataItemViewBinding
import com.nio.lego.lib.core.ext.isNotNull
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder

class ChargingOrderStaticDataAdapter :
    BaseAdapter<ChargingOrderStaticDataAdapter.Data, ChargingmapChargingOrderStaticDataItemViewBinding>() {

    data class Data(
        val iconRes: Int? = null,
        val description: String? = null,
        val showMoreIcon: Boolean = false,
        val click: (() -> Unit)? = null
    )

    override fun bindItem(
        holder: BaseViewHolder<ChargingmapChargingOrderStaticDataItemViewBinding>,
        position: Int,
        itemData: Data?
    ) {
        /**
         * The icon is hidden when iconRes is null.
         */
        holder.bind.icon.isVisible = itemData?.iconRes.isNotNull()
        itemData?.iconRes?.let {
            holder.bind.icon.setImageResource(it)
        }
        holder.bind.desc.text = itemData?.description

        val hasMoreIcon = itemData?.showMoreIcon == true
        holder.bind.nextIcon.isVisible = hasMoreIcon

        /**
         * Visibility is read at click time, so an arrow revealed later by the delayed check also
         * enables the click.
         */
        holder.bind.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // only when more icon show, click action works
                if (holder.bind.nextIcon.isVisible)
                    itemData?.click?.invoke()
            }
        })

        (holder.bind.nextIcon.tag as? Runnable)?.let { holder.bind.root.removeCallbacks(it) }
        /**
         * The removal above cancels any check still queued for this holder's previous item.
         * Without it, a stale check could toggle the arrow for the wrong row.
         */
        holder.bind.nextIcon.tag = null
        if (!hasMoreIcon) {
            // once laid out, show the more icon if the description got ellipsized
            val update = Runnable {
                // Clearing the tag when the check runs leaves nothing for the next bind to cancel.
                holder.bind.nextIcon.tag = null
                updateNextIcon(this, holder)
            }
            holder.bind.nextIcon.tag = update
            // The delay gives the TextView time to lay out. If its layout is still null when the
            // check runs, isEllipsized returns false and the arrow is hidden.
            holder.bind.root.postDelayed(update, 200)
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ChargingmapChargingOrderStaticDataItemViewBinding {
        return ChargingmapChargingOrderStaticDataItemViewBinding.inflate(
            layoutInflater,
            parent,
            false
        )
    }

    companion object {
        /**
         * Static helper, so the adapter is passed in explicitly to reach isEllipsized.
         */
        private fun updateNextIcon(
            adapter: ChargingOrderStaticDataAdapter,
            holder: BaseViewHolder<ChargingmapChargingOrderStaticDataItemViewBinding>
        ) {
            val textView = holder.bind.desc
            val isEllipsized = adapter.isEllipsized(textView)
            holder.bind.nextIcon.visibility = if (isEllipsized) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only the last line is inspected. For example, with two lines, getEllipsisCount(1) > 0 gives
     * true. A null layout or zero lines gives false.
     */
    private fun isEllipsized(textView: TextView): Boolean {
        val layout = textView.layout
        var isEllipsized = false
        if (layout != null) {
            val lineCount = layout.lineCount
            if (lineCount > 0) {
                val ellipsisCount = layout.getEllipsisCount(lineCount - 1)
                isEllipsized = ellipsisCount > 0
            }
        }
        return isEllipsized
    }
}
