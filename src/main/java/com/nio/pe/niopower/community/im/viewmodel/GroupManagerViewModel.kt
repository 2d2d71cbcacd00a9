/*
 * Keeps the current group's info in an observable holder and sends avatar and name changes through
 * IMRepository. The held info is updated only when the repository returns no error. Changing the
 * avatar takes two steps: uploadGroupAvatar sends the file through CommunityRepository and returns
 * a GroupCreateRequest carrying the uploaded URL, and the caller then passes that request to
 * updateGroupAvatar. setGroupInfo should run first, because every request takes its groupId from
 * the held info.
 */
package com.nio.pe.niopower.community.im.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.api.request.GroupCreateRequest
import com.nio.pe.niopower.api.response.UploadFileUrlData
import com.nio.pe.niopower.coremodel.UIError
import com.nio.pe.niopower.coremodel.im.GroupInfo
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.IMRepository
import com.nio.pe.niopower.repository.Result
import java.io.File
import kotlinx.coroutines.launch

class GroupManagerViewModel(application: Application) :
    BaseViewModel(application) {
    val repository = IMRepository()
    val communityRepository = CommunityRepository()
    /**
     * Observed by the UI; the update methods change the held object in place, so they reassign it
     * afterwards to notify observers.
     */
    val groupInfo = MutableLiveData<GroupInfo>()

    fun setGroupInfo(groupInfo: GroupInfo) {
        this.groupInfo.value = groupInfo
    }

    /**
     * Each call returns a new LiveData that receives one value when the coroutine ends: null on
     * success, otherwise the error.
     */
    fun updateGroupAvatar(request: GroupCreateRequest): LiveData<UIError> {
        val data = MutableLiveData<UIError>()
        viewModelScope.launch {
            data.value = repository.updateGroupInfo(request)
            // No error means the update went through
            if (data.value == null) {
                groupInfo.value?.groupAvatar = request.groupAvatar
                // Setting the same instance again is what notifies observers, since changing a
                // field alone does not; if nothing is held, observers receive null.
                groupInfo.value = groupInfo.value
            }
        }
        return data
    }

    fun updateGroupName(groupName: String): LiveData<UIError> {
        val data = MutableLiveData<UIError>()
        val request = GroupCreateRequest()
        // This is null if setGroupInfo has not run, and the request is still sent.
        request.groupId = groupInfo.value?.groupId
        request.groupName = groupName
        viewModelScope.launch {
            data.value = repository.updateGroupInfo(request)
            // No error means the update went through
            if (data.value == null) {
                groupInfo.value?.groupName = groupName
                groupInfo.value = groupInfo.value
            }
        }
        return data
    }

    fun uploadGroupAvatar(file: File): LiveData<Result<Any>> {
        val data = MutableLiveData<Result<Any>>()
        viewModelScope.launch {
            val result = communityRepository.uploadFile(file)
            // Any result other than SuccessNew becomes an Error. A SuccessNew with null data still
            // succeeds, with a null avatar in the request.
            if (result is Result.SuccessNew) {
                val uploadData = result.data as UploadFileUrlData?
                val avatar = uploadData?.url
                val request = GroupCreateRequest()
                request.groupAvatar = avatar
                request.groupId = groupInfo.value?.groupId
                Log.e("ddddd", "updated group avatar: ${groupInfo.value?.groupAvatar}")
                data.value = Result.SuccessNew(request)
            } else {
                data.value = Result.Error(RuntimeException("更新头像失败"))
            }
        }
        return data
    }
}
