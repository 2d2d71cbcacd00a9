/*
 * Backs a paged blacklist screen and the removal of users from it. The page counter lives across
 * calls: a pull-down resets it to 1 and any other call moves it forward by one. Each fetch then
 * requests 10 entries in viewModelScope and hands the response to the callback.
 */
package com.nio.pe.niopower.myinfo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.request
import com.nio.pe.niopower.api.response.BlackListResp
import com.nio.pe.niopower.repository.CommunityRepository
import kotlinx.coroutines.launch

class BlacklistViewModel : ViewModel() {

    private val repository = CommunityRepository()
    private var page=1

    fun loadNextBlacklist(isPullDown: Boolean, callback:(resp:PEResponse<BlackListResp>) -> Unit) {
        if(isPullDown){
            page=1
        }else{
            page++
        }
        viewModelScope.launch {
            val request = request(true) { repository.getBlacklist(page, 10) }
            callback(request)
        }
    }

    fun removeBlacklistUser(userId: String,successCallback:() -> Unit){
        viewModelScope.launch {
            // Passing false asks the repository to remove the user rather than add them. The
            // callback runs only when the response reports success, and nothing is signalled
            // otherwise.
            val resp = repository.addOrRemoveBlacklist(
                false,
                userId
            )
            if (resp.isSucess){
                successCallback()
            }
        }
    }
}
