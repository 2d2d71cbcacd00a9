/*
 * Turns Tencent IM SDK events into LiveData updates. init adds a new-message listener that drops
 * custom messages aimed at other profiles and posts the rest to messageLiveData. It also adds a
 * group listener that deletes a group's conversation when the group goes away or the user leaves
 * or is removed. Every post goes through postMessage. clearMessage posts null to reset observers,
 * and it runs after each deleted conversation and each successful IM login.
 */
package com.nio.pe.niopower.commonbusiness.im

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.kts.exts.global.logDebug
import com.nio.pe.niopower.kts.ld.ILiveDataEditable
import com.nio.pe.niopower.kts.ld.MyLiveData
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import java.nio.charset.Charset
import kotlin.Pair

object TimMessageEvent {

    /**
     * Holds the latest received message, or null after clearMessage; written only through
     * postMessage.
     */
    private val messageLiveData: MyLiveData<V2TIMMessage?> = MyLiveData<V2TIMMessage?>()
    fun getMessageLiveData(): MyLiveData<V2TIMMessage?> {
        return messageLiveData
    }

    /**
     * Taken from MsgUnreadAwaitManager when this object is first used; this object only passes it
     * on.
     */
    private val newMessageLiveData: LiveData<V2TIMMessage> = MsgUnreadAwaitManager.getUnreadMessage()
    fun getNewMessageLiveData(): LiveData<V2TIMMessage> {
        return newMessageLiveData
    }

    /**
     * Each call adds another pair of listeners, so it should run once; TencentIMApplication.init
     * is the caller shown here.
     */
    fun init() {

        V2TIMManager.getMessageManager()
            .addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
                override fun onRecvNewMessage(msg: V2TIMMessage?) {
                    super.onRecvNewMessage(msg)
                    if (msg != null) {
                        // Only custom elements carry the target_ids filter; other messages go
                        // straight to postMessage.
                        msg.customElem?.let {
                            val data = it.data
                            // Bytes that are not valid JSON, or JSON without the key, give null,
                            // and a null list means the message is posted.
                            val targetIds = try {
                                JSON.parseObject(String(data, Charset.forName("UTF-8")))?.getJSONArray(
                                    "target_ids"
                                )
                            } catch (e: Exception) {
                                null
                            }
                            val profileId = AccountManager.getInstance().userInfo?.profileId
                            // Example: with target_ids ["a","b"] and profileId "c", the message is
                            // deleted from local storage and nothing is posted. With profileId
                            // "a", or with no logged-in profile, the message is posted.
                            if (
                                null != profileId &&
                                null != targetIds
                                && !targetIds.contains(profileId)
                            ) {
                                V2TIMManager.getMessageManager()
                                    .deleteMessageFromLocalStorage(msg, null)
                                return
                            }
                        }
                        postMessage(msg)
                    }
                }
            })

        V2TIMManager.getInstance().addGroupListener(object : V2TIMGroupListener() {
            // Errors from deleteConversation are ignored; only success clears the posted message.
            fun deleteGroupConversation(groupID: String) {
                V2TIMManager.getConversationManager().deleteConversation(
                    ConversationIdInfo(
                        2,
                        groupID
                    ).conversationId, object : V2TIMCallback {
                        override fun onSuccess() {
                            clearMessage()
                        }

                        override fun onError(code: Int, desc: String?) {

                        }

                    })
            }

            override fun onGroupRecycled(groupID: String, opUser: V2TIMGroupMemberInfo?) {
                super.onGroupRecycled(groupID, opUser)
                deleteGroupConversation(groupID)
            }

            override fun onGroupDismissed(groupID: String, opUser: V2TIMGroupMemberInfo?) {
                super.onGroupDismissed(groupID, opUser)
                deleteGroupConversation(groupID)
            }

            override fun onQuitFromGroup(groupID: String) {
                super.onQuitFromGroup(groupID)
                deleteGroupConversation(groupID)
            }

            override fun onMemberKicked(
                groupID: String,
                opUser: V2TIMGroupMemberInfo?,
                memberList: MutableList<V2TIMGroupMemberInfo>?
            ) {
                super.onMemberKicked(groupID, opUser, memberList)
                // Only the current user's presence in the kicked list matters, matched against the
                // IM id from TencentIMApplication; the return exits after the first match, so the
                // conversation is deleted once.
                memberList?.forEach { user ->
                    if (user.userID == TencentIMApplication.getImId()) {// 是我自己
                        deleteGroupConversation(groupID)
                        return
                    }
                }
            }
        })
    }

    private val unreadState: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    fun getUnreadState(): MutableLiveData<Pair<String, Boolean>> {
        return unreadState
    }

    /**
     * Wraps the write in ILiveDataEditable.useEditable, as every LiveData write in this package
     * does.
     */
    fun postMessage(msg: V2TIMMessage?) {
        ILiveDataEditable.useEditable("历史功能-消息") {
            it.postValue(
            messageLiveData, msg
            )
        }
    }

    fun clearMessage() {
        postMessage(null)
    }
}
