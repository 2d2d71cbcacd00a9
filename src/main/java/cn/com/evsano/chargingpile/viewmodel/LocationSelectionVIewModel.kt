/*
 * ViewModel for a map location picker. It turns a coordinate into address fields, lists nearby DC
 * and AC charging resources around a target, and loads a configured search radius. Each query
 * wraps repository LiveData in Transformations.map, so mapping runs only while observed and
 * non-success results become null. Repositories are built lazily on first access.
 */
package cn.com.evsano.chargingpile.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.com.evsano.chargingmap.data.MapResourceFilterItemData
import cn.com.evsano.chargingpile.service.ChargingRepository
import com.nio.pe.niopower.api.ext.toLiveData
import com.nio.pe.niopower.api.request.RecallRequest
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.repository.ChargingMapRepository
import com.nio.pe.niopower.repository.CommonRepository
import com.nio.pe.niopower.repository.Result
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class LocationSelectionVIewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Reads address, poi and area_code from a successful response's map. Any other result type
     * yields null, and a missing key yields a null value for that field.
     */
    fun getAddress(lat: Double, lng: Double): LiveData<Map<String, String?>?> =
        Transformations.map(repository.getAddress2(lat, lng)) {
            (it as? Result.SuccessNew<Any>)?.data?.let { data ->
                val map = data as Map<*, *>
                mapOf(
                    "address" to map["address"] as String?,
                    "poi" to map["poi"] as String?,
                    "area_code" to map["area_code"] as String?,
                )
            }
        }

    /**
     * The fixed filter limits recall to DC and AC charging resources within the given distance of
     * the target.
     */
    fun getAroundAndRecommendResource(
        distance: Double,
        target: LatLng
    ): LiveData<List<RecallInfo.Power>?> =
        Transformations.map(
            repositoryMAp.getRecallInfo2(
                RecallRequest(
                    distance = distance,
                    latitude = target.latitude,
                    longitude = target.longitude,
                    filter = "resource_types=CS_DC,CS_AC"
                )
            )
                .toLiveData()
        ) {
            // Emits null when the response carries no data, so observers must handle an absent
            // list.
            it.data?.powers
        }


    val repository by lazy {
        ChargingRepository()
    }

    private val repositoryMAp: ChargingMapRepository by lazy {
        ChargingMapRepository()
    }

    val commonRepository: CommonRepository by lazy {
        CommonRepository()
    }

    var filterItems = MutableLiveData<List<MapResourceFilterItemData>>()

    val vpcAddPowerAroundDistanceLiveData: MutableLiveData<Double> by lazy {
        MutableLiveData<Double>()
    }

    // Also stores the fetched distance as a Double in vpcAddPowerAroundDistanceLiveData.
    fun getVpcAddPowerAroundDistance(): LiveData<Int?> {
        return Transformations.map(commonRepository.getVpcAddPowerAroundDistance()) {
            // The string is parsed twice. For example, "2.5" stores 2.5 in the Double LiveData but
            // emits 2, because toInt truncates. A non-numeric string throws NumberFormatException.
            return@map (it as? Result.SuccessNew<Any>)?.data?.let { data ->
                vpcAddPowerAroundDistanceLiveData.value = (data as String).toDouble()
                (data as String).toDouble().toInt()
            }
        }
    }
}
