/*
 * Binds a list of bottom-notice rows, each with an alert text and an optional tappable right-hand
 * action. Each Data item sets the notice text, the action's visibility, text and color, and its
 * click callback.
 */
package com.nio.pe.niopower.niopowerlibrary.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.ext.setOnThrottledClickListener
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.databinding.ChargingmapItemCardBottomNoticeBinding

class CardBottomNoticeAdapter : BaseAdapter<CardBottomNoticeAdapter.Data, ChargingmapItemCardBottomNoticeBinding>() {

    /**
     * The default rightTextColor is read from app resources each time a Data is built without one.
     */
    data class Data(
        val alertText: CharSequence? = null,
        val showRightText: Boolean = false,
        val rightText: String? = null,
        val rightTextColor: Int = AppContext.getApp().getColor(R.color.lg_widget_core_color_text_link_default),
        val rightClick: (() -> Unit)? = null,
    )

    /**
     * With a null item the texts are cleared, the action is hidden and a click does nothing.
     */
    override fun bindItem(holder: BaseViewHolder<ChargingmapItemCardBottomNoticeBinding>, position: Int, item: Data?) {
        holder.bind.notice.text = item?.alertText
        holder.bind.action.isVisible = item?.showRightText ?: false
        holder.bind.action.text = item?.rightText
        /**
         * Color is only set for non-null items, so a recycled view keeps its earlier color
         * otherwise.
         */
        item?.let { holder.bind.action.setTextColor(it.rightTextColor) }
        /**
         * The listener is replaced on each bind, so a recycled row never fires an earlier item's
         * callback.
         */
        holder.bind.action.setOnThrottledClickListener {
            item?.rightClick?.invoke()
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ChargingmapItemCardBottomNoticeBinding {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return ChargingmapItemCardBottomNoticeBinding.inflate(layoutInflater, parent, false)
    }
}
