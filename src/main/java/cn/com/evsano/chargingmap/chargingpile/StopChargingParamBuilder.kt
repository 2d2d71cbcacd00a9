/*
 * Fills a StopChargingParamsBuild with the captured spot and order IDs, copying null values as
 * they are.
 */
package cn.com.evsano.chargingmap.chargingpile

import com.nio.pe.lib.charging.data.StopChargingParamsBuild

class StopChargingParamBuilder(
    private val spotId: String?,
    private val orderId: String?
) : ((StopChargingParamsBuild) -> Unit) {
    override fun invoke(build: StopChargingParamsBuild) {
        build.spotId = spotId
        build.orderId = orderId
    }
}
