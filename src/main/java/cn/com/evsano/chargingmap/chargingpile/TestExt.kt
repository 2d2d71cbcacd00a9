/*
 * Adds a testLabel() extension to ChargingStatusInfo that always returns the fixed string "test".
 */
package cn.com.evsano.chargingmap.chargingpile

import com.nio.pe.lib.charging.data.ChargingStatusInfo

fun ChargingStatusInfo.testLabel():String{
    return "test"
}
