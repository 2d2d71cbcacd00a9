/*
 * Carries the group name, operator name and three-decimal energy text built by getChargingTopInfo.
 */
package cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada

data class TopChargingInfoData(val mGroupName:String,val mOperatorName:String,val power3point:String)
