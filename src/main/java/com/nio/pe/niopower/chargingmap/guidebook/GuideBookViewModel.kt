/*
 * Loads a guide book's detail and its share data for a resource id on viewModelScope, so loads are
 * cancelled when the ViewModel is cleared. Results are published through two LiveData fields.
 * postValue works from any thread, and a response with no data publishes null to observers.
 */
package com.nio.pe.niopower.chargingmap.guidebook

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nio.pe.lib.net.request
import kotlinx.coroutines.launch
import net.cyvevan.GuideBookData
import net.cyvevan.GuideBookShareData
import unnamed.getPEService

class GuideBookViewModel : ViewModel() {

    var detailLiveData = MutableLiveData<GuideBookData?>()
    var shareLiveData = MutableLiveData<GuideBookShareData?>()

    fun getGuideBookDetail(resourceId: String) {
        viewModelScope.launch {
            // The id goes out as a "resource_id" map entry here, while the share call passes it
            // directly.
            val res = request { getPEService().getGuideBookDetail(mutableMapOf("resource_id" to resourceId)) }
            detailLiveData.postValue(res.data)
        }
    }

    fun getGuideBookShare(resourceId: String) {
        viewModelScope.launch {
            val res = request { getPEService().getGuideBookShare(resourceId) }
            shareLiveData.postValue(res.data)
        }
    }
}
