/*
 * Loads the members of one group through IMRepository into a new LiveData on each call. groupId
 * starts empty and must be assigned before getGroupMember runs, because the repository request
 * uses it.
 */
package com.nio.pe.niopower.community.im.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.coremodel.im.GroupMember
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.IMRepository
import kotlinx.coroutines.launch

class GroupMemberSelectionViewModel(application: Application) :
    BaseViewModel(application) {
    private val repository = IMRepository()
    var groupId = ""

    fun getGroupMember(): LiveData<List<GroupMember>> {
        val data = MutableLiveData<List<GroupMember>>()
        viewModelScope.launch {
            val result = repository.getGroupMembers(groupId)
            // Observers get exactly one value per call: whatever dataifExit holds.
            data.value = result.dataifExit
        }
        return data
    }
}
