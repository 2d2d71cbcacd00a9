/*
 * Decides whether the current user may send a message to the chat user with a given IM id,
 * answering through a LiveData that is filled in later from a coroutine. The IM id is first
 * resolved to an account id through the repository. If either that account or the logged-in user
 * is a special account, sending is allowed at once; otherwise a relationship lookup allows it only
 * for a friend. A failed or empty lookup yields false.
 */
package com.nio.pe.niopower.community.im.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.api.response.RelationshipListResponse
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.coremodel.community.Relationship
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch

class ChoiceChatUserViewModel(application: Application) : BaseViewModel(application) {

    private val repository = CommunityRepository()

    /**
     * With no logged-in user this returns false, so a missing account never counts as special.
     */
    private fun isMySelfSpecialUser(): Boolean {
        return if (AccountManager.getInstance().userInfo != null) {
            isUserSpecialUser(AccountManager.getInstance().userInfo.profileId)
        } else {
            false
        }
    }

    private fun isUserSpecialUser(accountId: String): Boolean {
        return TencentIMApplication.isSpecialAccount(accountId)
    }

    fun isValidForSendMessage(imId: String?): LiveData<Boolean> {
        val success = MutableLiveData<Boolean>()
        viewModelScope.launch {

            // A null id returns without setting any value, so observers get nothing rather than
            // false.
            if (imId == null) {
                return@launch
            }

            val result = repository.getUserInfoListByImId(arrayListOf(imId))
            if (result is Result.Success && result.data.size > 0) {
                val accountId: String = result.data[0].accountId
                val targetUserIsSpecialUser = isUserSpecialUser(accountId)
                val mySelfIsSpecialUser = isMySelfSpecialUser()

                // Special status on either side skips the relationship request entirely.
                if (targetUserIsSpecialUser || mySelfIsSpecialUser) {
                    success.value = true
                } else {
                    val loadRelationshipListResult = repository.getRelationshipList(listOf(accountId))
                    if (loadRelationshipListResult is Result.Success<*>) {
                        val rsp = loadRelationshipListResult.data as RelationshipListResponse?
                        success.value = rsp?.relationshipList?.firstOrNull()?.relationship === Relationship.FRIEND
                    } else {
                        success.value = false
                    }
                }
            } else {
                success.value = false
            }
        }
        // Returned before the coroutine finishes, so callers must observe it rather than read its
        // value right away.
        return success
    }
}
