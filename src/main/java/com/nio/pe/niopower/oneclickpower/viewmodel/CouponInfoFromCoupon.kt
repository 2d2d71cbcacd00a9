/*
 * Rebuilds the coupon view info each time the chosen coupon changes, pairing the new coupon, even
 * a null one, with the view model's current available coupon list.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import androidx.lifecycle.MediatorLiveData

import com.nio.pe.niopower.coremodel.coupon.Coupon
import com.nio.pe.niopower.oneclickpower.viewmodel.OneClickPowerHomeViewModel.CouponViewInfo

import kotlin.Unit

private class CouponInfoFromCoupon(
    private val liveData: MediatorLiveData<CouponViewInfo>,
    private val viewModel: OneClickPowerHomeViewModel
) : Function1<Coupon?, Unit> {

    override fun invoke(coupon: Coupon?) {
        liveData.value = CouponViewInfo(coupon, viewModel.availableCoupons().value)
    }
}
