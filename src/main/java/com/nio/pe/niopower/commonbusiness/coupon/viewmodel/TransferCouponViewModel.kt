/*
 * Backs a coupon-transfer screen: it loads the coupons that can be transferred, tracks which
 * coupon is selected, and sends one coupon to a receiver. Each request launches in viewModelScope
 * and returns a new LiveData that gets the repository result once the call finishes. Set receiver
 * before calling transferCoupon, because it is read as the target id; the transfer uses its
 * targetType argument, not the property.
 */
package com.nio.pe.niopower.commonbusiness.coupon.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.api.response.TransferCouponResponse
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.coremodel.chargingmap.coupon.Coupons
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CouponRepository
import com.nio.pe.niopower.repository.ResponseResult
import kotlinx.coroutines.launch

class TransferCouponViewModel(application: Application) :
    BaseViewModel(application) {

    val couponRepository = CouponRepository()

    var targetType: Int? = null
    var receiver: String? = null
    val couponInfoLiveData = MutableLiveData<CouponInfo?>()
    /**
     * True only while a coupon is selected; setting couponInfoLiveData to null turns it false.
     */
    val enableSend: LiveData<Boolean> = liveData {
        emitSource(couponInfoLiveData.map {
            return@map it != null
        })
    }

    fun fetchTransferCoupons(
    ): LiveData<ResponseResult<Coupons>> {
        val result = MutableLiveData<ResponseResult<Coupons>>()
        // viewModelScope runs on the main thread, so assigning value directly is allowed;
        // observers get nothing until the call returns.
        viewModelScope.launch {
            result.value = couponRepository.getTransferCoupon(
                scene = "transfer"
            )
        }
        return result
    }

    fun transferCoupon(targetType:Int, couponUuid: String):LiveData<ResponseResult<TransferCouponResponse>>{
        val result = MutableLiveData<ResponseResult<TransferCouponResponse>>()
        viewModelScope.launch {
            // targetId comes from the receiver property, which can still be null here.
            result.value = couponRepository.transferCoupon(
                targetType = targetType,
                targetId = receiver,
                couponUuid = couponUuid
            )
        }
        return result
    }
}
