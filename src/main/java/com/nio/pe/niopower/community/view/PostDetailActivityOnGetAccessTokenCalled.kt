/*
 * Sets the activity's loading view to status 2 when invoked.
 */
package com.nio.pe.niopower.community.view

internal class PostDetailActivityOnGetAccessTokenCalled(private val activity: PostDetailActivity) {
    operator fun invoke() {
        activity.binding.loadingView.setStatus(2)
    }
}
