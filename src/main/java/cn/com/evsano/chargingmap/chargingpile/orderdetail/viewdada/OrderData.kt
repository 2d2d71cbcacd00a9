/*
 * Holds the order id, start, end and duration as strings, plus a nullable rewards list that can be
 * reassigned.
 */
package cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada

import com.nio.pe.niopower.coremodel.order.ChargingOrder

data class OrderData (
    val tvOrderId:String,
    val tvOrderStartTime:String,
    val tvOrderEndTime:String,
    val tvOrderDurationTime:String,
    var tmpRewards: List<ChargingOrder.RewardsDTO>?,

){

}
