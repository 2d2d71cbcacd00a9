/*
 * Specialises CommonMessageVM to the follower category, filtering loaded and refreshed messages
 * with SystemMessage::isNewFollowerMessage. The relationship, follow and unfollow calls each
 * return a new LiveData that a viewModelScope coroutine fills once with the repository's answer.
 * Callers must observe the returned object, and pending work is cancelled when the view model is
 * cleared.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.coremodel.UIError
import com.nio.pe.niopower.coremodel.community.Relationship
import com.nio.pe.niopower.coremodel.im.SystemMessage
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch

class FollowerMessageViewModel(application: Application) :
        CommonMessageVM(application, SystemMessage.MESSAGE_CATEGORY_FOLLOWER) {

    /**
     * Same object as messages, so observers of either name see the same updates.
     */
    val followerMessages: MutableLiveData<List<SystemMessage>> = messages

    suspend fun loadMoreFans(): Boolean = loadMoreMessage(SystemMessage::isNewFollowerMessage)

    suspend fun refreshFans() {
        refreshMessage(SystemMessage::isNewFollowerMessage)
    }

    /** The relationship with each of the accounts; an account the server leaves out is absent. */
    fun loadRelationships(accountIds: List<String>): LiveData<Map<String, Relationship?>> {
        val result = MutableLiveData<Map<String, Relationship?>>()
        viewModelScope.launch {
            val response = repository.getRelationshipList(accountIds)
            // On a failed response nothing is posted, so the returned LiveData never emits.
            if (response is Result.Success) {
                // associate keeps the last entry when an account id repeats.
                result.value = response.data.relationshipList.associate { it.accountId to it.relationship }
            }
        }
        return result
    }

    fun follow(accountId: String): LiveData<UIError> {
        val followResult = MutableLiveData<UIError>()
        viewModelScope.launch {
            // One UIError is posted from the repository result, whatever the outcome.
            followResult.value = repository.followUser(accountId).toUIError()
        }
        return followResult
    }

    fun unfollow(accountId: String): LiveData<UIError> {
        val unfollowResult = MutableLiveData<UIError>()
        viewModelScope.launch {
            unfollowResult.value = repository.unFollowUser(accountId).toUIError()
        }
        return unfollowResult
    }
}
