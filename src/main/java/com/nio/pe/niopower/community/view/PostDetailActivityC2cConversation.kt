/*
 * Looks up the IM id for an account through the activity's view model and opens a chat screen with
 * it once the observed value arrives.
 */
package com.nio.pe.niopower.community.view

import com.nio.pe.niopower.community.im.ChatActivity

internal class PostDetailActivityC2cConversation(private val activity: PostDetailActivity, private val accountId: String) {
    operator fun invoke() {
        with(activity) {
            activity.viewModel.getIMId(accountId).observe(this) {
                // A null IM id ends this observer call without opening anything.
                it ?: return@observe
                ChatActivity.start(
                        this,
                        it,
                        1,
                        ""
                )
            }
        }
    }
}
