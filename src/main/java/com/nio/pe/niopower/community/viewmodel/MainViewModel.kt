package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.niopower.coremodel.community.UserInfoCache
import com.nio.pe.niopower.coremodel.privacy.PrivacyInfo
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CommonRepository
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Shared by the main screen and its community tab: the server's privacy version and the IM unread
 * count shown on the tabs.
 */
class MainViewModel(application: Application) : BaseViewModel(application) {

    private val commonRepository = CommonRepository()

    val privacyInfo: LiveData<PEResponse<PrivacyInfo>> by lazy { commonRepository.getPrivacyInfo() }

    /**
     * Counts below 100 are shown as the number itself, larger ones as "99+".
     */
    val unreadCountText: LiveData<String> = UserInfoCache.INSTANCE.getTotalUnReadMessageCount().map {
        if (it < 100) it.toString() else "99+"
    }

    val showBadge: LiveData<Boolean> = UserInfoCache.INSTANCE.getTotalUnReadMessageCount().map { it > 0 }

    /**
     * Sums the unread messages of all chats. Groups set to receive without notice (recvOpt 2)
     * are left out of the count and only raise the mute badge.
     */
    fun refreshUnReadCount() {
        V2TIMManager.getConversationManager().getConversationList(0, Int.MAX_VALUE, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(result: V2TIMConversationResult?) {
                var total = 0
                var muteNew = false
                result?.conversationList?.forEach {
                    if (it.type != V2TIMConversation.V2TIM_C2C && it.type != V2TIMConversation.V2TIM_GROUP) return@forEach
                    val muted = it.type == V2TIMConversation.V2TIM_GROUP &&
                        UserInfoCache.INSTANCE.getGroupBasicInfo()[it.groupID]?.recvOpt == 2
                    if (muted) {
                        muteNew = muteNew || it.unreadCount > 0
                    } else {
                        total += it.unreadCount
                    }
                }
                UserInfoCache.INSTANCE.getTotalUnReadMessageCount().postValue(total)
                UserInfoCache.INSTANCE.getHasMuteNewMessage().postValue(muteNew)
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }
}
