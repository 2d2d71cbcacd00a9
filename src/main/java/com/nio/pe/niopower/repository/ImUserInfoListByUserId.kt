/*
 * Starts one async fetch per inner id list within the receiver scope, all appending to the shared
 * userList, and waits for every fetch to finish.
 */
package com.nio.pe.niopower.repository

import com.nio.pe.niopower.coremodel.community.CommunityUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.getImUserImInfoListByUserId(
    imIdListEveryHundred: List<List<String>>,
    repository: CommunityRepository,
    userList: MutableList<CommunityUser>
): List<Unit> {
    return imIdListEveryHundred.map { imIdList ->
        async { repository.fetchImUserInfo(imIdList, userList) }
    }.awaitAll()
}
