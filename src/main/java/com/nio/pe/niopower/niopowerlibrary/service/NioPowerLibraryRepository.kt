/*
 * Loads POIs near a coordinate and exposes them as LiveData. The request goes through the shared
 * NioPowerNetwork proxy and the RxSchedulers transformers. Its result or failure is then written
 * into a LiveData that was already handed back to the caller.
 */
package com.nio.pe.niopower.niopowerlibrary.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nio.pe.niopower.coremodel.location.NioPowerLocation
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.niopowerlibrary.service.api.NioPowerLibraryApi
import com.nio.pe.niopower.niopowerlibrary.service.response.NioPowerLocationResponse

class NioPowerLibraryRepository {

    private var api = NioPowerNetwork.getInstance().create(NioPowerLibraryApi::class.java)

    fun loadNearbyPois(latitude: Double, longitude: Double, type: String?): LiveData<List<NioPowerLocation>> {
        val result = MutableLiveData<List<NioPowerLocation>>()
        // The location is sent as "longitude,latitude", so lat 31.2 and lon 121.4 become
        // "121.4,31.2".
        api.getNearByPOI("$longitude,$latitude", type)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(
                        { response: NioPowerLocationResponse ->
                            result.value = response.pois
                        },
                        {
                            // On any error observers receive null, so a null list signals failure
                            // rather than no results.
                            result.value = null
                        }
                )
        // Returned before the request completes; observers see the value only when the
        // subscription sets it.
        return result
    }
}
