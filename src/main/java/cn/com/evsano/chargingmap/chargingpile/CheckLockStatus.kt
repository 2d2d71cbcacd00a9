/*
 * Returns true only when the connector detail list is non-empty and its first entry's
 * parkLockStatusClickAvailable is exactly false; a null entry or a null flag gives false.
 */
package cn.com.evsano.chargingmap.chargingpile

import cn.com.evsano.chargingpile.data.api.ChargeConnectorInfoData
import com.nio.pe.debugs.isEmptyObject

object CheckLockStatus : (ChargeConnectorInfoData) -> Boolean {
    override fun invoke(response: ChargeConnectorInfoData): Boolean {
        return !response.connectorDetailList.isEmptyObject() && response.connectorDetailList[0]?.parkLockStatusClickAvailable == false
    }
}
