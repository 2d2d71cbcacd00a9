/*
 * Declares Retrofit GET calls that fetch a charging-station card or a power-swap card by ID, each
 * returning a Flow of BaseResponseED around the card data, so Retrofit needs a Flow-capable call
 * adapter.
 */
package cn.com.evsano.chargingpile.data.api

import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import cn.com.evsano.chargingpile.data.model.PowerSwapCardData

import com.nio.pe.niopower.coremodel.network.BaseResponseED

import kotlinx.coroutines.flow.Flow

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ChargingResApi {
    /**
     * Retrofit drops null query values, so missing coordinates are omitted; withRecallRange
     * defaults to false and is sent unless null.
     */
    @GET("/pe/app/charge-station/v2/{group_id}")
    fun getChargingPileDescWithComments(
        @Path("group_id") groupId: String,
        @Query("scene") scene: String,
        @Query("origin_longitude") originLongitude: Double?,
        @Query("origin_latitude") originLatitude: Double?,
        @Query("with_recall_range") withRecallRange: Boolean? = false
    ): Flow<BaseResponseED<ChargerStationCardData>>

    /**
     * The swap_id segment comes from the parameter named groupId, and this call has no
     * recall-range flag.
     */
    @GET("/pe/app/power-swap/v2/{swap_id}")
    fun getPowerSwapInfo(
        @Path("swap_id") groupId: String,
        @Query("scene") scene: String,
        @Query("origin_longitude") originLongitude: Double?,
        @Query("origin_latitude") originLatitude: Double?
    ): Flow<BaseResponseED<PowerSwapCardData>>
}
