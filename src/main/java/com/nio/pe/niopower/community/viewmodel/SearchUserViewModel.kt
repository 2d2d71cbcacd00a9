/*
 * Backs a user search: text set on keyword is debounced and turned into a first page of results,
 * and loadMoreUser appends further pages to the same users list. Both paths wrap each returned
 * user as a friend with empty text fields. userCount tracks how many users are shown and is the
 * offset for the next page request. The first search runs only while searchResults has an active
 * observer.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.coremodel.community.CommunityUserWrapper
import com.nio.pe.niopower.coremodel.community.Relationship
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchUserViewModel(application: Application) : BaseViewModel(application) {
    val keyword = MutableLiveData<String?>()
    private val repository = CommunityRepository()
    val hasNext = MutableLiveData<Boolean?>()
    val users = MutableLiveData<List<CommunityUserWrapper>?>()
    /**
     * Offset for the next page request: reset to 0 on each new search and set to the list size
     * after every load.
     */
    private var userCount = 0

    private fun wrapUsers(list: List<CommunityUser>): List<CommunityUserWrapper> {
        val newUserList = mutableListOf<CommunityUserWrapper>()
        list.forEach {
            newUserList.add(
                CommunityUserWrapper(
                    it,
                    "",
                    Relationship.FRIEND,
                    "",
                    ""
                )
            )
        }
        return newUserList
    }

    // Searches again once the keyword has been stable for 500 ms
    val searchResults =
        keyword.asFlow().debounce(500).asLiveData().switchMap {
            liveData {
                // A null or blank keyword clears users and emits null without calling the
                // repository.
                if (it.isNullOrBlank()) {
                    users.value = null
                    emit(null)
                    return@liveData
                }

                userCount = 0
                (repository.searchUser(it.trim(), userCount) as? Result.Success)?.run {
                    // Drops the result only if the keyword was cleared while the request ran.
                    if (keyword.value?.trim().isNullOrEmpty()) {
                        return@liveData
                    }
                    val userList = mutableListOf<CommunityUserWrapper>()
                    data.userList.forEach {
                        userList.add(
                            CommunityUserWrapper(
                                it,
                                "",
                                Relationship.FRIEND,
                                "",
                                ""
                            )
                        )
                    }
                    userCount = userList.size
                    users.value = userList
                    emit(userList)
                    // hasNext is set after users, so an observer of hasNext finds the matching
                    // list already in place.
                    hasNext.value = data.hasNext
                }
            }
        }

    fun loadMoreUser() {
        viewModelScope.launch {
            // Throws if keyword is null.
            val requestKeyword = keyword.value!!.trim()
            // Requests the page that starts after the userCount users already shown.
            val result = repository.searchUser(requestKeyword, userCount, 3)
            Timber.d("loadMoreUser:${keyword.value!!}")
            // A page for a keyword that has since changed belongs to another search.
            if (keyword.value?.trim() != requestKeyword) {
                return@launch
            }
            (result as? Result.Success)?.let {
                // With 20 users shown and 10 returned, the list grows to 30 and userCount becomes
                // 30; if users was cleared, the page becomes the whole list instead.
                if (users.value != null) {
                    val userList = mutableListOf<CommunityUserWrapper>()
                    userList.addAll(users.value!!)
                    userList.addAll(wrapUsers(it.data.userList))
                    userCount = userList.size
                    users.value = userList
                } else {
                    userCount = it.data.userList.size
                    users.value = wrapUsers(it.data.userList)
                }
                hasNext.value = it.data.hasNext
            }
        }
    }
}
