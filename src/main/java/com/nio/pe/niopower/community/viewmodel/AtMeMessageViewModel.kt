/*
 * Serves the at-me category of system messages through CommonMessageVM, filtering paging and
 * refresh with SystemMessage::isAtMeMessage. atMeMessages is the inherited messages LiveData
 * itself.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.nio.pe.niopower.coremodel.im.SystemMessage

class AtMeMessageViewModel(application: Application) : CommonMessageVM(application, SystemMessage.MESSAGE_CATEGORY_ATME) {

    val atMeMessages: MutableLiveData<List<SystemMessage>> = messages

    suspend fun loadMoreLikeMessages(): Boolean {
        return loadMoreMessage(SystemMessage::isAtMeMessage)
    }

    suspend fun refreshAtMeMessages() {
        refreshMessage(SystemMessage::isAtMeMessage)
    }
}
