/*
 * Renders coupon cards in a list, each bound from a Data item whose computed properties choose
 * colors, icons and visibility from its usable, used, expired and not-usable flags. createBinding
 * inflates a row, saves the layout's default VIP tint and text colors, and sets up the nested
 * description and tag lists. bindItem then applies one item, giving it new CouponInfoAdapter and
 * CouponTagAdapter instances and falling back to the saved defaults when the item sets no color.
 * Clicks change showFullDesc or isChecked on the Data items themselves and then redraw. Only in
 * TYPE_SELECTABLE mode is the checkbox shown and selection handled, with other items unchecked
 * before the clicked one toggles.
 */
package com.nio.pe.niopower.commonbusiness.coupon

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessItemCouponAdapterV2Binding
import com.nio.pe.niopower.utils.SpacesItemDecoration

class CouponAdapterV2(
    private var mode: Int = TYPE_DEFAULT,
    private val onItemCheckedListener: ((Data?) -> Unit)? = null
) :
    BaseAdapter<CouponAdapterV2.Data, CommonbusinessItemCouponAdapterV2Binding>() {

    /**
     * Card model; the flag fields are fixed per item, while showFullDesc and isChecked are mutable
     * so click handlers can flip them and rebind.
     */
    data class Data constructor(
        val couponName: String? = null,
        val couponValue: String? = null,
        val couponValueUnit: String? = null,
        val couponTips: String? = null,
        val couponTagList: List<CouponTagAdapter.Data>? = null,
        val shortDesc: String? = null,
        val fullDesc: List<CouponInfoAdapter.Data>? = null,
        var showFullDesc: Boolean = false,
        val isVipCoupon: Boolean = false,
        var isChecked: Boolean = false,
        val origData: Any? = null,
        val isUsable: Boolean,
        val isUsed: Boolean,
        val isExpire: Boolean,
        val isNotUsable: Boolean
    ) {
        /**
         * Degrees for the expand arrow: 180 while expanded, 0 while collapsed.
         */
        val arrowRotation
            get() = if (showFullDesc) 180 else 0

        /**
         * Opposite of expandIconVisibility: VISIBLE while collapsed, GONE while expanded.
         */
        val fullDescVisibility
            get() = if (showFullDesc) View.GONE else View.VISIBLE

        val couponIconRes
            /**
             * isUsed is tested first, so an item both used and expired gets the used icon; null
             * means no status icon.
             */
            @DrawableRes get() = when {
                isUsed -> {
                    R.drawable.niopower_coupon_used
                }
                isExpire -> {
                    R.drawable.niopower_coupon_expiry
                }
                else -> {
                    null
                }
            }

        val iconVisibility
            get() = if (isUsed || isExpire) View.VISIBLE else View.GONE

        /**
         * Null means keep the layout's own text colors, which bindItem restores from
         * defaultTextColors.
         */
        val valueTextColor
            get() = when {
                isUsed || isExpire || isNotUsable -> {
                    AppContext.getApp()
                        .getColor(R.color.lg_widget_core_color_text_tertiary)
                }
                else -> {
                    null
                }
            }

        val tintColor
            get() = when {
                isUsed || isExpire || isNotUsable -> {
                    AppContext.getApp()
                        .getColor(R.color.lg_widget_core_color_text_disable)
                }
                else -> {
                    null
                }
            }

        /**
         * Only usable VIP coupons get the warning-tone background; every other item gets the
         * divider color.
         */
        val couponBgColor
            get() = when {
                (isUsable && isVipCoupon) -> {
                    AppContext.getApp()
                        .getColor(R.color.lg_widget_core_color_bg_warning_weak_press)
                }
                else -> {
                    AppContext.getApp()
                        .getColor(R.color.lg_widget_core_color_border_divider_primary)
                }
            }

        val expandIconVisibility
            get() = if (showFullDesc) View.VISIBLE else View.GONE
    }

    companion object {
        const val TYPE_DEFAULT = 1
        const val TYPE_SELECTABLE = 2
        const val TYPE_OTHER = 3
    }


    /**
     * Shared by all rows: each createBinding overwrites these with the values of the row it just
     * inflated.
     */
    private var defaultVipTint: ColorStateList? = null
    private var defaultTextColors: List<ColorStateList>? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): CommonbusinessItemCouponAdapterV2Binding {
        val binding = CommonbusinessItemCouponAdapterV2Binding.inflate(
            layoutInflater,
            parent,
            false
        )
        defaultVipTint = binding.vipCoupon.backgroundTintList
        // The order here fixes indices 0 to 3 used in bindItem: date, value, amount, rule.
        defaultTextColors = listOf(
            binding.dateText.textColors,
            binding.valueText.textColors,
            binding.amountText.textColors,
            binding.ruleText.textColors
        )

        // 5 dp in pixels, passed as the first spacing value of the tag list decoration.
        val recycleSpace5 by lazy {
            DisplayUtil.dpToPx(AppContext.getApp(), 5.0f)
        }
        binding.descriptionList.let {
            it.layoutManager = LinearLayoutManager(binding.root.context)
        }

        binding.tagList.let {
            it.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            it.addItemDecoration(SpacesItemDecoration(recycleSpace5, 0, 0, 0, 0))
        }
        return binding
    }

    override fun bindItem(
        holder: BaseViewHolder<CommonbusinessItemCouponAdapterV2Binding>,
        i: Int,
        data: Data?
    ) {
        holder.bind.let {
            it.setData(data)
            // The description rows get the card's valueTextColor, so they grey out along with the
            // main text.
            val infoAdapter = CouponInfoAdapter(data?.valueTextColor)
            infoAdapter.setItems(data?.fullDesc)
            it.descriptionList.adapter = infoAdapter

            val tagAdapter = CouponTagAdapter()
            tagAdapter.setItems(data?.couponTagList)
            it.tagList.adapter = tagAdapter

            // Position i is captured at bind time and used to redraw just this row after toggling.
            it.toggleDescriptionLayout.setOnClickListener { view ->
                onCheckIconClick(data, this, i, view)
            }

            // Selected only for usable VIP coupons; null data gives false.
            it.couponLayout.isSelected = data?.let { coupon ->
                coupon.isUsable && coupon.isVipCoupon
            } ?: false

            it.vipCoupon.visibility = if (data?.isVipCoupon == true) View.VISIBLE else View.GONE
            // Rows are recycled, so without the reset branch a grey tint from a used coupon would
            // remain on a later usable one.
            data?.tintColor?.let { color ->
                it.vipCoupon.let { vipCoupon ->
                    vipCoupon.backgroundTintList = ColorStateList.valueOf(color)
                }
            } ?: run {
                it.vipCoupon.backgroundTintList = defaultVipTint
            }

            // If both the item color and the saved defaults are null, the text colors are left
            // unchanged.
            data?.valueTextColor?.let { color ->
                it.dateText.setTextColor(color)
                it.valueText.setTextColor(color)
                it.amountText.setTextColor(color)
                it.ruleText.setTextColor(color)
            } ?: defaultTextColors?.let { colors ->
                it.dateText.setTextColor(colors[0])
                it.valueText.setTextColor(colors[1])
                it.amountText.setTextColor(colors[2])
                it.ruleText.setTextColor(colors[3])
            }
            // With no icon resource the ImageView keeps whatever image it already had.
            data?.couponIconRes?.let { iconRes ->
                it.statusIcon.setImageResource(iconRes)
            }

            it.checkBox.let { view ->
                view.setOnClickListener { v  ->
                    onSelectItemClick(this, data, v)
                }
                // Null data shows as unchecked; the checkbox appears only in TYPE_SELECTABLE mode.
                view.isChecked = data?.isChecked?:false
                view.visibility = if (mode == TYPE_SELECTABLE) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Flipping showFullDesc changes arrowRotation, fullDescVisibility and expandIconVisibility,
     * and notifyItemChanged makes the row read them again.
     */
    private fun onCheckIconClick(data: Data?, adapter: CouponAdapterV2, position: Int, view: View) {
        data?.apply {
            showFullDesc = !showFullDesc
        }
        adapter.notifyItemChanged(position)
    }

    // Single selection: uncheck every other item, then toggle the clicked one
    private fun onSelectItemClick(adapter: CouponAdapterV2, item: Data?, view: View) {
        // In any other mode the click changes nothing and the listener is not called.
        if(adapter.mode == TYPE_SELECTABLE) {
            adapter.items?.forEach {
                // Data is a data class, so this compares by value: another item equal in every
                // field to the clicked one stays checked.
                if(it != item) {
                    it.isChecked = false
                }
            }
            item?.apply {
                isChecked = !isChecked
            }
            onItemCheckedListener?.invoke(item)
            // Any row may have been unchecked, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
        }
    }
}
