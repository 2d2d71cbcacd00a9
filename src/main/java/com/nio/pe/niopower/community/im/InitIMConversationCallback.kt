/*
 * Fills the chat list once the conversation is available, then keeps it current from live IM
 * message events. Each batch of stored messages is wrapped as UIMessage, shown and scrolled to the
 * bottom. After that, an observer on the shared message LiveData is registered against the view
 * lifecycle. The observer skips values from before its registration, marks the conversation read,
 * and updates or appends rows for this conversation.
 */
package com.nio.pe.niopower.community.im

import androidx.lifecycle.Observer
import androidx.lifecycle.getCurrentVersion
import com.nio.pe.niopower.commonbusiness.im.TimMessageEvent
import com.nio.pe.niopower.community.im.input.UIMessage
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage

class InitIMConversationCallback(
    private val fragment: MessageFragment,
    private val usereInfoManager: InitIMUserInfoManager
) : Function1<V2TIMConversation, Unit> {

    /**
     * Kept so that the next batch can unregister the previous live-message observer before it adds
     * its own.
     */
    private var messageObserver: Observer<V2TIMMessage?>? = null

    override fun invoke(uiConversation: V2TIMConversation) {
        fragment.viewModel.getMessage(null).observe(fragment.viewLifecycleOwner, { messages ->
            val uiMessages = arrayListOf<UIMessage>()
            messages.reversed().forEach {
                // Messages that obtain2 cannot wrap (null) are left out of the list.
                val uimessage = UIMessage.obtain2(it, usereInfoManager, uiConversation)
                if (uimessage != null) {
                    uiMessages.add(uimessage)
                }
            }
            fragment.mAdapter?.setNewData(uiMessages)
            fragment.scrollToBottom()
            // The one-to-one chat's partner, now loaded: the input's coupon plugin addresses them.
            fragment.conversationIdInfo?.let { fragment.viewModel.userInfoMap[it.groupIdOrUserId] }
                ?.let { fragment.binding.inputPanel.userInfo = it }

            // The view owns this observer, so it stays registered for the view's lifetime; each
            // emission replaces the previous one.
            messageObserver?.let { TimMessageEvent.getMessageLiveData().removeObserver(it) }
            TimMessageEvent.getMessageLiveData().observe(
                fragment.viewLifecycleOwner,
                object : Observer<V2TIMMessage?> {

                    // Version at registration: LiveData replays its latest value to a new
                    // observer, and the check below drops that value and anything else not newer.
                    val currentVersion = TimMessageEvent.getMessageLiveData().getCurrentVersion();
                    override fun onChanged(message: V2TIMMessage?) {
                        if (TimMessageEvent.getMessageLiveData().getCurrentVersion() > currentVersion) {
                            // Called for every newer event, including ones from other
                            // conversations or with a null message.
                            fragment.viewModel.markConversationMessageReaded()
                            if (message != null) {
                                if (message.conversationIdInfo == fragment.conversationIdInfo) {
                                    val uimessage =
                                        UIMessage.obtain2(message, usereInfoManager, uiConversation)
                                            ?: return
                                    // The last row that isTheSame matches is replaced in place; no
                                    // match, or no adapter (giving -1), appends the message and
                                    // scrolls.
                                    val index = fragment.mAdapter?.data?.indexOfLast { item ->
                                        item.isTheSame(uimessage)
                                    } ?: -1
                                    if (index >= 0) {
                                        fragment.mAdapter?.data?.set(index, uimessage)
                                        fragment.mAdapter?.notifyDataItemChanged(index)
                                    } else {
                                        fragment.mAdapter?.appendData(uimessage)
                                        fragment.scrollToBottom()
                                    }
                                }
                            } else {
                                fragment.mAdapter?.notifyDataSetChanged()
                            }
                        }
                    }

                }.also { messageObserver = it }
            )
        })
    }

}
