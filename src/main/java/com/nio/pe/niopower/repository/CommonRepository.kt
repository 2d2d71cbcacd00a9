/*
 * Reads entries from the server's config dictionary through a lazily created ChargingMapApi and
 * picks out values by their "key" field. The suspend fetch returns the raw response, while the
 * other getters wrap API calls in LiveData through resultValuevv or requestLiveData and turn the
 * list of maps into one string or a parsed PrivacyInfo.
 */
package com.nio.pe.niopower.repository

import androidx.lifecycle.LiveData
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.request
import com.nio.pe.lib.net.requestLiveData
import com.nio.pe.niopower.api.ChargingMapApi
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.privacy.PrivacyInfo

class CommonRepository : BaseRepository() {
    val api: ChargingMapApi by lazy {
        API(ChargingMapApi::class.java)
    }

    /**
     * Any thrown Exception becomes null instead of propagating to the caller.
     */
    suspend fun fetchAllConfigDictionary(): BaseResponse<List<Map<String, String>>>? =
        try {
            api.getAllConfigDictionary()
        } catch (e: Exception) {
            null
        }

    /**
     * Uses the first map whose "key" equals the argument and returns its "value"; no match or a
     * non-string value gives null.
     */
    fun getConfigDictionary2(key: String): LiveData<Result<String>> = resultValuevv(api.getConfigDictionary(key)) { data ->
        data?.firstOrNull { m -> m["key"] as? String == key }?.get("value") as? String
    }


    /**
     * 获取vpc_add_power_around_distance
     */
    fun getVpcAddPowerAroundDistance(): LiveData<Result<String>> = resultValuevv(api.getConfigDictionary("vpc_add_power_around_distance")) { data ->
        data?.firstOrNull { m -> m["key"] as? String == "vpc_add_power_around_distance" }?.get("value") as? String
    }

    fun getPrivacyInfo(): LiveData<PEResponse<PrivacyInfo>> =
        requestLiveData {
            val response = api.getAllConfigDictionaryV2()
            if (response.success) {
                // Only the first entry keyed "agreement" is used; its "value" JSON is parsed into
                // PrivacyInfo.
                val privacyInfo = response.data?.firstOrNull { m -> m["key"] == "agreement" }
                val privacyInfoValue = privacyInfo?.get("value")
                val parse = GsonCore.fromJson(privacyInfoValue, PrivacyInfo::class.java)
                return@requestLiveData PEResponse.success(parse)
            } else {
                // On failure, the server's message and result_code are passed on with no data.
                return@requestLiveData PEResponse.error(null, response.message, response.result_code)
            }
        }
}
