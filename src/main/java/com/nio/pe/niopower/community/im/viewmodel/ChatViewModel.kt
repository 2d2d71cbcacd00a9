/*
 * Fetches IM user records for one account from the PE service in a coroutine and posts them on
 * imUser, paired with the caller's flag, so observers learn which lookup mode produced them.
 */
package com.nio.pe.niopower.community.im.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.lib.net.requestApi
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.getPEService

class ChatViewModel(application: Application): BaseViewModel(application) {

    var imUser = MutableLiveData<Pair<Boolean, List<CommunityUser>>>()

    fun getIMIdV2(accountId: String, isAccountId: Boolean) {
        viewModelScope.launch {
            val userData = requestApi {
                // Sends the id as a one-element list; result_user_id is "identifier" when
                // isAccountId is true, else "account".
                getPEService().getUserImInfoV2(mutableMapOf<String, Any>(
                    "user_ids" to ArrayList<String>().apply {
                        add(accountId)
                    },
                    "result_user_id" to if (isAccountId) "identifier" else "account",
                    "account_type" to 0
                ))
            }

            // If data or userList is null, an empty list is still posted.
            val list = mutableListOf<CommunityUser>()
            userData.data?.userList?.forEach {
                list.add(it)
            }
            imUser.postValue(Pair(isAccountId, list))
        }
    }

}
