/*
 * Finds the IM conversation whose last message parses to this view model's category, then pages
 * its cloud history into a LiveData list of SystemMessage objects. Every call shares a
 * mutex-guarded cached conversation and the last fetched message, which serves as the paging
 * anchor. refreshMessage clears the anchor and replaces the list, while loadMoreMessage appends
 * the next page. Both copy sender profiles from a shared user cache, fetch missing ones through
 * the repository, and re-post the cache so observers are notified.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.community.im.conversationIdInfo
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.coremodel.im.SystemMessage
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.Result
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class CommonMessageVM(application: Application, private val categoryType: String) :
    BaseViewModel(application) {


    val repository: CommunityRepository = CommunityRepository()

    private val messageData: MutableLiveData<List<SystemMessage>> = MutableLiveData<List<SystemMessage>>()
    /**
     * Same instance as messageData, so writes through either name reach the same observers.
     */
    val messages: MutableLiveData<List<SystemMessage>> = messageData

    /**
     * Sender profiles keyed by account ID; entries are added in place, so the map is later
     * reassigned to itself to notify observers.
     */
    val users: MutableLiveData<MutableMap<String, CommunityUser>> =
        MutableLiveData(mutableMapOf())


    // 获取 所有系统消息
    private var conversation: V2TIMConversation? = null
    private val conversationMutex = Mutex()
    /**
     * A null value means paging starts from the newest cloud message; after each non-empty page it
     * holds that page's last element.
     */
    private var lastMessage: V2TIMMessage? = null


    // Looks up the conversation of this category once and caches it
    private suspend fun getConversation(): V2TIMConversation? {
        // This check skips the lock; it is repeated under the lock so that concurrent first calls
        // issue only one list request.
        if (conversation != null) {
            return conversation
        }
        conversationMutex.withLock {
            if (conversation == null) {
                // If no callback arrives within 10 seconds the result is null, nothing is cached,
                // and the next call tries the lookup again.
                conversation = withTimeoutOrNull(10000) {
                    suspendCancellableCoroutine<V2TIMConversation?> { continuation ->
                        V2TIMManager.getConversationManager()
                            .getConversationList(
                                0,
                                Int.MAX_VALUE,
                                object : V2TIMValueCallback<V2TIMConversationResult?> {
                                    override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                                        var systemConversation: V2TIMConversation? = null
                                        v2TIMConversationResult?.conversationList?.let {
                                            // The first matching conversation wins; a last message
                                            // that does not parse yields a null category and is
                                            // skipped.
                                            for (conversation in it) {

                                                val category = SystemMessage.fromTIMMessage(
                                                    conversation.lastMessage
                                                )?.content?.category

                                                if (category == categoryType) {
                                                    systemConversation = conversation
                                                    break
                                                }
                                            }
                                        }
                                        continuation.resume(systemConversation)
                                    }

                                    // An error resolves to null instead of throwing, so the
                                    // conversation stays uncached.
                                    override fun onError(code: Int, desc: String?) {
                                        continuation.resume(null)
                                    }
                                })
                    }
                }
            }
            return conversation
        }

    }

    private suspend fun loadHistoryMessages(
        conversation: V2TIMConversation?,
        filter: (SystemMessage) -> Boolean
    ): List<SystemMessage>? {
        // Resolves to null when there is no conversation or the SDK reports an error.
        return suspendCoroutine { continuation ->
            if (conversation == null) {
                continuation.resume(null)
                return@suspendCoroutine

            }

            val msgManager = V2TIMManager.getMessageManager()
            val option = V2TIMMessageListGetOption()
            // Requests at most 15 cloud messages older than lastMessage, using the user and group
            // IDs from conversationIdInfo.
            option.setGetType(V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG)
            option.setUserID(conversation.conversationIdInfo.takeUserId)
            option.setGroupID(conversation.conversationIdInfo.takeGroupId)
            option.setCount(15)
            option.setLastMsg(lastMessage)
            msgManager.getHistoryMessageList(
                option,
                object : V2TIMValueCallback<List<V2TIMMessage>?> {
                    override fun onError(code: Int, desc: String?) {
                        // 处理错误
                        Timber.e(desc)
                        continuation.resume(null)
                    }

                    override fun onSuccess(messages: List<V2TIMMessage>?) {
                        // messages 拉取到的消息
                        if (messages?.isEmpty() == false) {
                            // The anchor moves even if the filter drops the whole page, so the
                            // next call continues past it.
                            lastMessage = messages.last()
                        }

                        // Messages that fail to parse or fail the filter are dropped, so a page of
                        // 15 yields between 0 and 15 items.
                        val systemMessages = messages?.map { v2TIMMessage ->
                            SystemMessage.fromTIMMessage(v2TIMMessage)
                                ?.takeIf { filter(it) }
                        }?.filterNotNull()
                        continuation.resume(systemMessages)
                    }
                })
        }
    }

    /**
     * Copies cached profiles onto messages by fromAccountId; an uncached sender gives a null user,
     * and messages without a sender are skipped.
     */
    private fun fillUsers(list: List<SystemMessage>?) {
        list?.forEach { message ->
            val accountId = message.content?.fromAccountId ?: return@forEach
            message.content?.user = users.value?.get(accountId)
        }
    }

    /**
     * 加载更多消息
     */
    suspend fun loadMoreMessage(filter: (SystemMessage) -> Boolean): Boolean {
        val conversation = getConversation()
        val newMessage = loadHistoryMessages(conversation, filter)
        // False means no items were added, which includes a filtered page that came back empty.
        if (newMessage.isNullOrEmpty()) return false

        // Builds a new list so the assignment hands observers a fresh instance.
        val oldList = messages.value.orEmpty().toMutableList()
        oldList.addAll(newMessage)

        fillUsers(newMessage)

        // Collects senders still lacking a profile, with repeats kept; for example, 15 messages
        // from 3 uncached accounts give 15 IDs.
        val accountIds = newMessage.map { message ->
            if (message.content?.user == null) message.content?.fromAccountId else null
        }.filterNotNull()

        if (accountIds.isEmpty()) {
            messages.value = oldList
            return newMessage.isNotEmpty()
        }

        // On failure the cache is left unchanged, and the page is still shown without those
        // profiles.
        val response = repository.getImUserImInfoListByUserId(accountIds)
        if (response is Result.Success) {
            response.data.forEach {
                users.value?.put(it.accountId, it)
            }
            users.value = users.value
        }
        messages.value = oldList
        return newMessage.isNotEmpty()
    }

    /**
     * 刷新列表
     */
    suspend fun refreshMessage(filter: (SystemMessage) -> Boolean) {
        setLoading()
        // Clearing the anchor makes the request start from the newest message, so the list is
        // replaced rather than extended.
        lastMessage = null
        // A null result, from a missing conversation or an error, sets the list to null.
        messages.value =
            loadHistoryMessages(getConversation(), filter)
        Log.e("dddd", "${categoryType} message: ${GsonCore.toJson(messages.value)}")
        fillUsers(messages.value)
        val accountIds = messages.value?.map { message ->
            if (message.content?.user == null) message.content?.fromAccountId else null
        }?.filterNotNull()
        // A null list counts as zero IDs, so no profile request is made.
        if (accountIds?.size ?: 0 > 0) {
            val response = repository.getImUserImInfoListByUserId(accountIds!!)
            if (response is Result.Success) {
                response.data.forEach {
                    users.value?.put(it.accountId, it)
                }
                users.value = users.value
            }
        }
        setLoadingSuccess()
    }
}
