/*
 * Requests general user info for one batch of ids through the repository's api and appends the
 * decrypted users to userList. Failed responses, null data and ordinary exceptions turn into an
 * error result that is discarded, so the list is left as it was.
 */
package com.nio.pe.niopower.repository

import com.nio.pe.niopower.api.request.UserInfoListRequest
import com.nio.pe.niopower.api.response.UserInfoListResponse
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun fetchUserInfoList(
    ids: List<String>,
    userList: MutableList<CommunityUser>,
    repository: CommunityRepository
) {
    val res = try {
        repository.api.getUserInfoList(
            UserInfoListRequest(ids)
        ).let {
            if (it.isSuccess()) {
                RxSchedulers.decryptResult(it, UserInfoListResponse::class.java).data?.let { dt ->
                    Result.Success(dt)
                } ?: Result.Error(NioPowerException(it))
            } else {
                Result.Error(NioPowerException(it))
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Error(IOException("", e))
    }
    if (res is Result.Success) {
        userList.addAll(res.data.userList)
    }
}
