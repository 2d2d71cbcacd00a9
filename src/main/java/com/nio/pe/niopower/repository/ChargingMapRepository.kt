/*
 * Wraps the charging-map network API in two styles. Flow methods hand the raw call to
 * toDetailResponse or toDetailResponseDecode, passing the target class or generic Type. Suspend
 * methods turn a response into Result.Success or Result.Error. Every method shares one API proxy,
 * built lazily on the first getApi call. POI suggestion payloads are decrypted through
 * RxSchedulers before their data is read, and recall lookups check the request's coordinates
 * first, so they can answer without any network call.
 */
package com.nio.pe.niopower.repository

import com.google.gson.reflect.TypeToken
import com.nio.pe.niopower.api.ChargingMapApi
import com.nio.pe.niopower.api.ext.RequestStatus
import com.nio.pe.niopower.api.ext.toDetailResponse
import com.nio.pe.niopower.api.ext.toDetailResponseDecode
import com.nio.pe.niopower.api.request.RecallRequest
import com.nio.pe.niopower.api.response.PagerResponse
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSuggestData
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder
import com.nio.pe.niopower.coremodel.route.RoutePlanningData
import com.nio.pe.niopower.qos.LocationQos
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException
import java.lang.reflect.Type

class ChargingMapRepository : BaseRepository() {
    /**
     * Built once, on the first getApi call, from the base repository's API factory; later calls
     * reuse the same proxy.
     */
    private val api: Lazy<ChargingMapApi> = lazy { API(ChargingMapApi::class.java) }

    fun getApi(): ChargingMapApi = api.value

    fun getMapMarker(id: String): Flow<BaseResponse<RecallInfo.Power>> {
        return getApi().getMapMarkerResource(id)
            .toDetailResponseDecode(clazz = RecallInfo.Power::class.java)
    }

    suspend fun fetchPoiSuggestsFull(
        keyword: String?,
        city: String?,
        location: String?,
        policy: String?,
        extensions: Boolean,
        fuzzy: Boolean,
    ): Result<PoiSuggestData> {
        return try {
            val result = getApi().getPoiSuggests(keyword, city,
                location, policy, extensions, fuzzy)
            // Success needs both a successful status and non-null decrypted data. A successful
            // response whose data decrypts to null still yields Error carrying that response, so
            // callers get one failure path for both cases.
            if (result.isSuccess()) {
                val poiSuggestData = RxSchedulers.decryptResult(result, PoiSuggestData::class.java).data
                poiSuggestData?.let {
                    Result.Success(poiSuggestData)
                } ?: Result.Error(NioPowerException(result))
            } else {
                Result.Error(NioPowerException(result))
            }
        } catch (e: Exception) {
            // Any thrown exception, whether from the network or from decryption, is wrapped as an
            // IOException with an empty message and the original as its cause, so this method
            // returns instead of throwing.
            return Result.Error(IOException("", e))
        }
    }

    suspend fun fetchPoiSuggests(
        keyword: String?,
        city: String?,
        policy: String?,
        extensions: Boolean,
        fuzzy: Boolean,
    ): Result<PoiSuggestData> {
        return try {
            // Same steps as fetchPoiSuggestsFull, except location is always sent as null.
            val result = getApi().getPoiSuggests(keyword, city,
                null, policy, extensions, fuzzy)
            if (result.isSuccess()) {
                val poiSuggestData = RxSchedulers.decryptResult(result, PoiSuggestData::class.java).data
                poiSuggestData?.let {
                    Result.Success(poiSuggestData)
                } ?: Result.Error(NioPowerException(result))
            } else {
                Result.Error(NioPowerException(result))
            }
        } catch (e: Exception) {
            return Result.Error(IOException("", e))
        }
    }

    fun getRecallInfo2(request: RecallRequest, autoCache: Boolean = false): Flow<BaseResponse<RecallInfo>> {
        // When the location check returns true for the request's coordinates, no request is made.
        // The caller gets a one-item flow with resultCode LatLngInvalid and status EXCEPTION_FAIL,
        // so this case reaches the same collector as server failures.
        if (LocationQos.reportInvalidLatLng(LatLng(request.latitude, request.longitude))){
            return flow {
                val recallInfo: BaseResponse<RecallInfo> =
                    BaseResponse<RecallInfo>()
                recallInfo.resultCode = "LatLngInvalid"
                recallInfo.message = "LatLng Invalid"
                recallInfo.status = RequestStatus.EXCEPTION_FAIL
                emit(recallInfo)
            }
        }
        val queryParam = request.toQueryParam()
        // autoCache is passed to the decoder as isFirstRecall.
        return getApi().getRecallInfo(queryParam).toDetailResponseDecode(clazz = RecallInfo::class.java, isFirstRecall = autoCache)
    }

    fun getRoutePlanning(report: Map<String, Any>?): Flow<BaseResponse<RoutePlanningData>> {
        return getApi().getRoutePlanningFlow(report).toDetailResponseDecode(clazz = RoutePlanningData::class.java)
    }
    suspend fun fetchUnfinishedOrder(): Result<UnfinishedOrder> {
        return getResult { getApi().getUnfinishedOrder() }
    }

    fun getUnfinishedOrderFlow(): Flow<BaseResponse<UnfinishedOrder>> {
        return getApi().getUnfinishedOrderV2().toDetailResponse()
    }
    fun searchUsers(keyword: String?,page: Int, size: Int): Flow<BaseResponse<PagerResponse<PoiSuggestData.User?>>> {
        // An anonymous TypeToken subclass keeps the full generic type PagerResponse<User?>, which
        // a plain Class cannot express, so the decoder can build the nested item type;
        // searchForums does the same for Posts.
        val type: Type = object : TypeToken<PagerResponse<PoiSuggestData.User?>?>() {}.type
        return getApi().usersearch(keyword,page, size).toDetailResponseDecode<PagerResponse<PoiSuggestData.User?>>(type = type)
    }

    fun searchForums(keyword: String?,page: Int, size: Int): Flow<BaseResponse<PagerResponse<PoiSuggestData.Posts?>>> {
        val type: Type = object : TypeToken<PagerResponse<PoiSuggestData.Posts?>?>() {}.type
        return getApi().forumsearch(keyword, page, size).toDetailResponseDecode<PagerResponse<PoiSuggestData.Posts?>>(type = type)
    }
}
