/*
 * For each message id received, in list order, asks the fragment to show that message as revoked.
 */
package com.nio.pe.niopower.community.im

import androidx.lifecycle.Observer

internal class ShowRevokeMessagesAction(
    private val fragment: MessageFragment
) : (Observer<String>, List<String>) -> Unit {
    override fun invoke(observer: Observer<String>, list: List<String>) {
        list.forEach { msgId ->
            fragment.showRevokeMessage(msgId)
        }
    }
}
