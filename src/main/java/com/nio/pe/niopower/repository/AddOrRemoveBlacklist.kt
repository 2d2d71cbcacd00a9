/*
 * Adds or removes one user on the blacklist and returns the server response.
 */
package com.nio.pe.niopower.repository

import com.nio.pe.niopower.api.request.AddOrRemoveBlackListReq
import com.nio.pe.niopower.eventbus.BlackListUpdateEvent
import org.greenrobot.eventbus.EventBus

internal suspend fun CommunityRepository.addOrRemoveBlacklist(
    userId: String,
    isAdd: Boolean
) =
    AddOrRemoveBlackListReq(listOf(userId)).let {
        if (isAdd) {
            api.addBlacklist(it)
        } else {
            api.removeBlacklist(it)
        }.also { baseResponse ->
            if (baseResponse.success()) {
                // Posted only on success, carrying the direction and user id; failures are just
                // returned to the caller.
                EventBus.getDefault().post(BlackListUpdateEvent(isAdd, userId))
            }
        }
    }
