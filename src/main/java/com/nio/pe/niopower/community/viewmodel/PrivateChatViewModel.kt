/*
 * Builds the paged list of private and group chat conversations from the IM SDK and publishes it
 * through the messages LiveData. loadPMConversation drives the flow: getPMConversationInternal
 * fetches, filters, sorts and pages conversations into PMMessage rows. It then fills names,
 * avatars and account ids from UserInfoCache or from the repositories, and warms the group-member
 * cache for groups not yet cached. getGroupMuteInfo runs last to flag muted groups before the list
 * is posted. The page and hasMore state is shared across calls, so a refresh must reset it before
 * the next load.
 */
package com.nio.pe.niopower.community.viewmodel

import android.text.SpannableString

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.nio.pe.niopower.community.im.PMMessage
import com.nio.pe.niopower.community.im.StatMessage
import com.nio.pe.niopower.community.im.asCustomMsg
import com.nio.pe.niopower.community.im.draftPreviewTime
import com.nio.pe.niopower.community.im.conversationIdInfo
import com.nio.pe.niopower.community.im.hasDraft
import com.nio.pe.niopower.community.im.previewText
import com.nio.pe.niopower.community.im.previewTime
import com.nio.pe.niopower.community.im.input.UIMessage
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.coremodel.community.UserInfoCache
import com.nio.pe.niopower.coremodel.im.GroupBasicInfo
import com.nio.pe.niopower.coremodel.im.GroupMember
import com.nio.pe.niopower.coremodel.im.SystemMessage
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.IMRepository
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PrivateChatViewModel : ViewModel() {

    /**
     * Result of one conversation fetch: userIds holds only one-to-one ids missing from
     * UserInfoCache, groupIds holds every group id on the page, and messages holds the built rows.
     */
    class ChatGroupInfo {
        var userIds: List<String> = ArrayList()
        var groupIds: List<String> = ArrayList()
        var messages: List<PMMessage> = ArrayList()
    }

    private val communityRepository: CommunityRepository = CommunityRepository()
    private val imRepository: IMRepository = IMRepository()

    var messages = MutableLiveData<List<PMMessage>>()

    private val pageSize = 20

    /**
     * Count of pages loaded so far, starting at 1; each load returns the first page * pageSize
     * conversations, not just the newest page.
     */
    private var page = 1
    var hasMore = true

    /**
     * Each call returns the whole list up to the current page, so observers replace their list
     * instead of appending. With isRefresh false, the next call extends the list by one more page.
     */
    fun loadPMConversation(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
            hasMore = true
        }
        viewModelScope.launch {
            val pair = getPMConversationInternal()
            val userInfoList = ArrayList<CommunityUser>()
            // Network lookup covers only the one-to-one ids that getPMConversationInternal could
            // not resolve from the cache; the results are also saved to the cache.
            if (pair.userIds.isNotEmpty()) {
                val userInfoListResponse = communityRepository.getUserInfoListByImId(pair.userIds)
                userInfoListResponse?.dataifExit?.let {
                    userInfoList.addAll(it)
                }
                UserInfoCache.INSTANCE.updateUserInfoCache(userInfoList)
            }
            val groupList = ArrayList<GroupBasicInfo>()
            if (pair.groupIds.isNotEmpty()) {
                val groupListResponse =
                    communityRepository.getGroupInfoListByGroupId(pair.groupIds)
                groupListResponse?.let {
                    groupList.addAll(it)
                }
            }
            // Only groups with no cached member map are fetched. Those fetches run in parallel,
            // and all of them are awaited before any info is applied.
            val groupIds = pair.groupIds.filter {
                UserInfoCache.INSTANCE.groupMemberCache[it] == null
            }
            val groupMemberList = groupIds.map {
                async {
                    getOneGroupMember(it)
                }
            }
            groupMemberList.forEach {
                it.await()
            }
            // User info is applied before group info, then mute flags are set. Each step writes
            // different fields of the same PMMessage objects.
            applyUserInfo(pair.messages, userInfoList)
            applyGroupInfo(pair.messages, groupList)
            getGroupMuteInfo(pair.messages)
            // postValue is used because the coroutine may resume off the main thread after the IM
            // callbacks.
            this@PrivateChatViewModel.messages.postValue(pair.messages)
        }

    }

    private suspend fun getGroupMember(groupId: String): List<GroupMember>? {
        val response = imRepository.getGroupMembers(groupId)
        return response.dataifExit
    }

    /**
     * Always resumes with null. On error, noPush is left untouched and the group info cache is not
     * updated.
     */
    private suspend fun getGroupMuteInfo(pmMessages: List<PMMessage>): Any? {
        return suspendCoroutine { co ->
            V2TIMManager.getGroupManager().getJoinedGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo>> {
                override fun onSuccess(list: List<V2TIMGroupInfo>?) {
                    val map = mutableMapOf<String, Boolean>()
                    list?.forEach {
                        // A joined group is flagged noPush only when its recvOpt equals 2. Any
                        // message whose imId is not a joined group gets noPush set to null by the
                        // map lookup.
                        map[it.groupID] = it.recvOpt == 2
                    }
                    pmMessages.forEach { message ->
                        message.imId?.let {
                            message.noPush = map[it]
                        }
                    }
                    list?.forEach {
                        UserInfoCache.INSTANCE.groupBasicInfo[it.groupID] = it
                    }
                    co.resume(null)
                }

                override fun onError(code: Int, desc: String?) {
                    co.resume(null)
                }
            })
        }
    }

    /**
     * Members without an imId are dropped. A null member list leaves groupMemberCache unchanged
     * and adds nothing to userInfoCache.
     */
    private suspend fun getOneGroupMember(groupId: String) {
        val groupMember = getGroupMember(groupId)
        if (groupMember != null) {
            UserInfoCache.INSTANCE.groupMemberCache[groupId] =
                groupMember.filter { it.imId != null }.associate { it.imId!! to it.toUserInfo() }
        }
        UserInfoCache.INSTANCE.userInfoCache.putAll(groupMember?.filter { it.imId != null }?.associate { it.imId!! to it.toUserInfoForUserInfo() } ?: mapOf())
    }

    private fun applyUserInfo(
        pmMessages: List<PMMessage>,
        result: List<CommunityUser>?,
    ) {
        // Rows are indexed by imId. If two rows share an imId, only the last one in the list
        // receives user info.
        val map = linkedMapOf<String, PMMessage>()
        pmMessages.forEach {
            if (it.imId != null) {
                map[it.imId!!] = it
            }
        }
        // Users missing from pmMessages are ignored through the safe call on the map lookup.
        result?.forEach {
            if(it.imId != null) {
                map[it.imId!!]?.avatar = it.avatar
                map[it.imId!!]?.name = it.nickName
                map[it.imId!!]?.accountId = it.accountId
            }
        }
    }

    private fun applyGroupInfo(
        pmMessages: List<PMMessage>,
        result: List<GroupBasicInfo>?,
    ) {
        val map = linkedMapOf<String, PMMessage>()
        pmMessages.forEach {
            if (it.imId != null) {
                map[it.imId!!] = it
            }
        }
        // Group results are matched by groupId against the row imId. Groups with no matching row,
        // or with a null groupId, are skipped.
        result?.forEach {
            if(it.groupId != null) {
                map[it.groupId!!]?.avatar = it.groupAvatar
                map[it.groupId!!]?.name = it.groupName
            }
        }
    }

    private suspend fun getPMConversationInternal(): ChatGroupInfo {
        return withContext(Dispatchers.IO) {
            val chatInfo = ChatGroupInfo()
            val userIds = ArrayList<String>()
            val groupIds = ArrayList<String>()
            // The SDK call is limited to 10000 ms. A timeout or onError both give null, which
            // becomes an empty list below, so the page shows no conversations rather than failing.
            val result: List<V2TIMConversation>? = withTimeoutOrNull(10000) {
                suspendCancellableCoroutine<List<V2TIMConversation>?> { co ->
                    V2TIMManager.getConversationManager().getConversationList(0L, Int.MAX_VALUE, object : V2TIMValueCallback<V2TIMConversationResult> {
                        override fun onSuccess(result: V2TIMConversationResult?) {
                            // Keeps only one-to-one and group conversations whose last message is
                            // not a system message.
                            val list = result?.conversationList?.filter { conversation ->
                                (conversation.type == V2TIMConversation.V2TIM_C2C ||
                                        conversation.type == V2TIMConversation.V2TIM_GROUP) && SystemMessage.fromTIMMessage(conversation.lastMessage)?.isSystemMessage != true
                            }
                            co.resume(list)
                        }
                        override fun onError(code: Int, desc: String?) {
                            co.resume(null)
                        }
                    })
                }
            }
            val list = result ?: listOf()
            // Newest last message first. Conversations with a null timestamp sort to the end,
            // because null compares lower.
            val sortList = list.sortedByDescending { it.lastMessage?.timestamp }
            // Caps the slice at the list size. For example, page 2 with 35 conversations takes
            // items 0 until 35, while page 1 takes items 0 until 20.
            val subIndex = if (page * pageSize <= sortList.size) page * pageSize else sortList.size
            chatInfo.messages = sortList.subList(0, subIndex).mapNotNull {
                if(it.type==V2TIMConversation.V2TIM_C2C){
                    userIds.add(it.userID)
                }else if(it.type==V2TIMConversation.V2TIM_GROUP){
                    groupIds.add(it.groupID)
                }
                // Conversations without a last message produce no row. mapNotNull drops them, so
                // the page can hold fewer rows than were sliced.
                if (it.lastMessage != null) {
                    getMessageElem(it.lastMessage) ?: it.lastMessage?.customElem
                    // When a draft exists, the row shows the draft text and draft time, and
                    // carries no UIMessage or message.
                    if (it.hasDraft()) {
                        val conversationIdInfo = it.conversationIdInfo
                        PMMessage(
                            avatar = null,
                            name = null,
                            imId = conversationIdInfo.groupIdOrUserId,
                            isDraft = it.hasDraft(),
                            time = it.draftPreviewTime(),
                            unReadCount = it.unreadCount,
                            lastMessageText = it.draftText,
                            conversation = it,
                            uiMessage = null,
                            message = null
                        )
                    } else {
                        // A locally revoked last message is shown as "<actor> recalled a message".
                        // The actor is the self label, the sender's cached group-member name (or
                        // an empty string), or the other-party label in one-to-one chats.
                        val text =
                            if (it.lastMessage?.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                                val context = if (it.lastMessage?.isSelf == true) {
                                    "你"
                                } else {
                                    if (it.type == V2TIMConversation.V2TIM_GROUP) {
                                        UserInfoCache.INSTANCE.getGroupMemberInfo(it.groupID, it.lastMessage?.sender)?.name ?: ""
                                    } else {
                                        "对方"
                                    }
                                }
                                SpannableString("$context${"撤回了一条消息"}")
                            } else {
                                it.lastMessage?.previewText(it)
                            }
                        // obtain2 wraps the last message together with its conversation so the row
                        // can be rendered like a chat message.
                        val uiMessage = UIMessage.obtain2(
                            it.lastMessage,
                            null,
                            it
                        )
                        val conversationIdInfo = it.conversationIdInfo
                        PMMessage(
                            avatar = null,
                            name = null,
                            imId = conversationIdInfo.groupIdOrUserId,
                            isDraft = it.hasDraft(),
                            time = it.lastMessage?.previewTime(),
                            unReadCount = it.unreadCount,
                            lastMessageText = text,
                            conversation = it,
                            uiMessage = uiMessage,
                            message = it.lastMessage
                        )
                    }
                } else {
                    null
                }
            }
            // Collects one-to-one ids that are not in the cache. Cached ids are filled in right
            // away, but only on the first row with that imId.
            val userInfoList = ArrayList<String>()
            userIds.forEach {
                val userInfo = UserInfoCache.INSTANCE.getGroupMemberInfo(null, it)
                if (userInfo != null) {
                    chatInfo.messages.filter{ that ->
                        that.imId == it
                    }.firstOrNull()?.run {
                        this.avatar = userInfo.avatarUrl
                        this.name = userInfo.name
                        this.accountId = userInfo.accountId
                    }
                } else {
                    userInfoList.add(it)
                }
            }
            // hasMore stays true only when the page came back full. For example, page 2 with 35
            // conversations gives 35 rows, so hasMore becomes false and page still advances to 3.
            hasMore = chatInfo.messages.size == page * pageSize
            page++
            chatInfo.userIds= userInfoList
            chatInfo.groupIds = groupIds
            return@withContext chatInfo
        }
    }

    /**
     * Picks the element that matches the message's elemType. Unlisted types and a null message
     * give null.
     */
    fun getMessageElem(message: V2TIMMessage?): V2TIMElem? {
        val elem = when (message?.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> message.textElem
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> message.customElem
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> message.imageElem
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> message.soundElem
            V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> message.videoElem
            V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> message.fileElem
            V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> message.locationElem
            V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> message.faceElem
            V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> message.groupTipsElem
            V2TIMMessage.V2TIM_ELEM_TYPE_MERGER -> message.mergerElem
            else -> null
        }
        // Custom elements are parsed with asCustomMsg. A StatMessage yields null so it is treated
        // as having no displayable element, and any other parsed result is returned in place of
        // the raw element.
        if (elem is V2TIMCustomElem) {
            val msg = elem.asCustomMsg()
            return if (msg is StatMessage) {
                null
            } else {
                msg
            }
        }
        return elem
    }

}
