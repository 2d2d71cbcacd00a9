package com.nio.pe.niopower.repository

import com.nio.pe.niopower.coremodel.community.CommunityUser
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class CommunityRepository {
    /**
     * Returns only after every chunk finishes. If one chunk throws, coroutineScope cancels the
     * others and rethrows. Every chunk receives the same userList.
     */
    private suspend fun getUserInfoListByImId(imIdListEveryHundred: List<List<String>>, userList: MutableList<CommunityUser>) {
        // Load every chunk of IM ids in parallel and wait for all of them
        coroutineScope {
            imIdListEveryHundred.map { imids ->
                async {
                    getUserInfoListChunk(userList, imids)
                }
            }.awaitAll()
        }
    }
}
