/*
 * View model for an IM chat screen: it sends text, coupon and prebuilt messages to a one-to-one or
 * group conversation through MessageFactory, loads cloud history a page at a time, and caches user
 * profiles in userInfoMap. getConversation must run first, because it stores conversationIdInfo,
 * which sends, history loads and unread clearing all read. getMessage fills accountId, and
 * one-to-one text sends need it before they send anything. Each call returns its own new LiveData,
 * which gets a value only when the asynchronous work finishes.
 */
package com.nio.pe.niopower.community.im.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.im.ConversationIdInfo
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.community.im.MessageFactory
import com.nio.pe.niopower.community.im.input.UIMessage
import com.nio.pe.niopower.community.im.view.MentionedInfo
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.coremodel.community.Relationship
import com.nio.pe.niopower.coremodel.community.UserInfoCache
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.CouponRepository
import com.nio.pe.niopower.repository.IMRepository
import com.nio.pe.niopower.repository.ResponseResult
import com.nio.pe.niopower.repository.Result
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversation.V2TIM_C2C
import com.tencent.imsdk.v2.V2TIMConversation.V2TIM_GROUP
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.launch
import timber.log.Timber

class MessageViewModel(application: Application) : BaseViewModel(application) {
    private var conversationIdInfo: ConversationIdInfo? = null
    var conversation: V2TIMConversation? = null
    var groupName: String? = null
    private val repository = CommunityRepository()
    private val imRepository = IMRepository()
    val couponRepository = CouponRepository()
    /**
     * Keys are IM ids from lookups, except the entry added in init, which uses the current user's
     * profileId; a later write for the same key replaces the earlier profile.
     */
    val userInfoMap =
        mutableMapOf<String, CommunityUser>()
    /**
     * Set to true when a one-to-one text send is blocked because the peer is not a friend; nothing
     * here resets it to false.
     */
    val isNotFriendRelationship = MutableLiveData<Boolean>()
    /**
     * Stays 0 until initGroupInfo receives a member list.
     */
    val memberCount = MutableLiveData(0)

    init {
        AccountManager.getInstance().getUserInfo().apply {
            userInfoMap[profileId] = CommunityUser(profileId, name, headImageUrl)
        }
    }

    /**
     * Account id of the one-to-one peer. Only getMessage sets it, for the looked-up user whose
     * imId equals conversationIdInfo.groupIdOrUserId.
     */
    private var accountId: String? = null

    /**
     * Yields false when there is no current user info.
     */
    private fun isMySelfSpecialUser() =
        AccountManager.getInstance().getUserInfo()?.let {
            isUserSpecialUser(it.profileId)
        } ?: false

    private fun isUserSpecialUser(accountId: String) =
        TencentIMApplication.isSpecialAccount(accountId)

    /**
     * For a null conversation, or a type that is neither one-to-one nor group, nothing is sent and
     * the returned LiveData never gets a value.
     */
    fun sendMessage(message: String, info: MentionedInfo? = null): LiveData<V2TIMMessage> {
        val result = MutableLiveData<V2TIMMessage>()
        if (conversation?.type == V2TIM_C2C) {
            viewModelScope.launch {
                // Until getMessage has set accountId, the coroutine ends here, no message is sent
                // and the LiveData stays empty.
                val accountId: String = accountId ?: return@launch
                var isNotFriend = false
                //判断私信对象以及当前用户是否是特殊账号
                if (!isUserSpecialUser(accountId) && !isMySelfSpecialUser()) {
                    val list = listOf(accountId)
                    // Only one id is requested, so the first relationship entry belongs to the
                    // peer; an empty list counts as not a friend. If the lookup fails, the
                    // message is still sent.
                    when (val response = repository.getRelationshipList(list)) {
                        is Result.Success -> {
                            val bean = response
                                .data.relationshipList.firstOrNull()
                            if (bean?.relationship != Relationship.FRIEND) {
                                isNotFriend = true
                                isNotFriendRelationship.value = true
                            }
                        }
                        else -> {}
                    }
                }
                // A blocked send posts nothing to result; only isNotFriendRelationship tells
                // observers.
                if (!isNotFriend) {
                    MessageFactory.sendTo(MessageFactory.textMessage(message, info),
                        conversationIdInfo,
                        null,
                        { failedMessage, desc ->
                            ToastUtil.showToast(desc)
                            // On failure a toast shows the description and the failed message, if
                            // present, is still posted, so observers get a message on either
                            // outcome.
                            failedMessage?.let { result.value = it }
                        },
                        { result.value = this })
                }
            }
        } else if (conversation?.type == V2TIM_GROUP) {
            // Group sends skip the friend check and pass groupName where one-to-one sends pass
            // null. Both outcomes post null, so observers learn only that the send finished.
            MessageFactory.sendTo(MessageFactory.textMessage(message, info),
                conversationIdInfo,
                groupName,
                { _, desc ->
                    ToastUtil.showToast(desc)
                    result.value = null
                },
                { result.value = null })
        }
        return result
    }

    /**
     * Goes through the V2TIMMessage overload, so coupon messages skip the friend check and report
     * true or false.
     */
    fun sendCouponMessage(couponInfo: CouponInfo): LiveData<Boolean> {
        return sendMessage(MessageFactory.couponMessage(couponInfo))
    }

    /**
     * Sends to whatever conversationIdInfo holds, with no conversation-type or friend check; true
     * means success and false means failure after a toast.
     */
    fun sendMessage(message: V2TIMMessage): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        MessageFactory.sendTo(message,
            conversationIdInfo,
            groupName,
            { _, desc ->
                ToastUtil.showToast(desc)
                result.value = false
            },
            { result.value = true })
        return result
    }


    /**
     * Once a conversation is cached, later calls return it without a lookup, but they still
     * replace conversationIdInfo. On a lookup error the code only logs, and onSuccess is never
     * called.
     */
    fun getConversation(
        conversationIdInfo: ConversationIdInfo,
        onSuccess: (conversation: V2TIMConversation) -> Unit
    ) {
        this.conversationIdInfo = conversationIdInfo
        if (conversation != null) {
            onSuccess(conversation!!)
        } else {
            V2TIMManager.getConversationManager()
                .getConversation(conversationIdInfo.conversationId, object : V2TIMValueCallback<V2TIMConversation> {
                    override fun onError(code: Int, desc: String?) {
                        Timber.e("getConversation onError: $code,$desc")
                    }

                    override fun onSuccess(conversation: V2TIMConversation) {
                        this@MessageViewModel.conversation = conversation
                        onSuccess.invoke(conversation)
                    }
                })
        }
    }

    /**
     * 保存草稿到会话
     */
    fun saveDraft(draft: String?) {
        // Reads the cached conversation, not conversationIdInfo, so it depends on getConversation
        // having succeeded.
        V2TIMManager.getConversationManager()
            .setConversationDraft(conversation?.conversationID, draft, null)
    }

    fun markConversationMessageReaded() {
        // Clears the unread count for the id stored by getConversation.
        V2TIMManager.getConversationManager()
            .cleanConversationUnreadMessageCount(conversationIdInfo?.conversationId, 0, 0, null)
    }

    /**
     * The profile is cached only when it has an imId, and it is keyed by that imId; the result is
     * returned either way.
     */
    suspend fun initUserInfoByImId(imId: String): CommunityUser? {
        val result = repository.getUserInfoByImId(imId)
        result?.imId?.let {
            userInfoMap[it] = result
        }
        return result
    }

    /**
     * Looks up by account id but caches under the returned imId, so a profile without an imId is
     * returned and not cached.
     */
    suspend fun initUserInfoByAccountId(accountId: String): CommunityUser? {
        val result = repository.getImUserImInfoByUserId(accountId)
        result?.imId?.let {
            userInfoMap[it] = result
        }
        return result
    }

    /**
     * If the repository yields no member list, memberCount and the caches keep their old values.
     */
    suspend fun initGroupInfo(groupId: String) {
        val groupMembers = imRepository.getGroupMembers(groupId).dataifExit
        groupMembers?.run {
            memberCount.value = groupMembers.size
            forEach { member ->
                member.imId?.let { userInfoMap[it] = CommunityUser(member.accountId, member.name, member.avatar) }
                UserInfoCache.INSTANCE.updateGroupMemberInfo(groupId, groupMembers)
            }
        }

    }
    /**
     * Whatever ResponseResult the repository returns, success or not, is posted as it stands.
     */
    fun getTransferCouponDetail(transferId: String, groupId: String?): LiveData<ResponseResult<TransferCouponInfo>> {
        val liveData = MutableLiveData<ResponseResult<TransferCouponInfo>>()
        viewModelScope.launch {
            liveData.value = couponRepository.getTransferCouponDetail(transferId, groupId)
        }
        return liveData
    }


    /**
     * Pages backwards through cloud history. A null message loads the newest 20; passing the
     * oldest shown message loads up to 20 messages before it.
     */
    fun getMessage(message: UIMessage?): LiveData<List<V2TIMMessage>> {
        val live = MutableLiveData<List<V2TIMMessage>>()
        viewModelScope.launch {
            // Holds up to two ids: the current user's IM id and the conversation's user or group
            // id.
            val list = mutableListOf<String>()
            TencentIMApplication.getImId()?.let {
                list.add(it)
            }
            // Without conversationIdInfo the profile lookup is skipped, and the history request
            // below goes out with neither a user id nor a group id.
            conversationIdInfo?.let {
                list.add(it.groupIdOrUserId)
                // A failed profile lookup is ignored, and history is still requested.
                when (val result = repository.getUserInfoListByImId(list)) {
                    is Result.Success -> {
                        result.data.forEach {
                            it.imId?.let { imId ->
                                userInfoMap[imId] = it
                                if (imId == conversationIdInfo?.groupIdOrUserId) {
                                    accountId = it.accountId
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            V2TIMManager.getMessageManager().getHistoryMessageList(
                V2TIMMessageListGetOption().apply {
                    getType = V2TIM_GET_CLOUD_OLDER_MSG
                    // Only the id matching the conversation's kind should be non-null, so one
                    // option object serves both one-to-one and group history.
                    userID = conversationIdInfo?.takeUserId
                    groupID = conversationIdInfo?.takeGroupId
                    count = 20
                    lastMsg = message?.message
                },
                object : V2TIMValueCallback<List<V2TIMMessage>> {
                    override fun onSuccess(messageList: List<V2TIMMessage>) {
                        live.value = messageList
                    }

                    // Errors are only logged, and live never gets a value.
                    override fun onError(code: Int, desc: String?) {
                        Timber.e("onError: $code,$desc")
                    }
                })
        }
        return live
    }
}
