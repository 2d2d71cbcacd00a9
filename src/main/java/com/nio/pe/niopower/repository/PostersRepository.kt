/*
 * Fetches posters for a request: missing coordinates are filled from the stored user location,
 * then the posters API is called and only successful results are returned.
 */
package com.nio.pe.niopower.repository

import com.nio.pe.niopower.api.PostersApi
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.config.ChargingMapConfig
import com.nio.pe.niopower.coremodel.location.UserLocation

class PostersRepository : BaseRepository() {
    private val api = API(PostersApi::class.java)
    suspend fun getPosters(request: PosterRequest): Result<List<BannerActivityModel>>? {
        // Fall back to the user's last known location when either coordinate is missing
        if (request.latitude == null || request.longitude == null) {
            // A lone coordinate is dropped so no half pair is sent; both remain null when no
            // location is stored.
            request.latitude = null
            request.longitude = null

            UserLocation.getData(ChargingMapConfig.getInstance().context)?.let {
                request.latitude = it.latitude
                request.longitude = it.longitude
            }
        }
        return getResultNew {
            api.posters(
                request.business_module.type,
                request.resource_id,
                request.resource_type,
                request.latitude,
                request.longitude
            )
        }?.run {
            // Errors become null, so callers get a success or null.
            if (this.isSucess) this else null
        }
    }
}
