/*
 * Backs a group detail screen: getAllGroupInfo loads the group's info and members through
 * IMRepository, asks the Tencent IM SDK for the receive option, and writes the results into the
 * shared LiveData fields. The liveData/map fields and the two MediatorLiveData objects turn
 * groupInfo and memberCount into text, colors and View visibility flags, so most screen state
 * recomputes when groupInfo is set. groupId must be assigned before any load or action call,
 * because every request reads it. quitGroup, setPushNotification and updateGroupAlias each return
 * a new LiveData that receives a single outcome.
 */
package com.nio.pe.niopower.community.im.viewmodel

import android.app.Application
import android.graphics.Color
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.api.request.GroupAliasRequest
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.commonbusiness.im.TimMessageEvent
import com.nio.pe.niopower.coremodel.UIError
import com.nio.pe.niopower.coremodel.im.GroupInfo
import com.nio.pe.niopower.coremodel.im.GroupMember
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.kts.exts.obs.postValue
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.IMRepository
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GroupDetailViewModel(application: Application) : BaseViewModel(application) {

    private val imRepository = IMRepository()

    /**
     * Empty by default; every repository and SDK call below sends it as is.
     */
    var groupId = ""

    //我的群昵称
    val groupNickName = MutableLiveData<String>()

    /**
     * Null when there is no IM id or the SDK query fails, so null means unknown rather than off.
     */
    val isNotificationOn = MutableLiveData<Boolean?>()

    val memberCount = MutableLiveData(0)

    val allGroupMemberList = MutableLiveData<List<GroupMember>>()

    val groupInfo = MutableLiveData<GroupInfo>()

    val groupNoticeLinkFixContent: LiveData<String?> = liveData {
        emitSource(groupInfo.map {
            it?.announcement?.content?.replace("http", " http")
        })
    }

    /**
     * Chosen from the announcement visibility and the admin flag in init.
     */
    val groupNoteEditMessage = MediatorLiveData<String>()

    val groupNoteContentVisibility: LiveData<Int> = liveData {
        emitSource(groupInfo.map {
            if (it?.announcement?.content.isNullOrBlank()) View.GONE else View.VISIBLE
        })
    }

    /**
     * True only when the signed-in profileId equals the group manager's accountId.
     */
    val isAdmin: LiveData<Boolean> = liveData {
        emitSource(groupInfo.map {
            AccountManager.getInstance().getUserInfo().profileId == it?.manager?.accountId
        })
    }

    /**
     * Set in init from memberSize and the admin flag.
     */
    val memberCountVisibility = MediatorLiveData<Int>()

    val allMemberCount: LiveData<String> = liveData {
        emitSource(memberCount.map {
            "全部成员 ($it)"
        })
    }

    /**
     * Dark color when an announcement is shown, light grey otherwise.
     */
    val groupNoteEditMessageColor: LiveData<Int> = liveData {
        emitSource(groupNoteContentVisibility.map {
            if (it == View.VISIBLE) Color.parseColor("#363C54") else Color.parseColor("#CDCED4")
        })
    }

    val quitGroupVisibility: LiveData<Int> = liveData {
        emitSource(isAdmin.map {
            if (it) View.GONE else View.VISIBLE
        })
    }

    val groupManageVisibility: LiveData<Int> = liveData {
        emitSource(isAdmin.map {
            if (it) View.VISIBLE else View.GONE
        })
    }

    init {
        // Reads the other source's current value, so a null isAdmin counts as not admin. No
        // announcement gives "设置" for the admin and "群主未设置" for others; with an announcement the
        // admin gets "编辑" and others an empty string.
        groupNoteEditMessage.addSource(groupNoteContentVisibility) {
            if (groupNoteContentVisibility.value != View.VISIBLE) {
                if (isAdmin.value == true) {
                    groupNoteEditMessage.value = "设置"
                } else {
                    groupNoteEditMessage.value = "群主未设置"
                }
            } else {
                if (isAdmin.value == true) {
                    groupNoteEditMessage.value = "编辑"
                } else {
                    groupNoteEditMessage.value = ""
                }
            }
        }

        // Same rule again, so a change in admin state alone also refreshes the text.
        groupNoteEditMessage.addSource(isAdmin) {
            if (groupNoteContentVisibility.value != View.VISIBLE) {
                if (isAdmin.value == true) {
                    groupNoteEditMessage.value = "设置"
                } else {
                    groupNoteEditMessage.value = "群主未设置"
                }
            } else {
                if (isAdmin.value == true) {
                    groupNoteEditMessage.value = "编辑"
                } else {
                    groupNoteEditMessage.value = ""
                }
            }
        }

        // The threshold is 14 for the admin and 15 for others. For example, memberSize 15 shows
        // the count to the admin (15 > 14) but hides it from others.
        memberCountVisibility.addSource(groupInfo) {
            val memberSize = groupInfo.value?.memberSize
            val normalMaxSize = if (isAdmin.value == true) 14 else 15
            if (memberSize != null && memberSize > normalMaxSize) {
                memberCountVisibility.value = View.VISIBLE
            } else {
                memberCountVisibility.value = View.GONE
            }
        }

        // Recomputes when only the admin flag changes.
        memberCountVisibility.addSource(isAdmin) {
            val memberSize = groupInfo.value?.memberSize
            val normalMaxSize = if (isAdmin.value == true) 14 else 15
            if (memberSize != null && memberSize > normalMaxSize) {
                memberCountVisibility.value = View.VISIBLE
            } else {
                memberCountVisibility.value = View.GONE
            }
        }
    }
    /**
     * Fills the member list, the count (0 when the list is null), the notification flag and the
     * nickname before setting groupInfo, so groupInfo's derived fields emit after the member data
     * is in place. The nickname is the current user's groupNickName, or else their nickName, or
     * null if they are not found among the members. The returned LiveData gets the same GroupInfo.
     */
    fun getAllGroupInfo(): LiveData<GroupInfo> {
        val info = MutableLiveData<GroupInfo>()
        viewModelScope.launch {
            val groupInfoBean = imRepository.getGroupInfo(groupId)
            val allMember = imRepository.getGroupMembers(groupId).dataifExit
            allGroupMemberList.value = allMember
            memberCount.value = if (allMember == null) 0 else allMember.size
            val currentId = AccountManager.getInstance().getUserInfo().profileId
            isNotificationOn.value = isPushNotificationOn()
            val nickNameData = allMember?.firstOrNull { member -> member.accountId == currentId }
            val nickName = nickNameData?.groupNickName ?: nickNameData?.nickName
            groupNickName.value = nickName
            groupInfo.value = groupInfoBean
            info.value = groupInfoBean
        }
        return info
    }

    /**
     * Resumes exactly once: with null at once when getImId() is null, with null on SDK error, and
     * otherwise with true only when the first result's recvOpt is 0.
     */
    suspend fun isPushNotificationOn(): Boolean? {
        return suspendCoroutine<Boolean?> { continuation ->
            TencentIMApplication.getImId()?.let {
                V2TIMManager.getGroupManager().getGroupsInfo(
                    listOf(groupId), object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                        override fun onError(code: Int, desc: String?) {
                            continuation.resume(null)
                        }
                        override fun onSuccess(groups: List<V2TIMGroupInfoResult>?) {
                            continuation.resume(groups?.firstOrNull()?.groupInfo?.recvOpt == 0)
                        }
                    })
            } ?: continuation.resume(null)
        }
    }

    /**
     * Sends the signed-in profileId, and the returned LiveData receives whatever UIError? the
     * repository returns.
     */
    fun quitGroup():LiveData<UIError?>{
        val result = MutableLiveData<UIError?>()
        viewModelScope.launch {
            val quitResult = imRepository.quitGroup(groupId, AccountManager.getInstance().getUserInfo().profileId)
            result.value = quitResult
        }
        return result
    }

    /**
     * Sends option 2 to turn notifications off and 0 to turn them on; 0 matches the value
     * isPushNotificationOn reads as on. On success it posts null and publishes (groupId,
     * notifications on) to TimMessageEvent's unread state. Without an IM id the returned LiveData
     * never receives a value.
     */
    fun setPushNotification(pushNotificationOff: Boolean): LiveData<UIError?> {
        val result = MutableLiveData<UIError?>()
        TencentIMApplication.getImId()?.let {
            val option = if (pushNotificationOff) 2 else 0
            V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(groupId, option, object : V2TIMCallback {
                override fun onError(code: Int, desc: String?) {
                    result.value = UIError(desc ?: "设置失败")
                }

                override fun onSuccess() {
                    result.value = null
                    TimMessageEvent.getUnreadState().postValue(Pair(groupId, !pushNotificationOff))
                }
            })
        }
        return result
    }

    /**
     * The returned LiveData receives the repository's UIError? for the alias request.
     */
    fun updateGroupAlias(alias: String):LiveData<UIError?>{
        val result = MutableLiveData<UIError?>()
        val request = GroupAliasRequest(groupId, alias)
        viewModelScope.launch {
            val updateResult = imRepository.updateGroupAlias(request)
            result.value = updateResult
        }
        return result
    }


}
