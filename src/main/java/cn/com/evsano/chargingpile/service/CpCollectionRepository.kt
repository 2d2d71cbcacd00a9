/*
 * Manages a user's collected charging resources: checking whether one resource is collected,
 * paging through the collection, and binding or unbinding a resource. Each method fills a
 * parameter map and hands the service request to resultValue. Queries pass false as its second
 * argument, while every bind variant passes true. The three bind methods share one parameter
 * layout. They differ only in where the id and type come from and in how is_swap_clone is set.
 * Type codes CS and PS become ChargeStation and PowerSwap, and any other value is sent unchanged.
 */
package cn.com.evsano.chargingpile.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import cn.com.evsano.chargingmap.data.ChargingMapResourceCollectionData
import cn.com.evsano.chargingpile.data.api.ChargingPileApi
import cn.com.evsano.chargingpile.data.api.SimpleMapCardData
import cn.com.evsano.chargingpile.data.model.PowerSwapInfo

import com.nio.pe.niopower.api.response.PagerResponse
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.repository.BaseRepository
import com.nio.pe.niopower.repository.Result

class CpCollectionRepository : BaseRepository() {
    val api: ChargingPileApi by lazy {
        API(ChargingPileApi::class.java)
    }

    fun queryCollection(resourceid: String,isSwapClone:Int): LiveData<Result<Map<String,Any>>> {
        // The is_swap_clone flag is sent as its decimal string, so 0 becomes "0".
        return resultValue(api.CpResourceCollectionQuery(HashMap<String, String>().apply {
            put("resource_id", resourceid)
            put("is_swap_clone", isSwapClone.toString())
        }), false)
    }

    /**
     * Always queries with isSwapClone 0. The result is true only when data exists and its "flag"
     * entry is the Boolean true; a missing result, a missing key or the string "true" all give
     * false.
     */
    fun isCollected(resourceid: String): LiveData<Boolean> {
        return queryCollection(resourceid,0).map {
            it.dataifExit?.let {
                it["flag"] == true
            }?: false
        }
    }

    fun getCollectionList(offset: Int, limit: Int): LiveData<Result<PagerResponse<ChargingMapResourceCollectionData>>> {
        return resultValue(api.CpResourceCollectionList(HashMap<String, Any>().apply {
            // The account id comes from the current user profile. Offset and limit stay Int
            // values, because this map is typed String to Any.
            put("account_id", AccountManager.getInstance().userInfo.profileId)
            put("source", "pe")
            put("offset", offset)
            put("limit", limit)
        }), false)
    }

    fun bindSimpleMapCard(simpleMapCardData: SimpleMapCardData, toBind: Boolean): LiveData<Result<Void>> {
        val  params=   HashMap<String, String>().apply {
            put("resource_id", simpleMapCardData.id)
            var targetType = simpleMapCardData.type
            // Maps the short code to the full type name. Once CS has become ChargeStation it can
            // no longer match the PS check, so only one mapping applies.
            if (targetType == "CS") {
                targetType = "ChargeStation"
            }
            if (targetType == "PS") {
                targetType = "PowerSwap"
            }
            // Always "0" here, even when the card is a power swap.
            put("is_swap_clone", "0")
            put("resource_type", targetType)
            // If no profile id is available, an empty string is sent as the account id.
            put("account_id", AccountManager.getInstance()?.userInfo?.profileId ?: "")
            put("action", if (toBind) "bind" else "unbind")
            put("reason", "PEAPP")
            put("source", "pe")
        }

        return resultValue(api.CpResourceCollectionBindOrUnBind(params),true)
    }

    fun bindPowerSwapInfo(simpleMapCardData: PowerSwapInfo, toBind: Boolean): LiveData<Result<Void>> {
        val  params=   HashMap<String, String>().apply {
            put("resource_id", simpleMapCardData.swap_detail.id)
            var targetType = simpleMapCardData.swap_detail.type
            if (targetType == "CS") {
                targetType = "ChargeStation"
            }
            if (targetType == "PS") {
                targetType = "PowerSwap"
            }

            put("is_swap_clone", "0")
            // Compares the mapped name, so a PS code sets is_swap_clone to "1" by overwriting the
            // "0" put just before.
            if (targetType == "PowerSwap") {
                put("is_swap_clone", "1")
            }
            put("resource_type", targetType)
            put("account_id", AccountManager.getInstance()?.userInfo?.profileId ?: "")
            put("action", if (toBind) "bind" else "unbind")
            put("reason", "PEAPP")
            put("source", "pe")
        }
        return resultValue(api.CpResourceCollectionBindOrUnBind(params),true)
    }

    fun bindResourceById(id: String, types: String, toBind: Boolean,isSwapClone: Boolean? = false): LiveData<Result<Void>> {
        val  params=   HashMap<String, String>().apply {
            put("resource_id", id)
            var targetType = types
            if (targetType == "CS") {
                targetType = "ChargeStation"
            }
            if (targetType == "PS") {
                targetType = "PowerSwap"
            }

            put("is_swap_clone", "0")
            // A null isSwapClone is treated like false and leaves the value at "0".
            if (isSwapClone == true) {
                put("is_swap_clone", "1")
            }
            put("resource_type", targetType)
            put("account_id", AccountManager.getInstance()?.userInfo?.profileId ?: "")
            put("action", if (toBind) "bind" else "unbind")
            put("reason", "PEAPP")
            put("source", "pe")
        }
        return resultValue(api.CpResourceCollectionBindOrUnBind(params),true)
    }
}
