/*
 * Runs with a conversation once a message is sent, builds the list item for that message, and
 * either replaces the last matching row or appends it and scrolls down.
 */
package com.nio.pe.niopower.community.im

import com.nio.pe.niopower.community.im.input.UIMessage
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage

internal class SendToggleConversationAction(
    private val sentMessage: V2TIMMessage,
    private val fragment: MessageFragment
) : (V2TIMConversation) -> Unit {
    override fun invoke(conversation: V2TIMConversation) {
        val message = UIMessage.obtain2(sentMessage, fragment.usereInfoManager, conversation)
        // Replace the matching message if it is already listed, otherwise append it
        val i = fragment.mAdapter?.getData()?.indexOfLast {
            it.isTheSame(message)
        } ?: -1
        if (i >= 0) {
            fragment.mAdapter?.getData()?.set(i, message)
            fragment.mAdapter?.notifyDataItemChanged(i)
        } else {
            fragment.mAdapter?.appendData(message)
            fragment.scrollToBottom()
        }
    }
}
