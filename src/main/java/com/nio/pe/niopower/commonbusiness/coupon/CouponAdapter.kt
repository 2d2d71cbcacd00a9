/*
 * Binds each CouponInfo into a coupon card row, and the mode given at construction decides which
 * state the row shows. MODE_STATUS draws used or expired stamps from couponStatus. MODE_SELECTABLE
 * puts a check icon before the name and makes usable names clickable. MODE_USABLE dims rows by
 * isUse, and any other value only fills the validity text. convert fills the shared fields first,
 * then applies the mode branch, the transfer label and bindGroupState. Child ids registered
 * through addOnClickListener are delivered to the adapter's item-child click listener.
 */
package com.nio.pe.niopower.commonbusiness.coupon

import android.graphics.Color
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.utils.color

class CouponAdapter(layoutResId: Int, data: MutableList<CouponInfo>?,var mode:Int) :
    BaseQuickAdapter<CouponInfo, BaseViewHolder>(layoutResId, data) {

    /**
     * In selectable mode this holds the last bound item whose isChecked was true.
     */
    private var checkedCoupon: CouponInfo? = null

    override fun convert(helper: BaseViewHolder?, item: CouponInfo?) {
        helper?.getView<AvatarImageView>(R.id.coupon_image_v)
            ?.setDefaultAvatar(R.drawable.niopower_placeholder)
        // A usable row gets a name click, and its icon shows whether it is checked.
        if(mode == MODE_SELECTABLE){
            if(item?.isChecked == true){
                checkedCoupon = item
            }
            setNameLeftIcon(helper?.getView(R.id.tv_coupon_name),if(item?.isChecked == true) checkIconRes else checkInvalidIconRes )
            if(item?.isUse == true){
                helper?.addOnClickListener(couponNameViewId)
            }
        }
        helper?.setText(R.id.tv_coupon_name, item?.couponName)
        helper?.addOnClickListener(groupViewId)
        helper?.setText(R.id.tv_coupon_rule, item?.couponDescription)
        // Asserts the item is non-null, so the code below can use it directly; a null item throws
        // here.
        item!!
        helper?.setText(R.id.tv_use, item.coupon_biz_code_desc)
        helper?.getView<AvatarImageView>(R.id.coupon_image_v)?.setUrl(item.imageUrl)
        // Each tap flips the rule text between one line and unlimited lines and swaps the arrow
        // icon to match; which way it flips depends only on the current maxLines.
        helper?.getView<View>(R.id.ll_toggle_description)?.setOnClickListener { view ->
            if (helper.getView<TextView>(R.id.tv_coupon_rule).maxLines == 1) {
                helper.getView<ImageView>(R.id.iv_toggle_description)
                    ?.setImageResource(R.drawable.common_collapse_up_icon)
                helper.getView<TextView>(R.id.tv_coupon_rule).maxLines = Int.MAX_VALUE
            } else {
                helper.getView<ImageView>(R.id.iv_toggle_description)
                    ?.setImageResource(R.drawable.niopower_arrow_down)
                helper.getView<TextView>(R.id.tv_coupon_rule).maxLines = 1
            }
        }
        if (!item.suitableGroups.isNullOrEmpty()) {
            helper?.getView<LinearLayout>(R.id.group)!!.isVisible = true
            helper?.setText(R.id.tv_group_name, "适用桩群:")
            helper?.setText(R.id.tv_group, "查看")
            helper?.addOnClickListener(R.id.group)
        } else {
            helper?.getView<LinearLayout>(R.id.group)!!.isVisible = false
        }

        if (!item.suitableCity.isNullOrEmpty()) {
            helper?.getView<TextView>(R.id.tv_city)!!.isVisible = true
            helper?.setText(
                R.id.tv_city,
                mContext.getString(R.string.commonbusiness_coupon_useable_city, item.suitableCity)
            )
        } else {
            helper?.getView<TextView>(R.id.tv_city)!!.isVisible = false
        }

        if (!item.suitableOperator.isNullOrEmpty()) {
            helper?.getView<TextView>(R.id.tv_operater)!!.isVisible = true
            helper?.setText(
                R.id.tv_operater,
                mContext.getString(
                    R.string.commonbusiness_coupon_useable_operator,
                    item.suitableOperator
                )
            )
        } else {
            helper?.getView<TextView>(R.id.tv_operater)!!.isVisible = false
        }

        // In status mode only USED and EXPIRED rows are dimmed and stamped with expired-style time
        // text; ASSIGNED and every other status clear the stamp and use the normal time style.
        if (mode == MODE_STATUS) {
            if (CouponInfo.Status.USED == item.couponStatus) {
                showUsedState(helper)
                bindTime(item, helper, true)
            } else if (CouponInfo.Status.EXPIRED == item.couponStatus) {
                showExpiredState(helper)
                bindTime(item, helper, true)
            } else if (CouponInfo.Status.ASSIGNED == item.couponStatus) {
                clearStatusImage(helper)
                bindTime(item, helper, false)
            } else {
                bindTime(item, helper, false)
                clearStatusImage(helper)
            }
        } else if(mode == MODE_SELECTABLE){
            // The argument to applyEnabledState is true for rows to dim, so usable rows get false
            // here and unusable rows lose their check icon and are dimmed.
            if(item.isUse){
                applyEnabledState(helper, false)
                bindTime(item, helper, false)
            }else{
                resetNameDrawable(helper?.getView(R.id.tv_coupon_name))
                applyEnabledState(helper, true)
                bindTime(item, helper, true)
            }
        }else if(mode == MODE_USABLE){
            // Usable mode dims and uses expired-style time text exactly when isUse is false, and
            // it always clears the stamp and the name icon.
            applyEnabledState(helper, !item.isUse)
            bindTime(item, helper, !item.isUse)
            helper?.setImageBitmap(R.id.iv_status,null)
            resetNameDrawable(helper?.getView(R.id.tv_coupon_name))
        } else {
            bindTime(item, helper)
        }

        if (item.isTransfer == true) {
            helper?.setText(R.id.transferable, "可转赠")
        } else {
            helper?.setText(R.id.transferable, "不可转赠")
        }

        bindGroupState(helper, item)

    }

    private fun showUsedState(helper: BaseViewHolder?) {
        applyEnabledState(helper, true)
        helper?.setImageResource(R.id.iv_status, R.drawable.niopower_coupon_used)
    }

    private fun showExpiredState(helper: BaseViewHolder?) {
        applyEnabledState(helper, true)
        helper?.setImageResource(
            R.id.iv_status,
            R.drawable.niopower_coupon_expiry
        )
    }

    /**
     * 是否可用
     */
    private fun applyEnabledState(helper: BaseViewHolder?, enabled: Boolean) {
        if (enabled) {
            helper?.setTextColor(
                R.id.tv_coupon_name,
                mContext.resources.getColor(R.color.niopower_coupon_title_disable)
            )
            helper?.setAlpha(R.id.coupon_image_v, 0.5f)
        } else {
            helper?.setTextColor(
                R.id.tv_coupon_name,
                mContext.resources.getColor(R.color.niopower_coupon_title_enable)
            )
            helper?.setAlpha(R.id.coupon_image_v, 1f)
        }
    }

    private fun clearStatusImage(helper: BaseViewHolder?) {
        helper?.setImageBitmap(R.id.iv_status, null)
    }

    /**
     * The date range appears only when soonExpired is false. A soon-expiring coupon shows the
     * expire date with a suffix, which is plain when expired is true and drawn in a fixed colour
     * through the color extension when expired is false. For example, expired=false and
     * soonExpired=true gives the coloured "(即将过期)" suffix.
     */
    private fun bindTime(item: CouponInfo, helper: BaseViewHolder?, expired: Boolean = false) {
        val effectiveDateStr =
            DateTimeUtil.formatDate(item.effectiveDate, DateTimeUtil.dateFormat)
        val expireDateStr = DateTimeUtil.formatDate(item.expireDate, DateTimeUtil.dateFormat)
        if (expired && item.soonExpired) {
            helper?.setText(R.id.tv_time, "截至" + expireDateStr + "使用 (即将过期)")
        } else if (!expired && item.soonExpired) {
            val color = SpannableString("截至" + expireDateStr + "使用 (即将过期)").color(
                "(即将过期)",
                Color.parseColor("#ED911C")
            )
            helper?.setText(R.id.tv_time, color)
        } else {
            helper?.setText(
                R.id.tv_time, mContext.getString(
                    R.string.commonbusiness_coupon_useable_time,
                    effectiveDateStr, expireDateStr
                )
            )
        }
    }

    private fun bindGroupState(helper: BaseViewHolder?, item: CouponInfo) {
        // The state row is hidden when suitableTag is null or empty; otherwise the tag is
        // formatted into the group string resource.
        if (item.suitableTag.isNullOrEmpty()) {
            helper?.getView<LinearLayout>(R.id.tv_group_state_lt)?.visibility = View.GONE
        } else {
            helper?.getView<LinearLayout>(R.id.tv_group_state_lt)?.visibility = View.VISIBLE
            val text = mContext.getString(
                R.string.commonbusiness_coupon_useable_group,
                item.suitableTag ?: ""
            )
            helper?.setText(R.id.tv_group_state_desc, text)
        }
    }


    /**
     * Removes any check icon; a null textView throws on the padding line.
     */
    fun resetNameDrawable(textView: TextView?){
        textView?.setCompoundDrawables(null, null, null, null)
        textView!!.compoundDrawablePadding = 5
    }

    fun setNameLeftIcon(textView: TextView?,iconRes:Int) {
        val leftDrawable = ContextCompat.getDrawable(mContext, iconRes)
        // setCompoundDrawables draws a drawable only if its bounds are already set, so the bounds
        // are set to its minimum size first.
        leftDrawable?.setBounds(0, 0, leftDrawable.minimumWidth, leftDrawable.minimumHeight)
        textView?.setCompoundDrawables(leftDrawable, null, null, null)
        textView?.compoundDrawablePadding = 10
    }




    companion object {
        /**
         * BaseShowCouponListActivity builds its adapters with mode 3.
         */
        const val MODE_STATUS = 0x01 // 状态
        const val MODE_SELECTABLE = 0x02 // 选择 适用不适用
        const val MODE_USABLE = 0x03 //  适用不适用 没状态
        val checkIconRes = R.drawable.coupon_check
        val checkInvalidIconRes = R.drawable.coupon_check_invalid
        /**
         * These ids are the child views whose clicks reach the item-child click listener.
         */
        val couponNameViewId = R.id.tv_coupon_name
        val groupViewId = R.id.group
    }


}
