/*
 * Binds short text tags into a RecyclerView. Each Data item gives a label, a text color and a
 * background color, and the colors default to the secondary text and background colors in the
 * app's resources.
 */
package com.nio.pe.niopower.commonbusiness.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessItemCouponTagBinding

class CouponTagAdapter : BaseAdapter<CouponTagAdapter.Data, CommonbusinessItemCouponTagBinding>() {
    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): CommonbusinessItemCouponTagBinding =
        CommonbusinessItemCouponTagBinding.inflate(
            layoutInflater, parent, false
        )

    override fun bindItem(
        holder: BaseViewHolder<CommonbusinessItemCouponTagBinding>,
        position: Int,
        data: Data?
    ) {
        // When data is null, the text is set to null and both colors keep what the recycled view
        // already had.
        holder.bind.tagText.text = data?.getLabel()
        data?.getBackgroundColorValue()?.let {
            holder.bind.tagText.setBackgroundColor(it)
        }
        data?.getTextColorValue()?.let {
            holder.bind.tagText.setTextColor(it)
        }
    }

    /**
     * The default colors are read from AppContext.getApp() when each Data is built, so the app
     * context must already exist by then.
     */
    data class Data(
        private val text: String? = null,
        private val textColor: Int = AppContext.getApp()
            .getColor(R.color.lg_widget_core_color_text_secondary),
        private val backgroundColor: Int = AppContext.getApp()
            .getColor(R.color.lg_widget_core_color_bg_secondary),
    ) {
        /**
         * The fields are private, so these getters are the only way the adapter can read them.
         */
        fun getLabel(): String? = text
        fun getTextColorValue(): Int = textColor
        fun getBackgroundColorValue(): Int = backgroundColor
    }
}
