/*
 * Builds the private-message conversation list shown in the UI from the IM SDK's conversations.
 * loadPMConversations fetches every conversation and keeps C2C and group ones whose last message
 * is not a system message. It passes them to buildPMConversations, which turns them into mutable
 * PMMessage rows sorted newest first and returns the same LiveData the caller already holds. A
 * coroutine then enriches those rows in place: user profiles and group info are looked up by ID,
 * member lists are cached for groups not yet cached, names, avatars and mute flags are written,
 * and the finished list is posted. The UserInfoCache singleton is the shared state, read for
 * recall notices and written with group members, user info and group basic info.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.debugs.isEmptyObject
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
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.IMRepository
import com.nio.pe.niopower.repository.Result
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Results come back through LiveData that is filled later by SDK callbacks and coroutines, so
 * callers must observe the returned LiveData rather than read it when the call returns.
 */
class PrivateMessageViewModel(application: Application) : BaseViewModel(application) {

    private val communityRepository = CommunityRepository()
    private val imRepository = IMRepository()

    /**
     * Returns data at once. It is set to an empty list right away when no row survives; otherwise
     * it gets the enriched list only after the launched coroutine finishes. Rows are patched in
     * place by the apply and fetch steps before being posted.
     */
    private fun buildPMConversations(data: MutableLiveData<List<PMMessage>>, transferToSav: List<V2TIMConversation>): LiveData<List<PMMessage>> {
        val customerIDs = mutableListOf<String>()
        val groupIDs = mutableListOf<String>()
        // Newest last message first; a conversation with no last message sorts after all others
        // and is then dropped by the null check below.
        val list = transferToSav.sortedByDescending { it.lastMessage?.timestamp }
            .mapNotNull { it ->
                when (it.type) {
                    V2TIMConversation.V2TIM_C2C -> {
                        // IDs are collected before that null check, so a conversation that gets
                        // dropped still has its user or group looked up.
                        customerIDs.add(it.userID)
                    }
                    V2TIMConversation.V2TIM_GROUP -> {
                        groupIDs.add(it.groupID)
                    }
                    else -> {
                    }
                }

                return@mapNotNull when {
                    it.lastMessage == null -> {
                        null
                    }
                    // A draft row shows the draft text and draft time instead of the last message.
                    // Its name starts as the raw ID and its avatar as null until enrichment
                    // overwrites them.
                    it.hasDraft() -> {

                        PMMessage(
                            avatar = null,
                            imId = it.conversationIdInfo.groupIdOrUserId,
                            name = it.conversationIdInfo.groupIdOrUserId,
                            isDraft = it.hasDraft(),
                            time = it.draftPreviewTime(),
                            unReadCount = it.unreadCount,
                            lastMessageText = it.draftText,
                            conversation = it,
                            uiMessage = null,
                            message = null
                        )
                    }
                    else -> {
                        // A C2C row's name starts empty and is filled only when the profile lookup
                        // returns a user whose imId matches.
                        PMMessage(
                            avatar = null,
                            imId = it.conversationIdInfo.groupIdOrUserId,
                            name = if (it.type == V2TIMConversation.V2TIM_GROUP) it.conversationIdInfo.groupIdOrUserId else "",
                            isDraft = it.hasDraft(),
                            time = it.lastMessage?.let { message -> message.previewTime() },
                            unReadCount = it.unreadCount,
                            lastMessageText = when (it.lastMessage?.status) {
                                // When the last message was revoked locally, the row shows a
                                // recall notice naming who sent it instead of the message preview.
                                V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED -> spannableRevokeText(it)
                                else -> it.lastMessage?.let { message -> message.previewText(it) }
                            },
                            conversation = it,
                            uiMessage = UIMessage.obtain2(it.lastMessage, null, it),
                            message = it.lastMessage
                        )
                    }
                }
            }

        // When no row survives, data gets an empty list at once and no lookup runs.
        if (list.isEmptyObject()) {
            data.value = listOf()
            return data
        }

        if (customerIDs.isNotEmpty() || groupIDs.isNotEmpty()) {

            // Profile and group lookups run one after the other. Member caching runs concurrently
            // through async, but only for groups with no cache entry yet. Every step finishes
            // before rows are patched and posted.
            viewModelScope.launch {

                // 用户信息
                val userInfoResult = communityRepository.getUserInfoListByImId(customerIDs)

                // 群信息
                val groupIdInfoList =
                    if (groupIDs.isEmptyObject()) null else communityRepository.getGroupInfoListByGroupId(groupIDs)

                // 群成员缓存
                val groupMemberDeferreds = groupIDs
                    .filter { UserInfoCache.INSTANCE.getGroupMemberCache()[it] == null }
                    .map { groupId ->
                        async { cacheGroupMembers(groupId) }
                    }
                // Waits for all member fetches so the member cache is filled before the list is
                // published.
                groupMemberDeferreds.forEach { it.await() }

                // 填充用户信息
                if (userInfoResult is Result.Success) {
                    // If the profile lookup fails, avatars stay null and names keep the values set
                    // when the row was built.
                    applyCommunityUserInfo(list, userInfoResult.data)
                }

                // 填充群头像和群名称
                applyGroupBasicInfo(list, groupIdInfoList)
                // Suspends until the joined-group query answers, whether it succeeds or fails, so
                // the list is not posted before noPush has had its chance to be set.
                fetchGroupMuteInfo(list)

                // viewModelScope runs on the main dispatcher, so assigning value directly is
                // allowed here.
                data.value = list
            }
        }

        return data
    }

    /**
     * The actor part is the self word when the current user sent the message. In a group it is the
     * cached member name, or empty when that member is not cached. In C2C it is the other-party
     * word. The fixed recall phrase is then appended.
     */
    private fun spannableRevokeText(it: V2TIMConversation): SpannableString {
        val sourceString = when (it.lastMessage?.isSelf) {
            true -> {
                "你"
            }
            else -> {
                when (it.type) {
                    V2TIMConversation.V2TIM_GROUP -> {
                        UserInfoCache.INSTANCE.getGroupMemberInfo(it.groupID, it.lastMessage?.sender)?.name ?: ""
                    }
                    else -> {
                        "对方"
                    }
                }
            }
        } + "撤回了一条消息"
        return SpannableString(sourceString)
    }

    private fun applyGroupBasicInfo(list: List<PMMessage>, groupIdInfoList: List<GroupBasicInfo>?) {
        // Rows are indexed by imId; if two rows share an imId, associateBy keeps the later one, so
        // only that row is patched.
        val pmMap = list.filter { it.imId != null }.associateBy { it.imId }
        // Group info with no matching row is ignored, and a null list changes nothing.
        groupIdInfoList?.forEach { info ->
            val pM = pmMap[info.groupId]
            pM?.avatar = info.groupAvatar
            pmMap[info.groupId]?.name = info.groupName
        }
    }

    private fun applyCommunityUserInfo(list: List<PMMessage>, userInfoList: List<CommunityUser>?) {
        // Rows are matched on the user's imId, which for C2C rows is the conversation's userID.
        val pmMap = list.filter { it.imId != null }.associateBy { it.imId }
        userInfoList?.forEach { user ->
            val pM = pmMap[user.imId]
            pM?.avatar = user.avatar
            pmMap[user.imId]?.name = user.nickName
        }
    }

    /**
     * Chooses the element that matches the message's element type. Custom elements are decoded
     * with asCustomMsg, and a decoded StatMessage is hidden by returning null. A null message or
     * an unlisted type also gives null.
     */
    fun getMessageElem(v2IMMessage: V2TIMMessage?): V2TIMElem? {
        return when (v2IMMessage?.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> v2IMMessage.textElem
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> when (val elem = v2IMMessage.customElem) {
                is V2TIMCustomElem -> {
                    val msg = elem.asCustomMsg()
                    when (msg) {
                        is StatMessage -> null
                        else -> msg
                    }

                }
                else -> null
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> v2IMMessage.imageElem
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> v2IMMessage.soundElem
            V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> v2IMMessage.videoElem
            V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> v2IMMessage.fileElem
            V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> v2IMMessage.locationElem
            V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> v2IMMessage.faceElem
            V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> v2IMMessage.groupTipsElem
            V2TIMMessage.V2TIM_ELEM_TYPE_MERGER -> v2IMMessage.mergerElem
            else -> null
        }
    }


    fun loadPMConversations(): LiveData<List<PMMessage>> {
        val data = MutableLiveData<List<PMMessage>>()
        // Asks for the whole list in one page, starting at offset 0 with a count of Int.MAX_VALUE.
        V2TIMManager.getConversationManager().getConversationList(0, Int.MAX_VALUE, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                val conversationList = v2TIMConversationResult?.conversationList
                // Keeps only C2C and group conversations. A last message that fails to parse as a
                // SystemMessage (null) counts as not a system message and is kept.
                val transferToSav = conversationList?.filter {
                    var isFilter = false
                    if (it.type == V2TIMConversation.V2TIM_C2C || it.type == V2TIMConversation.V2TIM_GROUP) {
                        val msg: SystemMessage? = SystemMessage.fromTIMMessage(it.lastMessage)
                        val isSystemMessage = (msg?.isSystemMessage == true)
                        if (!isSystemMessage) {
                            isFilter = true
                        }
                    }
                    return@filter isFilter
                }
                buildPMConversations(data, transferToSav ?: emptyList())
            }

            override fun onError(code: Int, desc: String?) {
            }
        })

        return data
    }


    /**
     * Wraps the callback-based joined-group query in a suspending call that resumes with null on
     * success and on error. On error, rows keep their noPush value.
     */
    private suspend fun fetchGroupMuteInfo(list: List<PMMessage>?) = suspendCoroutine<Any?> { continuation ->
        V2TIMManager.getGroupManager().getJoinedGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo>> {
            override fun onSuccess(V2TIMGroupInfos: List<V2TIMGroupInfo>?) {
                val groupMapInfo = LinkedHashMap<String, Boolean>()
                // A group maps to true exactly when its recvOpt equals 2.
                V2TIMGroupInfos?.forEach { groupMapInfo[it.groupID] = it.recvOpt == 2 }
                list?.forEach { item ->
                    item.imId?.let {
                        // Every row with an imId is overwritten; rows matching no joined group,
                        // such as C2C rows, get null.
                        item.noPush = groupMapInfo[it]
                    }
                }
                V2TIMGroupInfos?.forEach {
                    // Also refreshes the shared group basic info cache with every joined group.
                    UserInfoCache.INSTANCE.getGroupBasicInfo()[it.groupID] = it
                }

                continuation.resume(null)
            }

            override fun onError(code: Int, desc: String?) {
                continuation.resume(null)
            }
        })
    }

    private suspend fun fetchGroupMembers(groupId: String): List<GroupMember>? {
        val result = imRepository.getGroupMembers(groupId)
        // Gives back the repository result's dataifExit; a null here is treated by
        // cacheGroupMembers as a failed fetch.
        return result.dataifExit
    }

    /**
     * Stores two views of the same members: a per-group map from imId to toUserInfo(), and global
     * user cache entries built with toUserInfoForUserInfo(). Members without an imId are skipped,
     * and for a duplicate imId the last member wins.
     */
    private suspend fun cacheGroupMembers(groupId: String) {
        val groupMembers = fetchGroupMembers(groupId)

        val groupMemberMap = groupMembers
            ?.filter { it.imId != null }
            ?.associate { it.imId!! to it.toUserInfo() }
            ?: emptyMap()
        // 只有成功拿到成员列表时才写入群成员缓存
        if (groupMembers != null) {
            // The presence of this group key is what buildPMConversations checks to skip
            // refetching.
            UserInfoCache.INSTANCE.getGroupMemberCache()[groupId] = groupMemberMap
        }

        val userInfoMap = groupMembers
            ?.filter { it.imId != null }
            ?.associate { it.imId!! to it.toUserInfoForUserInfo() }
            ?: emptyMap()

        // When the fetch fails, userInfoMap is empty and the global user cache is left unchanged.
        UserInfoCache.INSTANCE.getUserInfoCache().putAll(userInfoMap)
    }
}
