/*
 * Backs a find-charging-pile window. loadChargingBlindSpots fetches blind-spot resources around a
 * point, stores the whole result in chargeFindResources and returns only the spot list.
 * updateInScope compares a location with virtualCharge and sets the intoFindArea flag. The notice,
 * button and introduction texts are all derived from that flag. The LiveData fields and the
 * repository are created lazily, on first access.
 */
package cn.com.evsano.chargingpile.viewmodel

import android.app.Application
import android.content.res.AssetManager

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import cn.com.evsano.chargingpile.data.model.ChargeFindResources
import cn.com.evsano.chargingpile.data.model.ChargingBlindSpot
import cn.com.evsano.chargingpile.service.ChargingRepository

import com.nio.pe.niopower.coremodel.trackevent.TrackerEventDataHelper
import com.nio.pe.niopower.repository.Result
import com.tencent.map.geolocation.TencentLocationUtils
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class FindChargeWinViewModel(application: Application) : AndroidViewModel(application) {

    private val virtualChargeLazy = lazy {
        MutableLiveData<ChargingBlindSpot>()
    }
    val virtualCharge : MutableLiveData<ChargingBlindSpot>
        get() = virtualChargeLazy.value

    val assetManager : AssetManager = application.assets
    private val repositoryLazy = lazy {
        ChargingRepository()
    }
    val repository : ChargingRepository
        get() = repositoryLazy.value

    private val chargeFindResourcesLazy = lazy {
        MutableLiveData<ChargeFindResources>()
    }
    val chargeFindResources : MutableLiveData<ChargeFindResources>
        get() = chargeFindResourcesLazy.value

    private val intoFindAreaLazy = lazy {
        // Starting at false makes the derived texts show their out-of-scope wording as soon as
        // they are observed.
        MutableLiveData(false)
    }
    val intoFindArea : MutableLiveData<Boolean>
        get() = intoFindAreaLazy.value

    val noticeInfo: LiveData<String> = Transformations.map(intoFindArea) {
        if (it!=false) "已进入寻桩范围内" else "未进入寻桩范围内"
    }

    val bottomText: LiveData<String> = Transformations.map(intoFindArea) {
        if (it!=false) "前去上报" else "前去寻找"
    }

    /**
     * Reads chargeFindResources.value only when intoFindArea emits, so resources that arrive later
     * show up only after the flag is set again.
     */
    val introduction: LiveData<String?> = Transformations.map(intoFindArea) {
        if (it!=false) chargeFindResources.value?.introduction_in_scope else chargeFindResources.value?.introduction_out_scope
    }

    fun loadChargingBlindSpots(range: Double, ll: LatLng): LiveData<List<ChargingBlindSpot>> {
        return Transformations.map(
            repository.getBlindSpotResources(range, ll.latitude, ll.longitude)
        ) {
            // The chargeFindResources update is a side effect that runs only while the returned
            // LiveData has an active observer. Any result other than SuccessNew maps to null.
            when (it) {
                is Result.SuccessNew -> {
                    chargeFindResources.value = it.data
                    it.data?.charging_blind_spots
                }
                else -> null
            }
        }
    }

    fun updateInScope(lng: com.tencent.tencentmap.mapsdk.maps.model.LatLng?) {
        // Nothing changes if the location is null or virtualCharge holds no spot, so intoFindArea
        // keeps its last value.
        if (lng == null) return
        virtualCharge.value?.let {
            // distanceBetween returns a distance, and any value of 500 or less counts as in scope;
            // for example, 499.9 gives true and 500.1 gives false.
            intoFindArea.value = TencentLocationUtils.distanceBetween(
                lng.latitude, lng.longitude, it.latitude, it.longitude) <= 500
        }
    }

    fun onEnterPage() {
    }

    fun onLeavePage() {
    }

    /**
     * Sends the tracking event with the application context.
     */
    fun trackMapActivityOutClick() = TrackerEventDataHelper.Map_PreciousActivityOut_Click(getApplication())
}
