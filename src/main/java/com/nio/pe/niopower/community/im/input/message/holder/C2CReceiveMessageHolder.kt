/*
 * Renders a one-to-one coupon-claim message as a middle item with no head image, worded by whether
 * the signed-in profile is the receiver, and forwards taps to the adapter callback.
 * inflateContentView must run before bindContentView, because binding writes only to the label
 * that inflation caches.
 */
package com.nio.pe.niopower.community.im.input.message.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.BaseMessageHolder
import com.nio.pe.niopower.community.im.BaseMultiItemFetchLoadAdapter
import com.nio.pe.niopower.community.im.input.message.C2CReceiveCouponMessage
import com.nio.pe.niopower.coremodel.network.AccountManager

class C2CReceiveMessageHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {

    var label: TextView? = null

    override fun bindContentView() {
        val content = mMessage.content
        if (content is C2CReceiveCouponMessage) {
            val userInfo = AccountManager.getInstance().userInfo
            val profileId = userInfo?.profileId
            // Any profile that is not the receiver gets the sender's wording, including a null
            // profile when no user info is loaded. Unlike the group holder, nothing is hidden
            // here.
            if (profileId == content.content?.receiveId) {
                // nickNam maps profile ids to names, so this looks up the other party. When the
                // current profile received the coupon, the sender's name is shown.
                val nickName = content.content?.nickNam?.get(content.content?.sendId)
                label?.text = "你领取了" + nickName + "的"
            } else {
                val nickName = content.content?.nickNam?.get(content.content?.receiveId)
                label?.text = nickName + "领取了你的"
            }
        }
    }

    override fun getContentResId(): Int {
        return R.layout.community_group_receive_message_holder
    }

    override fun inflateContentView(view: FrameLayout) {
        label = view.findViewById(R.id.label)
    }

    override fun onItemClick() {
        val content = mMessage.content
        if (content is C2CReceiveCouponMessage) {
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
        return true
    }

    override fun rightBackground(): Int {
        return 0
    }
}
