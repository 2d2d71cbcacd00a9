/*
 * Backs a group announcement screen by holding the loaded GroupInfo and deriving from it the
 * notice text, update time, admin flag and whether an announcement exists. A MediatorLiveData
 * merges the "announcement set" and edit-mode flags into one edit-area switch, and the visibility
 * values and action title are all mapped from that switch. Loading and update calls run in
 * viewModelScope and hand back LiveData that fire once when the work ends. updateGroupAnnouncement
 * needs a group id, so group info must first arrive through getGroupInfo or setGroupInfo.
 */
package com.nio.pe.niopower.community.im.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.coremodel.UIError
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.coremodel.community.UserInfoCache
import com.nio.pe.niopower.coremodel.im.GroupInfo
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.IMRepository
import kotlinx.coroutines.launch

class GroupNoticeViewModel(application: Application) : BaseViewModel(application) {
    val repository = IMRepository();
    private val groupInfo = MutableLiveData<GroupInfo>()

    val communityRepository = CommunityRepository()
    /**
     * True means the edit area is shown. It holds no value until one of its two sources emits.
     */
    val editAnnouncementVisibility: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>();
    val isEditMode = MutableLiveData<Boolean>()
    val editUser = MutableLiveData<CommunityUser>()

    /**
     * Null and false both map to GONE here because of the it == true check.
     */
    val editVisibility: LiveData<Int> = liveData {
        emitSource(editAnnouncementVisibility.map {
            if (it == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        })
    }

    val displayVisibility: LiveData<Int> = liveData {
        emitSource(editAnnouncementVisibility.map {
            if (it == true) {
                View.GONE
            } else {
                View.VISIBLE
            }
        })
    }
    /**
     * Inverse of editHeaderVisibility, which is declared below.
     */
    val displayHeaderVisibility: LiveData<Int> = liveData {
        emitSource(editAnnouncementVisibility.map {
            if (it) {
                View.GONE
            } else {
                View.VISIBLE
            }
        })
    }

    val editHeaderVisibility: LiveData<Int> = liveData {
        emitSource(editAnnouncementVisibility.map {
            if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        })
    }

    /**
     * A missing group info or announcement passes null on to DateTimeUtil.formatDate.
     */
    val updateTime: LiveData<String?> = liveData {
        emitSource(groupInfo.map {
            DateTimeUtil.formatDate(it?.announcement?.updateTime)
        })
    }

    val actionTitle: LiveData<String> = liveData {
        emitSource(editAnnouncementVisibility.map {
            if (it == true) {
                "发布"
            } else {
                "编辑"
            }
        })
    }

    val announcementInfoVisibility: LiveData<Int> = liveData {
        emitSource(editAnnouncementVisibility.map {
            if (it == true) {
                View.GONE
            } else {
                View.VISIBLE
            }
        })
    }

    val isAdmin: LiveData<Boolean> = liveData {
        emitSource(groupInfo.map {
            // The current user's profileId is compared with the manager's accountId. When there is
            // no group info or manager, the comparison is against null.
            AccountManager.getInstance().userInfo.profileId == it?.manager?.accountId
        })
    }

    val groupNotice: LiveData<String?> = liveData {
        emitSource(groupInfo.map {
            it?.announcement?.content?.replace("http", " http")
        })
    }

    val isAnnouncementSet: LiveData<Boolean> = liveData {
        emitSource(groupInfo.map {
            // An empty content string still counts as set; only null content counts as unset.
            it?.announcement?.content != null
        })
    }

    init {
        // The edit area is shown when no announcement exists yet or edit mode is on
        editAnnouncementVisibility.addSource(isAnnouncementSet) {
            // Both sources apply the same rule. With null content the edit area shows whatever the
            // edit mode is. With content present it shows only while isEditMode is true.
            if (isAnnouncementSet.value == false) {
                editAnnouncementVisibility.value = true
            } else if (isEditMode.value == true) {
                editAnnouncementVisibility.value = true
            } else {
                editAnnouncementVisibility.value = false
            }
        }
        editAnnouncementVisibility.addSource(isEditMode) {
            if (isAnnouncementSet.value == false) {
                editAnnouncementVisibility.value = true
            } else if (isEditMode.value == true) {
                editAnnouncementVisibility.value = true
            } else {
                editAnnouncementVisibility.value = false
            }
        }
        // Setting false makes the isEditMode source fire. If isAnnouncementSet has no value yet,
        // the first branch is skipped because null is not false, and the switch resolves to false.
        isEditMode.value = false
    }

    // Emits null once the group info has been loaded
    fun getGroupInfo(groupId: String): LiveData<Any?> = MutableLiveData<Any?>().apply {
        viewModelScope.launch {
            groupInfo.value = repository.getGroupInfo(groupId)
            // The LiveData returned here is ignored, and the fetched user reaches the UI through
            // editUser.
            groupInfo.value?.announcement?.operator?.run {
                initUserInfoByAccountId(this)
            }
            // Null is emitted once loading ends, even if the repository returned null.
            this@apply.value = null
        }
    }

    fun initUserInfoByAccountId(accountId: String): LiveData<CommunityUser> = MutableLiveData<CommunityUser>().apply {
        viewModelScope.launch {
            val user = communityRepository.getImUserImInfoByUserId(accountId)
            // When a group-specific member name is cached, it replaces the user's nickname.
            val groupMemberInfo = UserInfoCache.INSTANCE.getGroupMemberInfo(groupInfo.value?.groupId, user?.imId)
            groupMemberInfo?.name?.let {
                user?.nickName = it
            }
            editUser.value = user
            this@apply.value = user
        }
    }

    fun setGroupInfo(groupInfo: GroupInfo) {
        this.groupInfo.value = groupInfo
    }

    fun updateGroupAnnouncement(announcement: String): LiveData<UIError?> = MutableLiveData<UIError?>().apply {
        viewModelScope.launch {
            // A missing group id becomes an empty string, which produces a UIError without calling
            // the repository.
            val groupId: String = groupInfo.value?.groupId ?: ""
            if (groupId.isBlank()) {
                this@apply.value = UIError("无法获取桩群id")
            } else {
                this@apply.value = repository.updateGroupAnnouncement(groupId, announcement)
            }
        }
    }
}
