/*
 * Shows a card of coupon rewards in the member screen, hidden until a non-empty list arrives. It
 * has two sources. For VIP users, observing member data shows the rebuy rewards with a renewal
 * title and a "look more" link. For non-VIP users, each buy component refresh shows the coupons of
 * the selected equity. Each row shows price, title, description and, while time remains, a
 * countdown that asks the view model to reload once it expires.
 */
package com.nio.pe.niopower.member.component

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.nio.pe.niopower.coremodel.ext.toString2DecimalEraseZero
import com.nio.pe.niopower.kts.adapter.holder.PowerBaseViewHolder
import com.nio.pe.niopower.kts.adapter.simple.PowerBaseListAdapter
import com.nio.pe.niopower.kts.ld.MyLiveData
import com.nio.pe.niopower.kts.ui.IUIContext
import com.nio.pe.niopower.kts.utils.SpacesItemDecoration2
import com.nio.pe.niopower.kts.utils.touch.TouchUtils
import com.nio.pe.niopower.member.MemberKtActivity
import com.nio.pe.niopower.member.data.resp.MemberInfoResp
import com.nio.pe.niopower.member.databinding.MemberActivityMemberKtWelfareAdapterBinding
import com.nio.pe.niopower.member.databinding.MemberActivityMemberKtWelfareBinding
import com.nio.pe.niopower.member.util.CountdownUtil
import com.nio.pe.niopower.member.vm.MemberKtVM

/**
 * 福利
 */
class MemberKtWelfareComponent(
    private val ui: IUIContext, // 等同于ui滴上下文
    private val flParent: FrameLayout,
    private val vb: MemberActivityMemberKtWelfareBinding,
    private val memberActivity: MemberKtActivity?,
    private val buyComponent: MemberKtBuyComponent,
    private val memberData: MyLiveData<MemberInfoResp>
) : IUIContext by ui {

    /**
     * Scoped to ktActivity from the delegated UI context, so it is the activity's shared
     * MemberKtVM; only postReload is used here.
     */
    private val viewModel: MemberKtVM = ViewModelProvider(ktActivity).get(MemberKtVM::class.java)

    private val adapter =
        object : PowerBaseListAdapter<MemberActivityMemberKtWelfareAdapterBinding, MemberInfoResp.IRewardsCouponData>(null) {
            override fun createItemViewHolder(parent: ViewGroup): PowerBaseViewHolder<MemberActivityMemberKtWelfareAdapterBinding> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = MemberActivityMemberKtWelfareAdapterBinding.inflate(inflater, parent, false)
                return PowerBaseViewHolder(binding)
            }

            override fun onBindItem(
                holder: PowerBaseViewHolder<MemberActivityMemberKtWelfareAdapterBinding>,
                bean: MemberInfoResp.IRewardsCouponData,
            ) {
                val binding = holder.binding as MemberActivityMemberKtWelfareAdapterBinding

                // The countdown is shown only when the server gave positive remaining time. The
                // else branch hides it and removes any observer registered for this TextView,
                // since a recycled holder may still carry one from an earlier bean.
                if (bean.getServerRemainTimeMillis() > 0) {
                    binding.tvCountdown.visibility = View.VISIBLE
                    CountdownUtil.addCountdownObserver(binding.tvCountdown, this@MemberKtWelfareComponent) {
                        // Remaining time is recomputed from the bean on every tick rather than
                        // stored in the holder.
                        val currentRemainTimeMillis = bean.getCurrentRemainTimeMillis()
                        // At zero or below, a reload is posted and this view's observer removed,
                        // but the text is still updated this tick: exactly 0 falls into the else
                        // branch and prints "00:00", and a negative value prints the literal
                        // "00:00".
                        if (currentRemainTimeMillis <= 0) { // 倒计时结束，刷新。
                            viewModel.postReload()
                            CountdownUtil.removeObserver(binding.tvCountdown)
                        }
                        val desc =
                            if (currentRemainTimeMillis < 0) {
                                "00:00"                            // 已结束
                            } else {
                                // Example: 90,061,000 ms gives 1 day, 1 h, 1 min, 1 s, so
                                // "1天01:01:01"; 3,725,000 ms gives 0 days, 1 h, 2 min, 5 s, so
                                // "01:02:05".
                                val days = currentRemainTimeMillis / (1000 * 60 * 60 * 24) // 天数
                                val hours =
                                    (currentRemainTimeMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60) // 小时
                                val minutes =
                                    (currentRemainTimeMillis % (1000 * 60 * 60)) / (1000 * 60) // 分钟
                                val seconds = (currentRemainTimeMillis % (1000 * 60)) / 1000  // 秒钟

                                when {
                                    days > 0 -> { // 至少 1 天
                                        "%d天%02d:%02d:%02d"
                                            .format(days, hours, minutes, seconds)
                                    }

                                    hours > 0 -> { // 不足 1 天但至少 1 小时
                                        "%02d:%02d:%02d".format(hours, minutes, seconds)
                                    }

                                    else -> { // 小于 1 小时
                                        "%02d:%02d".format(minutes, seconds)
                                    }
                                }
                            }
                        binding.tvCountdown.text = desc
                    }
                } else {
                    binding.tvCountdown.visibility = View.GONE
                    CountdownUtil.removeObserver(binding.tvCountdown)
                }
                // The value is formatted to two decimals with trailing zeros dropped before being
                // passed with its unit.
                binding.cpvPrice.setPrice(bean.getValue().toString2DecimalEraseZero(), bean.getUnit())
                binding.tvWelfareTitle.text = bean.getTitle()
                binding.tvWelfareDesc.text = bean.getDesc()
            }
        }

    init {

        // Stays hidden until showCoupons receives a non-empty list.
        flParent.visibility = View.GONE
        vb.tvWelfareTitle.text = "惊喜福利"
        // Widens the tap area of the link through three parent levels by 10 dp, converted with the
        // system density and rounded.
        TouchUtils.expandToParentLevel(
            vb.tvLookMore,
            3,
            (Resources.getSystem().displayMetrics.density * 10 + 0.5f).toInt()
        )
        // 300ms 内的重复点击被忽略
        vb.tvLookMore.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (vb.tvLookMore.isClickable && currentTimeMillis - lastClickTime >= 300L) {
                    memberActivity?.showRenewDialog()
                }
                // This is set even on ignored clicks, so taps kept closer than 300 ms apart stay
                // ignored for the whole burst.
                lastClickTime = currentTimeMillis
            }
        })
        // Only the VIP path makes the link visible again.
        vb.tvLookMore.visibility = View.GONE
        vb.rvWelfareList.addItemDecoration(
            SpacesItemDecoration2((10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt())
        )
        vb.rvWelfareList.adapter = adapter
        // Without an activity there is no VIP path, and isVip is also false. The renewal title and
        // link are set only when VIP and are not reset if that later changes.
        if (memberActivity != null) {
            memberData.observeThis { data ->
                if (isVip()) {
                    showCoupons(data.rebuyRewards)
                    vb.tvWelfareTitle.text = "续费福利"
                    vb.tvLookMore.visibility = View.VISIBLE
                }
            }
        }
        // The non-VIP path. A null selected equity passes a null list, which hides the card.
        buyComponent.addRefreshListener {
            if (!isVip()) {
                val info = buyComponent.getSelectedEquity()
                showCoupons(info?.activityCouponInfos)
            }
        }
    }

    /**
     * 是否是vip用户
     */
    private fun isVip(): Boolean {
        return if (memberActivity != null) {
            // Missing member data or vipInfo counts as not VIP.
            memberData.value?.vipInfo?.isVip == true
        } else false
    }

    private fun showCoupons(list: List<MemberInfoResp.IRewardsCouponData>?) {
        // Null and empty lists both hide the whole parent. The list is still handed to the adapter
        // unchanged.
        flParent.visibility =
            if (list?.isNotEmpty() == true) View.VISIBLE else View.GONE
        adapter.setItems(list)
    }
}
