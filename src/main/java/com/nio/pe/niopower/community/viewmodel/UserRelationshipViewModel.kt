/*
 * Holds one user's following or follower list for the UI and changes follow state on its entries.
 * Full loads replace userList, load-more calls append a page fetched with the current size as
 * offset, and follow and unfollow re-read the relationship of one account. userId must be set
 * before any load, and each mutating call hands back its own LiveData for its outcome.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.coremodel.UIError
import com.nio.pe.niopower.coremodel.community.CommunityUserWrapper
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch

class UserRelationshipViewModel(application: Application) :
    BaseViewModel(application) {

    private val repository = CommunityRepository()

    var userId : String? = null
    var listType : Int? = null //1: following , 2: followers
    /**
     * Shared by every load method; full loads replace it, while load-more calls rebuild it with
     * the old entries first.
     */
    val userList : MutableLiveData<List<CommunityUserWrapper>> = MutableLiveData()


    /**
     * Looks up the current relation and writes it into every entry whose account matches, changing
     * the wrapper objects in place; userList.value itself is not reassigned, and nothing changes
     * when the lookup yields null.
     */
    private suspend fun refreshSingleUserRelationship(userId : String){
            repository.getRelationship(userId)?.let { relationInfo ->
                userList.value?.forEach { user->
                    if(user.account.accountId == userId){
                        user.relation = relationInfo
                    }
                }
            }
    }

    private suspend fun refreshUser(){
        if(userId == null) return
        val result  =  when(listType){
            FOLLOWING_TYPE -> repository.getFollowingUsers(userId!!)
            FOLLOWER_TYPE -> repository.getFollowers(userId!!)
            else -> null
        }
        if(result is Result.Success){
            userList.value = result.data
        }
    }

    /**
     * Returns a fresh LiveData per call, so the caller must observe this instance. The relation
     * refresh runs before the result is posted, whether or not the unfollow succeeded, so an
     * observer of the result already sees the refreshed entry.
     */
    fun unfollow(followerId: String) : LiveData<UIError>{
        val unfollowResult : MutableLiveData<UIError> = MutableLiveData()
        viewModelScope.launch {
            setLoading()
            val result = repository.unFollowUser(followerId)
            refreshSingleUserRelationship(followerId)
            unfollowResult.value = result.toUIError()
            setLoadingSuccess()
        }
        return unfollowResult
    }

    /**
     * Same flow as unfollow, with followUser as the request.
     */
    fun follow(followerId: String) : LiveData<UIError>{
        val followResult : MutableLiveData<UIError> = MutableLiveData()
        viewModelScope.launch {
            setLoading()
            val result = repository.followUser(followerId)
            refreshSingleUserRelationship(followerId)
            followResult.value = result.toUIError()
            setLoadingSuccess()
        }
        return followResult
    }

    fun loadFollowers(){
        viewModelScope.launch {
            // Reads the property once into a non-null local; with no userId the coroutine ends and
            // userList stays as is, and a failed result also leaves it unchanged.
            val userId = userId ?: return@launch
            val result = repository.getFollowers(userId)
            if(result is Result.Success){
                userList.value = result.data
            }
        }
    }

    fun loadFollowingUsers(){
        viewModelScope.launch {
            val userId = userId ?: return@launch
            val result = repository.getFollowingUsers(userId)
            if(result is Result.Success){
                userList.value = result.data
            }
        }
    }

    // first: request succeeded, second: the loaded page was empty
    fun loadMoreFollowers() : LiveData<Pair<Boolean,Boolean>>{
        val loadMoreResult = MutableLiveData<Pair<Boolean,Boolean>>()
        viewModelScope.launch {
            val userId = userId ?: return@launch
            // The number already loaded serves as the offset: with 20 entries shown, the request
            // asks from 20, and a page of 10 yields a 30-entry list with the old 20 first.
            val counter = userList.value?.size ?: 0
            val result = repository.getFollowers(userId, counter)
            if(result is Result.Success){
                val list = result.data!!.toMutableList()
                userList.value?.let {
                    list.addAll(0, it)
                }
                userList.value = list
                // An empty page reports (true, true), telling the caller the end is reached; a
                // failure reports (false, false), and with no userId nothing is ever emitted.
                if(result.data.isNullOrEmpty()){
                    loadMoreResult.value = Pair(true, true)
                } else {
                    loadMoreResult.value = Pair(true, false)
                }
            } else {
                loadMoreResult.value = Pair(false, false)
            }
        }
        return loadMoreResult
    }

    // first: request succeeded, second: the loaded page was empty
    fun loadMoreFollowingUsers() : LiveData<Pair<Boolean,Boolean>>{
        val loadMoreResult = MutableLiveData<Pair<Boolean,Boolean>>()
        viewModelScope.launch {
            val userId = userId ?: return@launch
            val counter = userList.value?.size ?: 0
            val result = repository.getFollowingUsers(userId, counter)
            if(result is Result.Success){
                val list = result.data!!.toMutableList()
                userList.value?.let {
                    list.addAll(0, it)
                }
                userList.value = list
                if(result.data.isNullOrEmpty()){
                    loadMoreResult.value = Pair(true, true)
                } else {
                    loadMoreResult.value = Pair(true, false)
                }
            } else {
                loadMoreResult.value = Pair(false, false)
            }
        }
        return loadMoreResult
    }

    companion object {
        private const val FOLLOWING_TYPE : Int = 1
        private const val FOLLOWER_TYPE : Int = 2

        /**
         * Public read access to the private codes, for callers assigning listType.
         */
        val followingType: Int
            get() = FOLLOWING_TYPE

        val followerType: Int
            get() = FOLLOWER_TYPE
    }
}
