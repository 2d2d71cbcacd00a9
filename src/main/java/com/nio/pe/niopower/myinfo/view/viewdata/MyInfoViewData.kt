/*
 * Turns an optional user into what the profile screen shows: member-notice data built from the
 * user's vip info, plus a vip icon and its visibility. The click handler comes from action, so set
 * action before reading memberNoticeData.
 */
package com.nio.pe.niopower.myinfo.view.viewdata

import android.view.View
import com.nio.pe.niopower.coremodel.user.User
import com.nio.pe.niopower.myinfo.view.MemberNoticeView

class MyInfoViewData(var user: User? = null) {

    var action: Action? = null

    val memberNoticeData: MemberNoticeView.Data? get() {
        // With no user or no vipInfo, this falls back to non-vip data. The action method is bound
        // when the getter runs, so a later change to action needs a fresh read.
        return user?.vipInfo?.let {
            MemberNoticeView.Data(it.isVip, it.vipTitle, it.vipDescription ?: "充电越多 省的越多", action?.let { it::onGoToMemberPageClick })
        } ?: MemberNoticeView.Data(false,"会员中心", "充电越多 省的越多", action?.let { it::onGoToMemberPageClick })
    }

    val vipIcon get() = user?.vipInfo?.vipIcon

    val vipIconVisibility get() = if (vipIcon.isNullOrBlank()) View.GONE else View.VISIBLE

    interface Action {
        fun onGoToMemberPageClick()
    }

}
