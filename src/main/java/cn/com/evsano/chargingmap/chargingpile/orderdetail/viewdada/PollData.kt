/*
 * Pairs a type string with the result of loading a charging order in one value.
 */
package cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada

import cn.com.evsano.chargingpile.data.model.ChargingOrder

import com.nio.pe.niopower.repository.Result

data class PollData(val type:String,val result:Result<ChargingOrder>)
