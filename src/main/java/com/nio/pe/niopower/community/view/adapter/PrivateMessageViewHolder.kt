/*
 * Fills one conversation row from a PMMessage: a group or personal default avatar, a draft marker,
 * and one of two unread badges chosen by the noPush flag. Muted conversations hide the normal
 * badge, may show the no-push marker, and add a count above one to the preview text. Unmuted
 * conversations show a numeric badge capped at "99+". Holders are reused, so each path sets both
 * badges' visibility explicitly to keep an earlier row's state from carrying over.
 */
package com.nio.pe.niopower.community.view.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.PMMessage
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView

class PrivateMessageViewHolder(view: View) : BaseViewHolder(view) {
    fun bindData(message: PMMessage?) {
        val avatar = itemView.findViewById<AvatarImageView>(R.id.avatar)
        val name = itemView.findViewById<TextView>(R.id.name)
        val content = itemView.findViewById<TextView>(R.id.content)
        val time = itemView.findViewById<TextView>(R.id.time)
        val draft = itemView.findViewById<View>(R.id.draft)
        val badge = itemView.findViewById<TextView>(R.id.badge)
        val noPushBadge = itemView.findViewById<TextView>(R.id.no_push_badge)
        val groupMute = itemView.findViewById<View>(R.id.group_mute)

        // Conversation type 2 is a group conversation
        val isGroup = message?.conversationType == 2

        if (isGroup) {
            avatar.setDefaultAvatar(R.drawable.community_default_group)
        } else {
            avatar.setDefaultAvatar(R.drawable.common_default_avatar)
        }

        avatar.setUrl(message?.avatar)
        name.text = message?.name
        content.text = message?.lastMessageText
        time.text = message?.time

        if (message?.isDraft == true) {
            draft.visibility = View.VISIBLE
        } else {
            draft.visibility = View.GONE
        }

        val isMute = message?.noPush == true

        // Visibility changes only when it differs, and the result always follows noPush.
        if (isMute) {
            if (groupMute.visibility == View.GONE) {
                groupMute.visibility = View.VISIBLE
            }
        } else {
            if (groupMute.visibility == View.VISIBLE) {
                groupMute.visibility = View.GONE
            }
        }

        if (isMute) {
            val unReadCount = message?.unReadCount
            if(unReadCount != null) {
                if (unReadCount > 0) {
                    noPushBadge.visibility = View.VISIBLE
                    // For example, 3 unread turns the preview "hi" into "[3条] hi". A single unread
                    // message leaves the text alone and shows only the marker.
                    if (unReadCount > 1) {
                        content.text = "[${unReadCount}条] " + content.text
                    }
                } else {
                    noPushBadge.visibility = View.GONE
                }
            } else {
                noPushBadge.visibility = View.GONE
            }
            badge.visibility = View.GONE
        } else {
            noPushBadge.visibility = View.GONE
            // Made visible first, then hidden below when the count is null or zero.
            badge.visibility = View.VISIBLE
            val unReadCount = message?.unReadCount
            if(unReadCount != null) {
                if (unReadCount > 0) {
                    badge.visibility = View.VISIBLE
                    // 99 shows "99", while 100 or more shows "99+".
                    badge.text = if (unReadCount >= 100) "99+" else unReadCount.toString()
                } else {
                    badge.visibility = View.GONE
                }
            } else {
                badge.visibility = View.GONE
            }

        }

    }
}
