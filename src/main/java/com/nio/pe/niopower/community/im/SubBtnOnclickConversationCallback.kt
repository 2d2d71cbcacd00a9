/*
 * Puts one message into the chat list once the conversation is available: it replaces the last row
 * that isTheSame matches, or appends the message and scrolls to the bottom, then hides the chart
 * panel.
 */
package com.nio.pe.niopower.community.im

import android.view.View
import com.nio.pe.niopower.community.im.input.UIMessage
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage

class SubBtnOnclickConversationCallback(
    private val message: V2TIMMessage,
    private var fragment: MessageFragment
) : Function1<V2TIMConversation, Unit> {
    override fun invoke(uiConversation: V2TIMConversation) {
        val uimessage = UIMessage.obtain2(message, fragment.usereInfoManager, uiConversation)
        val index = fragment.mAdapter?.data?.indexOfLast { item ->
            item.isTheSame(uimessage)
        } ?: -1
        // For example, index 3 updates row 3 alone; -1, which is also the result with no adapter,
        // means append.
        if (index >= 0) {
            fragment.mAdapter?.data?.set(index, uimessage)
            fragment.mAdapter?.notifyDataItemChanged(index)
        } else {
            fragment.mAdapter?.appendData(uimessage)
            fragment.scrollToBottom()
        }

        fragment.mChartPanelView?.visibility = View.GONE//隐藏chart


    }
}
