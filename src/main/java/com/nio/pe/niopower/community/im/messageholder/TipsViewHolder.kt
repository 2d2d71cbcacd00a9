/*
 * Renders a centered tip row in the chat list with no avatar and no bubble backgrounds. A revoked
 * message becomes a line saying who revoked it, and any other message shows its summary text.
 * inflateContentView captures the text view from getContentResId's layout, and bindContentView
 * fills it from mMessage.
 */
package com.nio.pe.niopower.community.im.messageholder

import android.widget.FrameLayout
import android.widget.TextView
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.BaseMessageHolder
import com.nio.pe.niopower.community.im.BaseMultiItemFetchLoadAdapter
import com.nio.pe.niopower.coremodel.community.UserInfoCache
import com.nio.pe.niopower.coremodel.im.UserInfo
import com.tencent.imsdk.v2.V2TIMConversation

class TipsViewHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    private var mTipsView: TextView? = null
    override fun bindContentView() {
        val message = mMessage

        if (message.status() == 6) { //已删除（消息撤回）
            // The sender label depends on the message: the fixed self word for your own messages,
            // the member's cached name in a group conversation, and the fixed peer word for other
            // conversation types.
            val senderName: String = if (message.isSelf) {
                "你"
            } else {
                // conversation type 2 is a group conversation
                if (message.conversation.type == 2) {
                    val conversation: V2TIMConversation = message.conversation
                    val memberInfo: UserInfo? = UserInfoCache.INSTANCE.getGroupMemberInfo(
                        conversation.groupID,
                        message.sender
                    )
                    // If the member is not in UserInfoCache, the name is empty, so the tip shows
                    // only the revoke text.
                    memberInfo?.name ?: ""
                } else {
                    "对方"
                }
            }
            mTipsView?.text = senderName + "撤回了一条消息"
            return
        }
        mTipsView?.text = message.summary
    }

    override fun isShowHeadImage(): Boolean = false

    override fun isMiddleItem() = true

    override fun getContentResId(): Int = R.layout.community_im_tips_layout

    override fun inflateContentView(view: FrameLayout) {
        mTipsView = view.findViewById(R.id.tv_tips)
    }

    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }
}
