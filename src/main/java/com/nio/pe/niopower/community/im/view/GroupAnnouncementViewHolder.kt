/*
 * Shows a group announcement card in the chat list and opens the group notice screen when tapped.
 * inflateContentView captures the title, time and notice views. bindContentView fills them from
 * the announcement carried in mMessage.content.
 */
package com.nio.pe.niopower.community.im.view

import android.widget.FrameLayout
import android.widget.TextView
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.BaseMessageHolder
import com.nio.pe.niopower.community.im.BaseMultiItemFetchLoadAdapter
import com.nio.pe.niopower.community.im.input.GroupAnnouncementMessage

class GroupAnnouncementViewHolder constructor(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    BaseMessageHolder(adapter) {

    private var titleView: TextView? = null
    private var timeView: TextView? = null
    private var subTitleView: TextView? = null

    override fun bindContentView() {
        val message = mMessage.content
        // Content of any other type leaves the views with whatever text they already hold. A null
        // announcement sets all three fields to null.
        if (message is GroupAnnouncementMessage) {
            titleView?.text = message.announcement?.title
            timeView?.text = message.announcement?.timeStr
            subTitleView?.text = message.announcement?.notice
        }
    }

    override fun getContentResId(): Int {
        return R.layout.community_view_group_announcement
    }

    override fun inflateContentView(view: FrameLayout) {
        titleView = view.findViewById<TextView>(R.id.title)
        timeView = view.findViewById(R.id.time)
        subTitleView = view.findViewById(R.id.subtitle)
    }

    override fun onItemClick() {
        val message = mMessage
        val conversation = message.conversation
        val groupId = conversation.groupID
        // A null group id makes the tap do nothing.
        if (groupId != null) {
            GroupNoticeActivity.start(context, groupId)
        }
    }
}
