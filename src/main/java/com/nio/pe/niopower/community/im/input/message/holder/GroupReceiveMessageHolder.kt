/*
 * Renders a group coupon-claim message as a middle item without a head image. It is worded for the
 * receiver or the sender, and its container is hidden for every other member. inflateContentView
 * must cache label and container before bindContentView runs. Taps on a claim message go to the
 * adapter callback's onReceivedCouponClick.
 */
package com.nio.pe.niopower.community.im.input.message.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.BaseMessageHolder
import com.nio.pe.niopower.community.im.BaseMultiItemFetchLoadAdapter
import com.nio.pe.niopower.community.im.input.message.GroupReceiveCouponMessage
import com.nio.pe.niopower.coremodel.network.AccountManager

class GroupReceiveMessageHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {

    var label: TextView? = null

    private var container: View? = null

    override fun bindContentView() {
        val content = mMessage.content
        if (content is GroupReceiveCouponMessage) {
            val userInfo = AccountManager.getInstance().userInfo
            val profileId = userInfo?.profileId
            // Visibility is reset on every bind because a reused holder may have been hidden for
            // an earlier message that the current profile neither sent nor received.
            container?.visibility = View.VISIBLE
            // The receiver check comes first, so if receiveId and sendId were the same profile,
            // the receiver wording wins.
            if (profileId == content.content?.receiveId) {
                val nickName = content.content?.nickNam?.get(content.content?.sendId)
                label?.text = "你领取了" + nickName + "的"
            } else if (profileId == content.content?.sendId) {
                val nickName = content.content?.nickNam?.get(content.content?.receiveId)
                label?.text = nickName + "领取了你的"
            } else {
                // Neither the receiver nor the sender: hide the notice
                container?.visibility = View.GONE
            }
        }
    }

    override fun getContentResId(): Int {
        return R.layout.community_group_receive_message_holder
    }

    override fun inflateContentView(view: FrameLayout) {
        label = view.findViewById(R.id.label)
        container = view.findViewById(R.id.container)
    }

    override fun onItemClick() {
        val content = mMessage.content
        if (content is GroupReceiveCouponMessage) {
            msgAdapter.callback.onReceivedCouponClick(mMessage)
        }
    }

    override fun isMiddleItem(): Boolean {
        return true
    }

    override fun isShowHeadImage(): Boolean {
        return false
    }

    override fun leftBackground(): Int {
        return 0
    }

    override fun onItemLongClick(contentContainer: View): Boolean {
        // Returns true without opening any popup, so a long press on this notice does nothing
        // further.
        return true
    }

    override fun rightBackground(): Int {
        return 0
    }
}
