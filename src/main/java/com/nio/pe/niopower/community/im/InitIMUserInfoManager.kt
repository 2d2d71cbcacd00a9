/*
 * Supplies a UserInfo for a message sender from the view model's user map. A hit copies the
 * account, avatar, IM id and nickname. A miss returns an empty UserInfo; in group chats it also
 * starts a coroutine that loads that user and redraws the list.
 */
package com.nio.pe.niopower.community.im

import androidx.lifecycle.lifecycleScope
import com.nio.pe.niopower.community.im.input.IUserInfoManager
import com.nio.pe.niopower.coremodel.im.UserInfo
import com.tencent.imsdk.v2.V2TIMConversation
import kotlinx.coroutines.launch

class InitIMUserInfoManager(private var fragment: MessageFragment) : IUserInfoManager {
    override fun getUserInfo(imId: String?): UserInfo {
        val user = fragment.viewModel.userInfoMap[imId]
        val userinfo = UserInfo()
        if (user != null) {
            userinfo.accountId = user.accountId
            userinfo.avatarUrl = user.avatar
            userinfo.imId = user.imId
            userinfo.name = user.nickName
        } else {
            if (userinfo.imId == null) {
                val conversationId = fragment.conversationIdInfo
                if (conversationId != null && conversationId.conversationType == V2TIMConversation.V2TIM_GROUP) { //群聊加载相关联出来的用户
                    fragment.lifecycleScope.launch {
                        // A null id returns without loading anything.
                        imId ?: return@launch
                        fragment.viewModel.initUserInfoByImId(imId)
                        fragment.mAdapter?.notifyDataSetChanged()

                    }
                }

            }

        }
        return userinfo
    }


}
