/*
 * Binds each Coupon into a list row for BaseQuickAdapter, showing its name, start–end date range,
 * rule text, image and a checkbox. Whether the checkbox is ticked is decided on every bind by
 * comparing the row's couponUUID with the single coupon given to setSelectedCoupon, so the
 * selection lives in the adapter rather than in the rows.
 */
package com.nio.pe.niopower.oneclickpower.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.niopower.coremodel.coupon.Coupon
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.oneclickpower.R

class CouponAdapter(layoutResId: Int, data: List<Coupon>?) : BaseQuickAdapter<Coupon,
        BaseViewHolder>(layoutResId, data) {

    private var selectedCoupon: Coupon? = null

    override fun convert(helper: BaseViewHolder?, item: Coupon?) {
        helper?.setText(R.id.tv_coupon_name, item?.name)
        helper?.setText(
            R.id.tv_coupon_time,
            DateTimeUtil.formatDate(item?.startTime, DateTimeUtil.dateFormat) + " - " + DateTimeUtil.formatDate(item?.endTime, DateTimeUtil.dateFormat)
        )
        helper?.setText(R.id.tv_coupon_rule, item?.description)
        helper?.getView<AvatarImageView>(R.id.ai_coupon_image)?.setUrl(item?.couponImage)
        // Registers the checkbox as a child view, so taps on it reach the adapter's item-child
        // click listener; the selection itself changes only through setSelectedCoupon.
        helper?.addOnClickListener(R.id.cb_coupon)
        if (helper != null) {
            // Set on every bind so that a recycled row's listener works on the holder it is
            // currently bound to.
            helper.getView<ImageView>(R.id.iv_toggle_description)?.setOnClickListener { toggleRuleText(helper, it) }
        }

        // Rows are recycled, so both branches set the state explicitly; otherwise a row could keep
        // a tick from an earlier coupon.
        if (item?.couponUUID == selectedCoupon?.couponUUID) {
            helper?.setChecked(R.id.cb_coupon, true)
        } else {
            helper?.setChecked(R.id.cb_coupon, false)
        }
    }

    /**
     * Rows are not refreshed here; the new selection shows only after the caller triggers a
     * rebind.
     */
    fun setSelectedCoupon(coupon: Coupon?) {
        this.selectedCoupon = coupon
    }

    private fun toggleRuleText(holder: BaseViewHolder, view: View?) {
        holder.getView<TextView>(R.id.tv_coupon_rule)
            .apply {
                // Rule text collapsed to one line expands to unlimited lines, and any other
                // maxLines value collapses it back to one line.
                if (maxLines == 1) {
                    maxLines = Int.MAX_VALUE
                } else {
                    maxLines = 1
                }

            }
    }


}
