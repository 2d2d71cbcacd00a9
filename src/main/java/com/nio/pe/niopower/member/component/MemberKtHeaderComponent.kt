/*
 * Binds the membership page header to member data and wires its click actions. Each value emitted
 * by memberData fills the avatar, name, icon, title and expiry text, and switches between the
 * member and non-member panels. The click handlers are set once in init. Each time the buy
 * component refreshes, the rules link's visibility is worked out again from the current member
 * data and the selected equity. Clicks on the expiry and renew text send a tracking event first,
 * then navigate or open the renew dialog.
 */
package com.nio.pe.niopower.member.component

import android.content.res.Resources
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.kts.ld.MyLiveData
import com.nio.pe.niopower.kts.ui.IUIContext
import com.nio.pe.niopower.kts.utils.touch.TouchUtils
import com.nio.pe.niopower.member.MemberKtActivity
import com.nio.pe.niopower.member.data.resp.MemberInfoResp
import com.nio.pe.niopower.member.databinding.MemberActivityMemberKtHeaderBinding

class MemberKtHeaderComponent(
    private val activity: MemberKtActivity,
    private val preSource: String,
    private val binding: MemberActivityMemberKtHeaderBinding,
    private val buyComponent: MemberKtBuyComponent,
    private val memberData:
        MyLiveData<MemberInfoResp>
) : IUIContext by activity {
    init {
        // 规则
        binding.tvRules.setOnFastClickListener {
            activity.checkAndToRules(buyComponent.getSelectedEquity()?.activityRules)
        }
        buyComponent.addRefreshListener {
            // The link shows only when data is loaded, isVip is exactly false and the selected
            // equity has non-empty rules. Null data or no selection hides it. This runs only on
            // buy refreshes, not when memberData alone changes.
            binding.tvRules.visibility =
                if ((memberData.value?.vipInfo?.isVip == false) &&
                        buyComponent.getSelectedEquity()?.activityRules?.isNotEmpty() == true
                ) View.VISIBLE else View.GONE
        }

        // 会员数据
        TouchUtils.expandToParentLevel(
            binding.tvMemberExpire,
            1,
            (Resources.getSystem().displayMetrics.density * 10 + 0.5f).toInt()
        )
        // The touch area was widened above by 10dp in pixels, rounded (density 3.0 gives 30.5,
        // which becomes 30px).
        binding.tvMemberExpire.setOnFastClickListener {
            TrackerEvent.sendEvent(
                TrackerEventItem(
                    "memberexpire_click",
                    "membershippage"
                )
            )
            ARouter.getInstance().build("/myinfo/history_order")
                .withInt("selected_tab_index", 2)
                .navigation()
        }

        // 自动续费
        TouchUtils.expandToParentLevel(
            binding.tvRenew,
            1,
            (Resources.getSystem().displayMetrics.density * 10 + 0.5f).toInt()
        )
        binding.tvRenew.setOnFastClickListener {
            TrackerEvent
                .sendEvent(
                    TrackerEventItem(
                        "memberrenew_click",
                        "membershippage"
                    ).apply {
                        // Attaches the entry source, so the renew click is attributed to where the
                        // user came from.
                        setPreSourceParameter(preSource)
                    }
                )
            (activity.showRenewDialog())
        }

        // bindMemberInfo runs for each value memberData emits.
        memberData.observeThis {
            bindMemberInfo(it)
        }
    }

    private fun bindMemberInfo(data: MemberInfoResp) {
        binding.aiAvatar.setUrl(data.userInfo.userAvatar)

        // Expired members still get the member panel; only users who are neither active nor
        // expired see the non-member panel.
        val isShowMemberInfo = data.vipInfo.isVip || data.vipInfo.isExpire
        binding.clMemberInfo.visibility = if (isShowMemberInfo) View.VISIBLE else View.GONE
        binding.tvUserName.text = data.userInfo.nickName
        binding.givMemberIcon.visibility =
            if (data.vipInfo.vipIcon.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.givMemberIcon.setUrl(data.vipInfo.vipIcon)
        binding.tvMemberTitle.text = data.vipInfo.getVipTitle()
        binding.tvMemberExpire.text = data.vipInfo.vipDesc
        // Renew appears only for active members, not for expired ones.
        binding.tvRenew.visibility = if (data.vipInfo.isVip) View.VISIBLE else View.GONE

        binding.clNonMemberInfo.visibility = if (isShowMemberInfo) View.GONE else View.VISIBLE
        binding.tvNonMemberTitle.text = data.vipInfo.getVipTitle()
        binding.tvNonMemberExpire.text = data.vipInfo.vipDesc
    }
}

// Ignores clicks that come within the interval of the previous click.
private inline fun <T : View> T.setOnFastClickListener(
    interval: Long = 300L,
    crossinline block: (T) -> Unit
) {
    setOnClickListener(object : View.OnClickListener {
        var lastClickTime = 0L

        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            // lastClickTime updates on every tap, even ignored ones. Taps under 300ms apart keep
            // being dropped until a 300ms gap passes. The first tap passes because the timer
            // starts at 0.
            if (this@setOnFastClickListener.isClickable && now - lastClickTime >= interval) {
                block(this@setOnFastClickListener)
            }
            lastClickTime = now
        }
    })
}
