/*
 * Rebuilds the coupon view info each time the coupon list changes, keeping the view model's
 * currently chosen coupon; a null list is published as it comes.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import androidx.lifecycle.MediatorLiveData

import com.nio.pe.niopower.coremodel.coupon.Coupon
import com.nio.pe.niopower.oneclickpower.viewmodel.OneClickPowerHomeViewModel.CouponViewInfo

import kotlin.Unit

private class CouponInfoFromCouponList(
    private val liveData: MediatorLiveData<CouponViewInfo>,
    private val viewModel: OneClickPowerHomeViewModel
) : Function1<List<Coupon>?, Unit> {

    override fun invoke(couponList: List<Coupon>?) {
        liveData.value = CouponViewInfo(viewModel.coupon.value, couponList)
    }
}
