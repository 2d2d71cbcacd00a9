/*
 * Requests IM user info for one batch of ids, decrypts a successful response and appends its users
 * to the caller's list. A failed response, null data or a thrown exception becomes an error result
 * that is dropped, leaving the list unchanged.
 */
package com.nio.pe.niopower.repository

import com.nio.pe.niopower.api.request.ImUserInfoRequest
import com.nio.pe.niopower.api.response.UserInfoListResponse
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import java.io.IOException

internal suspend fun CommunityRepository.fetchImUserInfo(
    ids: List<String>,
    userList: MutableList<CommunityUser>
) {
    try {
        api.getUserImInfo(ImUserInfoRequest(ids))
            .let {
                if (it.isSuccess()) {
                    // Null decrypted data counts as an error.
                    RxSchedulers.decryptResult(it, UserInfoListResponse::class.java).data?.let { Result.Success(it) }
                        ?: Result.Error(NioPowerException(it))
                } else {
                    Result.Error(NioPowerException(it))
                }
            }
    } catch (e: Exception) {
        Result.Error(IOException("", e))
    }.let {
        if (it is Result.Success) {
            userList.addAll(it.data.userList)
        }
    }
}
