/*
 * Fetches the map switch configuration from the charging map API, giving null instead of throwing
 * when the request fails.
 */
package com.nio.pe.niopower.commonbusiness.pay.service

import com.nio.pe.niopower.api.ChargingMapApi
import com.nio.pe.niopower.api.response.MapSwitch
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.repository.BaseRepository

class ConfigSwitchManagerRepository : BaseRepository() {
  private var chargingMapApi: ChargingMapApi = NioPowerNetwork.getInstance().create(ChargingMapApi::class.java)

  suspend fun getConfigSwitch(): BaseResponse<List<MapSwitch>>? = try {
    chargingMapApi.getSwitch();
  } catch (e: Exception) {
    // Any exception is reported under this tag and then becomes a null result for the caller.
    TouchQos.reportThrowable("cat120", e)
    null
  }

}
