/*
 * Shows member orders from a list of display-ready Data rows and reports a tap on a row to the
 * caller, passing that row's original object. Each bind writes every field, and a missing colour
 * or background falls back to a default, so recycled rows never keep an earlier order's style.
 */
package com.nio.pe.niopower.myinfo.view.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.nio.lego.widget.core.ext.setOnThrottledClickListener
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.MyinfoItemMemberOrderBinding

class MemberOrderAdapter(private var clickListener: ((data: Any?) -> Unit)?=null) : BaseAdapter<MemberOrderAdapter.Data, MyinfoItemMemberOrderBinding>() {
    data class Data(
        val name: String?=null,
        val effectiveTime: String?=null,
        val amount: String?=null,
        val statusDesc: String?=null,
        @ColorInt
        val statusTextColor: Int? = null,
        @DrawableRes
        val statusBgRes: Int? = null,
        val origData: Any? = null,
    ){
        companion object{
            val defaultStatusTextColor = Color.parseColor("#696D7F")
        }
    }
    override fun bindItem(
        holder: BaseViewHolder<MyinfoItemMemberOrderBinding>,
        position: Int,
        item: Data?
    ) {
        holder.bind.apply {
            orderNameText.text = item?.name
            timeText.text = item?.effectiveTime
            amountText.text = item?.amount
            tvStatus.text = item?.statusDesc
            tvStatus.setTextColor(item?.statusTextColor ?: Data.defaultStatusTextColor)
            tvStatus.setBackgroundResource(item?.statusBgRes ?: R.drawable.niopower_order_status_bg_disable)

            // The listener is set again on each bind so that it captures this row's item. The
            // throttled variant drops repeated taps, and without a clickListener a tap does
            // nothing.
            root.setOnThrottledClickListener {
                clickListener?.invoke(item?.origData)
            }
        }

    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): MyinfoItemMemberOrderBinding {
        // attachToParent is false because the RecyclerView attaches the row itself.
        return MyinfoItemMemberOrderBinding.inflate(layoutInflater, parent, false)
    }
}
