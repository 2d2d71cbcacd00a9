/*
 * Wraps two IMRepository city group chat lookups as LiveData, plus a factory scoping the view
 * model to an owner. Each lookup returns a fresh LiveData that gets its value when the repository
 * call in viewModelScope finishes.
 */
package com.nio.pe.niopower.community.im.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.coremodel.im.CityChatGroupInvite
import com.nio.pe.niopower.coremodel.im.GroupTypeWithHotCity
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.IMRepository
import com.nio.pe.niopower.repository.Result
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.launch

class CheckAreaGroupChatViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Built on first use, then shared by both lookups.
     */
    private val repository: IMRepository by lazy {
        IMRepository()
    }

    fun getCityGroup(tag_code: String): LiveData<Result<CityChatGroupInvite>> {
        // Empty until the call returns; the coroutine is cancelled with the view model, leaving it
        // empty.
        return MutableLiveData<Result<CityChatGroupInvite>>().apply {
            viewModelScope.launch {
                this@apply.value = repository.getCityGroup(tag_code)
            }
        }
    }

    fun getCityGroupTYpe(group_id: String): LiveData<Result<GroupTypeWithHotCity>> {
        return MutableLiveData<Result<GroupTypeWithHotCity>>().apply {
            viewModelScope.launch {
                this@apply.value = repository.getCityGroupType(group_id)
            }
        }
    }

    companion object {
        /**
         * Repeated calls with the same owner return the same instance held in its ViewModelStore.
         */
        @JvmStatic
        fun newInstance(owner: ViewModelStoreOwner): CheckAreaGroupChatViewModel {
            return ViewModelProvider(owner).get(CheckAreaGroupChatViewModel::class.java)
        }
    }
}
