/*
 * Exposes charging-pile data calls as LiveData or Flow. Each method builds a request on one of two
 * service interfaces created lazily from ChargingPileApi and ChargingResApi, and passes it to
 * helpers inherited from BaseRepository. Station detail and power-swap lookups return a Flow
 * decoded into card data. The other lookups return LiveData of Result. The class holds no state
 * beyond the two lazy service instances.
 */
package cn.com.evsano.chargingpile.service

import androidx.lifecycle.LiveData

import cn.com.evsano.chargingpile.data.api.ChargingPileApi
import cn.com.evsano.chargingpile.data.api.ChargingResApi
import cn.com.evsano.chargingpile.data.api.SimpleMapCardData
import cn.com.evsano.chargingpile.data.model.ChargeFindResources
import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.MapSwitch
import cn.com.evsano.chargingpile.data.model.PowerSwapCardData
import cn.com.evsano.chargingpile.data.model.SeatFeeInfo

import com.nio.pe.niopower.api.ext.toDetailResponseDecode
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.route.ChargingPileModel
import com.nio.pe.niopower.repository.BaseRepository
import com.nio.pe.niopower.repository.Result
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import kotlinx.coroutines.flow.Flow

class ChargingRepository : BaseRepository() {
    /**
     * Created on first access and then reused by every LiveData method in this class.
     */
    private val api by lazy {
        API(ChargingPileApi::class.java)
    }

    /**
     * Used only by the two Flow-returning detail lookups.
     */
    private val resApi by lazy {
        API(ChargingResApi::class.java)
    }

    fun getChargerStationSimpleData2(groupId: String): LiveData<Result<SimpleMapCardData>> {
        // The empty HashMap is sent as the second argument of the station request.
        return resultValuev_(transformObservable(api.getChargingStationSimpleData(groupId, HashMap()), SimpleMapCardData::class.java))
    }

    /**
     * When latLng is null, longitude and latitude are both passed as null, so the request goes out
     * without coordinates.
     */
    fun getChargerStationDetail(request: PowerChargerStationRequest): Flow<BaseResponse<ChargerStationCardData>> =
        resApi.getChargingPileDescWithComments(request.resId, request.scene, request.latLng?.longitude, request.latLng?.latitude, request.withRecallRange).toDetailResponseDecode(clazz = ChargerStationCardData::class.java)

    fun getPowerSwapInfo(request: PowerSwapInfoRequest): Flow<BaseResponse<PowerSwapCardData>> =
        resApi.getPowerSwapInfo(request.swapId, request.scene, request.latLng?.longitude, request.latLng?.latitude).toDetailResponseDecode(clazz = PowerSwapCardData::class.java)

    /**
     * Holds the inputs of a station detail lookup; unless set, withRecallRange is false and latLng
     * is null.
     */
    data class PowerChargerStationRequest(
        var resId: String,
        var scene: String,
        var latLng: LatLng? = null,
        var withRecallRange: Boolean = false
    )

    /**
     * Holds the inputs of a power-swap lookup; without latLng the coordinates are sent as null.
     */
    data class PowerSwapInfoRequest(
        var swapId: String,
        var scene: String,
        var latLng: LatLng? = null
    )


    fun getSwitchList(): LiveData<Result<List<MapSwitch>>> {
        return resultValue(api.switchNew, false)
    }


    fun getOrder2(orderId:String): LiveData<Result<ChargingOrder>> {
        return resultValuev_(transformObservable(api.getOrder(orderId), ChargingOrder::class.java))
    }

    fun getRuntimeStateInfo(seat_fee_order_id: String):LiveData<Result<SeatFeeInfo>>{
        return resultValue(api.runtimeSateInfo(seat_fee_order_id), false)
    }


    /**
     * The id is truncated to Long before the call, so 12.9 is sent as 12.
     */
    fun getBlindSpotResources(id: Double, latitude: Double, longitude: Double): LiveData<Result<ChargeFindResources>> {
        return resultValuev_(transformObservable(api.getchargingBlindSpot(id.toLong(), latitude,longitude), ChargeFindResources::class.java))
    }


    fun getAroundResource2(param : Map<String,String>): LiveData<Result<ChargingPileModel>> {
        return resultValuev_(transformObservable(api.getAroundResource(param), ChargingPileModel::class.java))
    }

    fun getAddress2(latitude: Double,
                   longitude: Double): LiveData<Result<Map<*, *>>> {
        // Unlike the other LiveData lookups, this result is not passed through
        // transformObservable, so callers receive an untyped Map.
        return resultValuevv(api.getAddress(latitude, longitude))
    }
}
