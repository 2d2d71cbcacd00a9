/*
 * Backs a friend picker for creating or editing a group chat. Loaders fetch friends from the
 * community repository into friendList, either marking friends already in a group as disabled or
 * swapping in IM account data, while group actions go through the IM repository. The screen writes
 * the current picks into selectedFriend, and actionButtonEnable is derived from it. Each one-shot
 * method returns a fresh LiveData that is set when its viewModelScope coroutine finishes. The
 * friend loaders set null there only to signal completion and deliver their data through
 * friendList.
 */
package com.nio.pe.niopower.community.im.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.UIError
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.coremodel.community.CommunityUserWrapper
import com.nio.pe.niopower.coremodel.community.Friend
import com.nio.pe.niopower.coremodel.im.GroupMember
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.IMRepository
import com.nio.pe.niopower.repository.Result
import kotlin.Pair
import kotlinx.coroutines.launch

class GroupCreationSelectFriendViewModel(application: Application) : BaseViewModel(application) {

    val repository = IMRepository()
    private val communityRepository = CommunityRepository()

    private val friendList = MutableLiveData<List<CommunityUserWrapper>>()
    private val selectedFriend = MutableLiveData<List<Friend>>()


    /**
     * True only while the selection is non-null and non-empty. The liveData builder starts
     * forwarding only once the result is observed.
     */
    private val actionButtonEnable: LiveData<Boolean> = liveData {
        emitSource(
            selectedFriend.map {
                !it.isNullOrEmpty()
            }
        )
    }

    /**
     * On a failed fetch friendList keeps its old value, but the returned signal still fires.
     */
    fun getMyFriend(): LiveData<Any> = MutableLiveData<Any>().also {
        viewModelScope.launch {
            val friendsResult = communityRepository.getFriendList()
            if (friendsResult is Result.Success) {
                friendList.value = friendsResult.data
            }
            it.value = null
        }
    }

    /**
     * Example: member ids [a, b] and friends with ids a and c leave only friend a disabled. A
     * failed friend fetch still writes null into friendList.
     */
    fun getMyFriendAndGroupMember(groupId: String): LiveData<Any> = MutableLiveData<Any>().also {
        viewModelScope.launch {
            val friends = communityRepository.getFriendList().dataifExit
            val members = repository.getGroupMembers(groupId).dataifExit?.mapNotNull { it.accountId }
            // 已在群里的好友不可再选
            if (members?.isNotEmpty() == true && friends != null) {
                friends.forEach {
                    if (members.contains(it.account.accountId)) {
                        it.disable = true
                    }
                }
            }
            friendList.value = friends
            it.value = null
        }
    }


    /**
     * The returned LiveData gets the first matching user or null. The error message is shown as a
     * toast only when toast is true.
     */
    fun getMyFriendWithImUser(userid: String, toast: Boolean): LiveData<CommunityUser?> = MutableLiveData<CommunityUser?>().also {
        viewModelScope.launch {
            val result = communityRepository.getImUserImInfoListByUserId(listOf(userid))
            it.value =result.dataifExit?.firstOrNull()
            result.toUIError()?.let {
                if (toast) {
                    ToastUtil.showToast(getApplication(), it.message)
                }
            }
        }
    }

    /**
     * friendList is set twice: first with the raw list, then again after the IM info is merged in.
     * Friends are changed in place, so both values are the same list object.
     */
    fun getMyFriendWithImUserIm() {
        viewModelScope.launch {
            val friends = communityRepository.getFriendList().dataifExit
            friends?.let { data ->
                friendList.value = data
                // 用 IM 用户信息更新好友账号
                val result = communityRepository.getImUserImInfoListByUserId(data.map {
                    it.account.accountId
                }.toList())
                result.dataifExit?.let { it ->
                    it.forEach { list ->
                        data.firstOrNull {
                            it.account.accountId == list.accountId
                        }?.let {
                            it.account = list
                        }
                    }
                    friendList.value = data
                }
            }
        }
    }

    fun getGroupMember(groupId: String): LiveData<Result<List<GroupMember>>> = MutableLiveData<Result<List<GroupMember>>>().also {
        viewModelScope.launch {
            it.value = repository.getGroupMembers(groupId)
        }
    }

    fun addGroupMember(groupId: String, memberList: List<String>): LiveData<UIError> = MutableLiveData<UIError>().also {
        viewModelScope.launch {
            it.value = repository.addMembersToGroup(groupId, memberList)
        }
    }

    fun removeGroupMember(groupId: String, memberId: List<String>): LiveData<UIError> = MutableLiveData<UIError>().also {
        viewModelScope.launch {
            it.value = repository.removeGroupMember(groupId, memberId)
        }
    }

    /**
     * Friends whose user has no accountId are dropped before the group is created. A blank or
     * missing groupId yields Result.Error with a bare exception. Otherwise the result pairs the id
     * with the group name, which is null when no group info is returned.
     */
    fun createGroup(friendList: List<Friend>): LiveData<Result<Pair<String, String?>>> = MutableLiveData<Result<Pair<String, String?>>>().also {
        viewModelScope.launch {
            val result = repository.createGroup(friendList.mapNotNull {
                it.user?.accountId
            })
            val groupId = result.dataifExit
            var groupName: String? = ""
            if (groupId != null) {
                groupName = repository.getGroupInfo(groupId)?.groupName
            }
            if (groupId.isNullOrBlank()) {
                it.value =
                    Result.Error(java.lang.Exception())
            } else {
                it.value = Result.SuccessNew(Pair(groupId, groupName))
            }
        }
    }

    //获取好友列表
    fun getFriendList() = friendList

    /**
     * Returned as MutableLiveData so the screen can set the selection that drives
     * actionButtonEnable.
     */
    fun getSelectedFriend() = selectedFriend

    fun getActionButtonEnable() = actionButtonEnable
}
