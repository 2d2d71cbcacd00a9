/*
 * For each changed message, replaces the last row with the same message id by one built from the
 * old row and the new message, then refreshes that row.
 */
package com.nio.pe.niopower.community.im

import androidx.lifecycle.Observer

import com.tencent.imsdk.v2.V2TIMMessage

internal class UpdateMessagesAction(
    private val fragment: MessageFragment
) : (Observer<V2TIMMessage>, List<V2TIMMessage>) -> Unit {
    override fun invoke(observer: Observer<V2TIMMessage>, list: List<V2TIMMessage>) {
        list.forEach { message ->
            val position = fragment.mAdapter?.getData()?.indexOfLast {
                it.message.msgID == message.msgID
            } ?: -1
            // getOrNull(-1) gives null, so an id that is not listed, or a missing adapter, skips
            // this message.
            val oldUiMessage = fragment.mAdapter?.getData()?.getOrNull(position)
            if (position >= 0 && oldUiMessage != null) {
                fragment.mAdapter?.getData()?.set(position, oldUiMessage.newUIMessage(message))
                // Adapter positions are shifted by the header views
                fragment.mAdapter?.notifyItemChanged(position + (fragment.mAdapter?.headerLayoutCount ?: 0))
            }
        }
    }
}
