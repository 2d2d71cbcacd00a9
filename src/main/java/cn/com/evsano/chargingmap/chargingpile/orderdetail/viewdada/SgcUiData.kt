/*
 * Holds whether the stop code section shows, plus the text that getsgcData builds for it.
 */
package cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada

data class SgcUiData(val showsgc:Boolean,val sgcChargVericText:String)
