/*
 * Specialises CommonMessageVM to the like category, filtering loaded and refreshed messages with
 * SystemMessage::isLikeMessage. likeMessages is the base class's messages object under another
 * name.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.nio.pe.niopower.coremodel.im.SystemMessage

class LikeMessageViewModel(application: Application) :
        CommonMessageVM(application, SystemMessage.MESSAGE_CATEGORY_LIKE) {

    val likeMessages: MutableLiveData<List<SystemMessage>> = messages

    suspend fun loadMoreLikes(): Boolean = loadMoreMessage(SystemMessage::isLikeMessage)

    suspend fun refreshLikes() {
        refreshMessage(SystemMessage::isLikeMessage)
    }
}
