/*
 * Exposes one order's details to the UI as derived LiveData. Setting orderId starts a repository
 * load through switchMap, and every other field maps from order, or from stepInfo, so each one
 * recomputes whenever a new order is emitted. The mappings turn payment and status codes into
 * display text, flags and a step list.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceProgress
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.oneclickpower.service.OneClickPowerRepository

class OrderDetailViewModel(application: Application):AndroidViewModel(application) {

    companion object{
        const val PAY_STATUS_REFUNDED =  3
        const val PAY_STATUS_PAID =  2
        const val STEP_TYPE_ING = 101
    }

    var orderId = MutableLiveData<String>()
    private var repository = OneClickPowerRepository()
    /**
     * A null posted to orderId throws at the !!. Each new id switches to a fresh load and drops
     * the previous source.
     */
    var order: LiveData<OneClickPowerOrder?> = orderId.switchMap { loadOrderInfo(it!!) }
    val powerMobile: LiveData<Boolean> = order.map {  it?.serviceOptionType == ServiceOption.ServiceOptionType.PM }
    var avatar: LiveData<String?> = order.map { if (it != null && it.staffInfo != null && it.staffInfo.avatar != null) it.staffInfo.avatar else null }
    var priceDescription: LiveData<String> = order.map {
        var result = ""
        if(it != null){
            // A paymentType of 2 overrides the price strategy, so type 2 with strategy 3 still
            // gets the first label.
            result = if (it.paymentInfo.paymentType == 2) "(券后价)" else {
                when (it.paymentInfo.priceStrategy) {
                    2 -> "(优惠价)"
                    3 -> "(高峰价)"
                    4 -> "(首单价)"
                    else -> ""
                }
            }
        }
        result
    }
    var vehicleModel: LiveData<String?> = order.map {
        if (it != null) {
            // A missing brand, series or model becomes an empty part, but the spaces stay; with no
            // vehicle the result is "".
            it.vehicle?.let {v->
                "${it.vehicle.brand?:""} ${it.vehicle.modelSeries?:""} ${it.vehicle.model?:""}"
            }?:run { "" }
        } else null
    }
    // Copies the estimated times onto the created step and appends the step in progress
    var stepInfo: LiveData<java.util.ArrayList<ServiceProgress.ServiceStep>?> =
        order.map {
            if (it != null) {
             if(it.estimateEndTime != null && it.estimateStartTime != null){
                 // This needs stepInfo to hold at least one step, since index 0 is read without a
                 // size check.
                 if(it.stepInfo[0].code == "ORDER_CREATED"){
                     it.stepInfo[0].estimateEndTime = it.estimateEndTime
                     it.stepInfo[0].estimateStartTime = it.estimateStartTime
                 }
             }
             // The cast keeps the order's own list, so the copied times and the appended step
             // change the order object itself.
             val arr = it.stepInfo as java.util.ArrayList<ServiceProgress.ServiceStep>
             if(it.stepIng != null && it.stepIng.desc != null){
                 // The in-progress step is tagged STEP_TYPE_ING, and a missing reason becomes "".
                 arr.add(ServiceProgress.ServiceStep(null, it.stepIng.desc, if(it.stepIng.reason_desc != null)it.stepIng.reason_desc else "", STEP_TYPE_ING,null,null))

             }
             arr
            } else null
        }

    /**
     * This is true for refunded (3) or paid (2), and null until an order arrives.
     */
    var payTimeout: LiveData<Boolean?> = order.map { if (it != null) it.paymentInfo.paymentStatus == PAY_STATUS_REFUNDED || it.paymentInfo.paymentStatus == PAY_STATUS_PAID else null }
    var orderCanceledOrTerminated: LiveData<Boolean?> = order.map { if (it != null) it.status == OneClickPowerOrder.Status.FINISHED || it.status == OneClickPowerOrder.Status.CANCELED || it.status == OneClickPowerOrder.Status.TERMINATED else null }

    /**
     * The count includes any appended in-progress step, so four steps plus one gives 5, which is
     * false.
     */
    var orderMoreStep: LiveData<Boolean?> = stepInfo.map { if (it != null) it.size < 5 else null }

    var payMessage: LiveData<String> = order.map {
        if (it != null) {
            when{
                // Only a refunded payment yields text; every other branch gives "".
                it.paymentInfo.paymentStatus == PAY_STATUS_REFUNDED -> "已退款"
                it.paymentInfo.paymentStatus == PAY_STATUS_PAID -> ""
                it.status == OneClickPowerOrder.Status.CANCELED -> ""
                else -> ""
            }
        }else ""
    }
    var payMoney: LiveData<String> = order.map {  if (it != null) "¥ ${it.paymentInfo.paymentAmount}" else ""  }
    /** The order's state as the server words it, and when it was placed. */
    var statusText: LiveData<String?> = order.map { it?.orderStatusDesc }
    var timeText: LiveData<String?> = order.map { it?.let { DateTimeUtil.formatDate(it.createTime, DateTimeUtil.dateTimeFormat) } }


    private fun loadOrderInfo(orderId:String):LiveData<OneClickPowerOrder?>{
       // This identity map passes the repository's value through unchanged.
       return  repository.getOrderInfo(orderId).map {
              it
           }
    }
}
