/*
 * Binds the member page's coupon list and the tip text above it. Each time the buy component
 * signals a refresh, it picks a coupon suite: the current VIP tier's coupons for a member who is
 * already VIP (unless showVipCoupons is set), otherwise the coupons of the equity selected in the
 * buy component. It then shows that suite's description and coupon list. The adapter styles each
 * coupon as used or unused.
 */
package com.nio.pe.niopower.member.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.kts.adapter.holder.PowerBaseViewHolder
import com.nio.pe.niopower.kts.adapter.simple.PowerBaseListAdapter
import com.nio.pe.niopower.kts.ld.MyLiveData
import com.nio.pe.niopower.kts.ui.IUIContext
import com.nio.pe.niopower.member.R
import com.nio.pe.niopower.member.data.resp.MemberInfoResp
import com.nio.pe.niopower.member.databinding.MemberActivityMemberKtDefCouponAdapterBinding
import com.nio.pe.niopower.member.databinding.MemberActivityMemberKtDefCouponBinding

class MemberKtDefCouponComponent(
    private val ui: IUIContext,
    private val vb: MemberActivityMemberKtDefCouponBinding,
    private val buyComponent: MemberKtBuyComponent,
    private val memberData: MyLiveData<MemberInfoResp>,
    private val showVipCoupons: Boolean = false
) : IUIContext by ui {

    /**
     * The list adapter starts with null items; content arrives only through setItems in the
     * refresh listener.
     */
    private val couponAdapter: PowerBaseListAdapter<MemberActivityMemberKtDefCouponAdapterBinding, MemberInfoResp.CouponListResp> = object : PowerBaseListAdapter<MemberActivityMemberKtDefCouponAdapterBinding, MemberInfoResp.CouponListResp>(null) {
        override fun onBindItem(holder: PowerBaseViewHolder<MemberActivityMemberKtDefCouponAdapterBinding>, bean: MemberInfoResp.CouponListResp) {
            holder.binding.apply {
                platform.text = bean.couponPlatform
                price.text = bean.formatPrice()
                tips.text = bean.couponDescription
                // Both branches set the background, every colour and the stamp visibility. Holders
                // are recycled, so a row that was last bound as used would keep its grey style if
                // the unused branch left any of these untouched.
                if (bean.isUsed) {
                    couponRoot.setBackgroundResource(R.drawable.member_coupon_used_bg)
                    platform.setBackgroundColor(ContextCompat.getColor(AppContext.getApp(), R.color.lg_widget_core_color_bg_disable))
                    platform.setTextColor(ContextCompat.getColor(platform.context, R.color.lg_widget_core_color_text_tertiary))
                    tips.setTextColor(ContextCompat.getColor(tips.context, R.color.lg_widget_core_color_text_tertiary))
                    price.setTextColor(ContextCompat.getColor(price.context, R.color.lg_widget_core_color_text_tertiary))
                    usedImage.visibility = View.VISIBLE
                } else {
                    couponRoot.setBackgroundResource(R.drawable.member_coupon_bg)
                    platform.setBackgroundColor(ContextCompat.getColor(AppContext.getApp(), R.color.lg_widget_core_color_bg_warning_weak_press))
                    platform.setTextColor(ContextCompat.getColor(platform.context, R.color.lg_widget_core_color_text_warning_press))
                    tips.setTextColor(ContextCompat.getColor(tips.context, R.color.lg_widget_core_color_text_warning_press))
                    price.setTextColor(ContextCompat.getColor(price.context, R.color.lg_widget_core_color_text_primary))
                    usedImage.visibility = View.GONE
                }
            }
        }

        override fun createItemViewHolder(parent: ViewGroup): PowerBaseViewHolder<MemberActivityMemberKtDefCouponAdapterBinding> {
            return PowerBaseViewHolder(
                MemberActivityMemberKtDefCouponAdapterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        // Routes this creation path to createItemViewHolder, so both paths build the same bound
        // holder.
        override fun createViewHolder2(parent: ViewGroup): RecyclerView.ViewHolder {
         return createItemViewHolder(parent)
        }
    }

    init {
        vb.rvCoupon.adapter = couponAdapter
        // no-op observer
        memberData.observeThis { data ->
        }

        //refresh listener

        buyComponent.addRefreshListener {
            // The member's own tier applies only when showVipCoupons is false and isVip is true.
            // For example, a VIP with vipType matching an entry in equityTypes gets that entry's
            // equityCoupon. If no entry matches, or vipInfo is null, couponSuite is null even
            // though the member is VIP. In every other case the suite comes from the buy
            // component's current selection.
            val couponSuite = if (!showVipCoupons && memberData.value?.vipInfo?.isVip == true) {
                val currentVipType = memberData.value?.vipInfo?.vipType
                memberData.value?.vipInfo?.vipEquity
                    ?.equityTypes?.find { it.type == currentVipType }?.equityCoupon
            } else {
                buyComponent.getSelectedEquity()?.equityCoupon
            }
            vb.tvCouponTips.text = couponSuite?.equityDesc
            // The tip row is hidden when there is no suite or its description is null or blank, so
            // no empty gap is shown.
            vb.tvCouponTips.visibility = if (couponSuite?.equityDesc.isNullOrBlank()) View.GONE else View.VISIBLE
            // Replaces the whole list on each refresh; when couponSuite is null, the null
            // couponList is passed as is.
            couponAdapter.setItems(couponSuite?.couponList)
        }
    }
}
