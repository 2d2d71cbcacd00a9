/*
 * Asks the view model to unfollow an account and observes the Boolean result on the activity. The
 * result goes to the JavaScript completion handler as a string, and a success clears the following
 * flag.
 */
package com.nio.pe.niopower.community.view

import com.nio.pe.niopower.commonbusiness.webview.PostJSBridge
import wendu.dsbridge.CompletionHandler

internal class PostDetailActivityUnfollow(private val activity: PostDetailActivity, private val accountId: String, private val handler: CompletionHandler<String>) {
    operator fun invoke() {
        activity.binding.loadingView.setStatus(0)
        activity.viewModel.run {
            toggleFollow(accountId, false).observe(activity) {
                activity.binding.loadingView.setStatus(2)
                // The handler is answered even when the call returns false, but activity state
                // changes only on true.
                handler.complete(it.toString())
                if (it) {
                    activity.isFollowing = false
                    // Existing refresh data is updated in place; otherwise new data is created
                    // with the view model's postId.
                    activity.refreshData = activity.refreshData?.apply { isFollowing = activity.isFollowing } ?: PostJSBridge.RefreshData(null, null, null, this.postId, activity.isFollowing)
                }
            }
        }
    }
}
