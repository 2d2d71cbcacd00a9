/*
 * Restricts the shared message view model to the comment category, so loading and refreshing keep
 * only messages accepted by SystemMessage::isCommentMessage.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import com.nio.pe.niopower.coremodel.im.SystemMessage

class CommentMessageViewModel(application: Application) :
        CommonMessageVM(application, SystemMessage.MESSAGE_CATEGORY_COMMENT) {
    val messages2 = messages
    suspend fun loadMoreCommentMessages() =
            loadMoreMessage(SystemMessage::isCommentMessage)

    suspend fun refreshCommentMessages() {
        refreshMessage(SystemMessage::isCommentMessage)
    }
}
