/*
 * Asks the view model to follow an account and observes the Boolean result on the activity. The
 * result goes to the JavaScript completion handler as a string, and a success also marks the
 * activity as following.
 */
package com.nio.pe.niopower.community.view

import com.nio.pe.niopower.commonbusiness.webview.PostJSBridge
import wendu.dsbridge.CompletionHandler

internal class PostDetailActivityFollow(private val activity: PostDetailActivity, private val accountId: String, private val handler: CompletionHandler<String>) {
    operator fun invoke() {
        // The status set here is switched to 2 in the observer once a result arrives.
        activity.binding.loadingView.setStatus(0)
        activity.viewModel.run {
            toggleFollow(accountId, true).observe(activity) {
                activity.binding.loadingView.setStatus(2)
                // The handler gets "true" or "false" before any state changes, so it is answered
                // on failure too.
                handler.complete(it.toString())
                if (it) {
                    activity.isFollowing = true
                    // Existing refresh data is updated in place; otherwise new data is built with
                    // the view model's postId.
                    activity.refreshData = activity.refreshData?.apply { isFollowing = activity.isFollowing } ?: PostJSBridge.RefreshData(null, null, null, this.postId, activity.isFollowing)
                }
            }
        }
    }
}
