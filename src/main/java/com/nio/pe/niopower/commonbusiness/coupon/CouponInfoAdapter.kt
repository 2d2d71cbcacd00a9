/*
 * Shows the detail lines of a coupon, one line per row of the list. Each row's Data is handed to
 * the binding as its variable d. A throttled tap on the row runs that Data's click action. The
 * text colour is the one given to the constructor, or the secondary colour when none was given.
 */
package com.nio.pe.niopower.commonbusiness.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.nio.lego.widget.core.ext.setOnThrottledClickListener
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessItemCouponInfoBinding

class CouponInfoAdapter(@ColorInt private val textColor: Int?) : BaseAdapter<CouponInfoAdapter.Data, CommonbusinessItemCouponInfoBinding>() {
    /**
     * Wraps a line of text and an optional tap action, both read through getters. As a data class,
     * equality also compares the lambda.
     */
    data class Data(private val couponInfo: CharSequence? = null, private val onClick: (() -> Unit)? = null){
        val couponText: CharSequence?
            get() = couponInfo

        val onClickListener: (() -> Unit)?
            get() = onClick
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): CommonbusinessItemCouponInfoBinding {
        return CommonbusinessItemCouponInfoBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(holder: BaseViewHolder<CommonbusinessItemCouponInfoBinding>, position: Int, data: Data?) {
        holder.bind.d = data
        // The listener is set on every row. For rows without an action, or with null data, a tap
        // does nothing.
        holder.bind.root.setOnThrottledClickListener {
            data?.onClickListener?.invoke()
        }

        // The colour is set again on each bind. If no colour was given and context is null, the
        // text colour is left as it is.
        var color = textColor
        if (color == null) {
            color = context?.getColor(R.color.lg_widget_core_color_text_secondary)
        }
        color?.let {
            holder.bind.infoText.setTextColor(it)
        }
    }
}
