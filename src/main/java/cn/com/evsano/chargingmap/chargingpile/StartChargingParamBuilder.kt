/*
 * Fills a StartChargingParamsBuild with six values captured when the builder is created. Null
 * values are copied as they are, and each invocation overwrites those fields on the given build.
 */
package cn.com.evsano.chargingmap.chargingpile

import com.nio.pe.lib.charging.data.StartChargingParamsBuild

class StartChargingParamBuilder(
    private val spotId: String?,
    private val connectorId: String?,
    private val vehicleId: String?,
    private val mPlateNumber: String?,
    private val parkingFeeDeductAvailable: Boolean?,
    private val parkingFeeDeductType: String?
) : ((StartChargingParamsBuild) -> Unit) {
    override fun invoke(build: StartChargingParamsBuild) {
        build.spotId = spotId
        build.connectorId = connectorId
        build.vehicleId = vehicleId
        build.mPlateNumber = mPlateNumber
        build.parkingFeeDeductAvailable = parkingFeeDeductAvailable
        build.parkingFeeDeductType = parkingFeeDeductType
    }
}
