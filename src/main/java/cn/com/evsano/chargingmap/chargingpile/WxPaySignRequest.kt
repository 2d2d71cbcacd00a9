/*
 * Requests pay sign data for this fragment's spot, connector and group through the PE service,
 * sending fixed grant type and interface level values.
 */
package cn.com.evsano.chargingmap.chargingpile

import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.niopower.api.response.WxNsPaySignDataResponse
import unnamed.getPEService

internal suspend fun ChargingPileFragmentKt.requestWxPaySign(): PEResponse<WxNsPaySignDataResponse> {
    return getPEService().getWxNsPaySign(
        grantType = "1",
        interfaceLevel = "4",
        spotId = spotId,
        connectorId = connectId,
        groupId = groupId
    )
}
