/*
 * Delivers a page of older messages to the list: they are reversed, wrapped as UIMessage with any
 * unwrappable ones dropped, and handed to the adapter's fetch-more completion.
 */
package com.nio.pe.niopower.community.im

import com.nio.pe.niopower.community.im.input.UIMessage
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage

class RecyclerViewMessagesCallback(
    private val messages: List<V2TIMMessage>,
    private val fragment: MessageFragment
) : Function1<V2TIMConversation, Unit> {
    override fun invoke(uiConversation: V2TIMConversation) {

        val uiMessages = arrayListOf<UIMessage>()
        messages.reversed()
            .forEach {
                val uimessage =
                    UIMessage.obtain2(it, fragment.usereInfoManager, uiConversation)
                if (uimessage != null) {
                    uiMessages.add(uimessage)
                }
            }
        // An empty page, including one where every message failed to wrap, signals the end of
        // fetch-more instead.
        if (uiMessages.isNotEmpty()) {
            fragment.mAdapter?.fetchMoreComplete(uiMessages);
        } else {
            fragment.mAdapter?.fetchMoreEnd(null,true)
        }
    }

}
