/*
 * Renders group tip messages, such as group creation and new-member notices, as a centered row
 * with no avatar and no bubble. inflateContentView captures the plain tip text, the outer
 * container and the new-member panel, and wires the panel's click. bindContentView then decides,
 * for each message, which of these is visible. It always sets the tip text to the message summary.
 */
package com.nio.pe.niopower.community.im.view

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.BaseMessageHolder
import com.nio.pe.niopower.community.im.BaseMultiItemFetchLoadAdapter
import com.nio.pe.niopower.community.im.input.GroupTipMessage
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.util.TimeUtil

class GroupTipsViewHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    BaseMessageHolder(adapter) {
    private var mTipsView: TextView? = null
    private var container: View? = null
    private var newMemberContainer: View? = null
    override fun bindContentView() {
        val message = mMessage
        val content = message.content
        // Each bind first restores the default state: plain tip shown, new-member panel hidden,
        // container shown. This keeps a holder that is bound again from carrying over the
        // visibility chosen for an earlier message.
        mTipsView?.visibility = View.VISIBLE
        newMemberContainer?.visibility = View.GONE
        container?.visibility = View.VISIBLE

        // Visibility starts from the plain tip; only GroupTipMessage content changes it further.
        // The summary text is set for every message type.
        if (content is GroupTipMessage) {
            content.also { tips ->
                if (tips != null && tips.isGroupCreate()) {
                    // For a group-creation tip, the base holder's time label is shown with the
                    // message timestamp formatted by TimeUtil.
                    timeTextView.visibility = View.VISIBLE
                    val timeValue = message.timestamp()
                    val timeAbbr = TimeUtil.formatDateTime(timeValue)
                    timeTextView.text = timeAbbr
                }
                val accountId = AccountManager.getInstance().userInfo?.profileId
                // A new-member notice appears as the panel only to accounts listed in its targets;
                // for everyone else the whole row is hidden. A null profileId is passed as is to
                // isInTargetAccountIds.
                if (tips != null && tips.isNewMemberNotice()) {
                    if (tips.isInTargetAccountIds(accountId)) {
                        mTipsView?.visibility = View.GONE
                        newMemberContainer?.visibility = View.VISIBLE
                    } else {
                        container?.visibility = View.GONE
                    }
                }
            }

        }
        mTipsView?.text = message.summary
    }

    override fun isShowHeadImage(): Boolean = false

    override fun isMiddleItem() = true

    override fun getContentResId(): Int = R.layout.community_im_tips_layout

    override fun inflateContentView(view: FrameLayout) {
        mTipsView = view.findViewById(R.id.tv_tips)
        container = view.findViewById(R.id.container)
        newMemberContainer = view.findViewById(R.id.new_member_container)
        newMemberContainer?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // mMessage is read when the click happens, so the panel opens the notice screen
                // for the group of the message bound at that moment.
                val intent = Intent(context, GroupNoticeActivity::class.java)
                intent.putExtra("key_group_id", mMessage.conversation.groupID)
                context.startActivity(intent);
            }
        })
    }

    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }
}
