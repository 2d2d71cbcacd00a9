/*
 * Reads and toggles a user's collected resources through the collection API and exposes each call
 * as LiveData. Single queries go through the base repository's resultValue helpers and are mapped
 * down to a flag or a count. getCollectionCounts merges two count queries into one map that
 * updates as each source reports.
 */
package com.nio.pe.niopower.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.nio.pe.niopower.api.CollectionApi
import com.nio.pe.niopower.api.response.PagerResponse
import com.nio.pe.niopower.coremodel.community.CollectionPostInfo
import com.nio.pe.niopower.coremodel.network.AccountManager

class CollectionRepository : BaseRepository() {
    private val api: Lazy<CollectionApi> = lazy { API(CollectionApi::class.java) }
    fun getApi(): CollectionApi {
        return api.value
    }

    fun queryCollection(
        resource_id: String,
        resource_type: String,
    ): LiveData<Result<Map<String, Any>>> {
        return resultValue__(getApi().postCollectionQuery(resource_id, resource_type))
    }

    fun isCollected(
        resource_id: String
    ): LiveData<Boolean> {
        // Only an explicit true flag counts as collected; missing data, a missing flag or any
        // other value maps to false.
        return queryCollection(resource_id, "98").map {
            (it.dataifExit?.get("flag") ?: false) == true
        }
    }

    fun bindOrUnbindCollection(resource_id: String): LiveData<Result<Void>> {
        val params = HashMap<String, String>().apply {
            put("resource_id", resource_id)
            put("resource_type", "98")
        }
        return resultValue(getApi().postCollectionBindOrUnBind(params), true)
    }

    fun getPostResourceCollectionCount(): LiveData<Int?> {
        // Offset 0 and size 0 are enough because only the page's totalResult is read, not its
        // items.
        return resultValue__(getApi().postResourceCollectionList("98", 0, 0)).map {
            it.dataifExit?.totalResult

        }
    }

    fun getCpResourceCollectionCount(): LiveData<Int?> {
        val params = HashMap<String, String>().apply {
            put("source", "pe")
            put("offset", "0")
            // Only totalResult is read from this page, so one item is requested.
            put("limit", "1")
        }
        return resultValue__<PagerResponse<Void>>(getApi().CpResourceCollectionList(params))
            .map {
                it.dataifExit?.totalResult
            }
    }

    fun getPostResourceCollections(offset: Int, size: Int): LiveData<Result<PagerResponse<CollectionPostInfo>>> {
        val resourceType = "98"
        AccountManager.getInstance().userInfo.profileId
        return resultValue__(getApi().postResourceCollectionList(resourceType, offset, size))
    }

    fun getCollectionCounts(): MediatorLiveData<Map<String, Int>> {
        val result = MediatorLiveData<Map<String, Int>>()
        // Both sources write into this one map and set the same instance as the value, so each
        // emission holds the latest count from either query. A key stays absent until its source
        // first reports.
        val resultMap = HashMap<String, Int>()
        result.addSource(getCpResourceCollectionCount()) {
            updateCountOne(resultMap, result, it)
        }

        result.addSource(getPostResourceCollectionCount()) {
            updateCountTwo(resultMap, result, it)
        }
        return result
    }

    private fun updateCountOne(
        resultMap: HashMap<String, Int>,
        result: MediatorLiveData<Map<String, Int>>,
        it: Int?,
    ) {
        // Key 1 holds the Cp count; a null count is stored as -1.
        resultMap["1"] = it ?: -1
        result.value = resultMap
    }

    private fun updateCountTwo(
        resultMap: HashMap<String, Int>,
        result: MediatorLiveData<Map<String, Int>>,
        it: Int?,
    ) {
        // Key 2 holds the post count, with -1 for null in the same way.
        resultMap["2"] = it ?: -1
        result.value = resultMap
    }
}
