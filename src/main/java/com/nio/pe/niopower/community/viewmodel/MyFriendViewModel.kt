/*
 * Fetches the user's friends and their IM user info from CommunityRepository in viewModelScope
 * coroutines. The shared friendList is written by getMyFriendWithImUserIm and loadFriendList, and
 * the last coroutine to finish wins. getMyFriendWithImUser instead hands back its own LiveData for
 * a single user.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.coremodel.community.CommunityUserWrapper
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch

class MyFriendViewModel(application: Application) : BaseViewModel(application) {

    private val repository = CommunityRepository()

    val friendList = MutableLiveData<List<CommunityUserWrapper>>()


    /**
     * 按用户ID获取对应的IM用户信息
     */
    fun getMyFriendWithImUser(userid:String,toast: Boolean):LiveData<CommunityUser>{
        // A new LiveData is created for each call and returned at once, before the coroutine fills
        // it, so each caller observes only its own lookup.
        val data = MutableLiveData<CommunityUser>()
        viewModelScope.launch {
            val  result = repository.getImUserImInfoListByUserId(listOf(userid))
            // Only one ID is requested, so only the first returned user is kept.
            data.value = result.dataifExit?.firstOrNull()
            result.toUIError()?.let {
                if (toast) {
                    ToastUtil.showToast(getApplication(), it.message)
                }
            }
        }
        return data

    }

    fun getMyFriendWithImUserIm(){
        viewModelScope.launch {
            val  result =   repository.getFriendList()
            // With no friend data the coroutine ends and friendList keeps its previous value.
            val data = result.dataifExit?:return@launch
            // The list is posted before the IM lookup so the UI can show friends early, then
            // posted again after the merge.
            friendList.value = data
            val imResult = repository.getImUserImInfoListByUserId(data.map { it.account.accountId })
            imResult.dataifExit?.let { it ->
                it.forEach { item ->
                    data.firstOrNull { it.account.accountId == item.accountId }?.account = item
                }
                friendList.value = data
            }
        }
    }

    fun loadFriendList() {
        viewModelScope.launch {
            val result = repository.getFriendList()
            // Failures are ignored, so friendList keeps whatever it held before.
            if (result is Result.Success) {
                friendList.value = result.data
            }
        }
    }
}
