/*
 * Holds resource, station and source ids and a location as LiveData, along with two plain flags,
 * and turns a repository marker request into LiveData.
 */
package cn.com.evsano.chargingmap.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.api.ext.toLiveData
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.ChargingMapRepository
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class ChargingMapResourceCardPagerFragmentViewModelSettingViewModel(application: Application) :
    BaseViewModel(application) {
    var isSelected = false
    var isExpanded = false
    /**
     * The repository is created on first use, so a ViewModel that never requests markers builds
     * none.
     */
    private val repository: ChargingMapRepository by lazy {
        ChargingMapRepository()
    }
    val resourceId = MutableLiveData<String>()
    val stationId = MutableLiveData<String>()
    val sourceId = MutableLiveData<String>()
    var location = MutableLiveData<LatLng>()

    fun updateLocation(lng: LatLng?) {
        location.value = lng
    }

    /**
     * The flags are set before the id, so observers notified by the new id read the matching
     * flags.
     */
    fun updateResourceId(resourceId: String, isSelect: Boolean, isExpanded: Boolean) {
        this.isSelected = isSelect
        this.isExpanded = isExpanded
        this.resourceId.value = resourceId
    }

    fun updateStationId(value: String) {
        stationId.value = value
    }

    fun updateSourceId(value: String) {
        sourceId.value = value
    }

    /**
     * Each call builds a new LiveData: the repository flow runs on Dispatchers.IO, is converted
     * with viewModelScope, and the mapping passes every response through unchanged.
     */
    fun requestMapMarkerResource(id: String): LiveData<BaseResponse<RecallInfo.Power>> =
        Transformations.map(
            repository.getMapMarker(id).flowOn(Dispatchers.IO).toLiveData(viewModelScope)
        ) {
            it.isSuccess()
            it
        }
}
