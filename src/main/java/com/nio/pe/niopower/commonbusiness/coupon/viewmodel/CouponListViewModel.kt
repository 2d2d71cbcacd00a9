/*
 * Hands coupon list requests from the UI to a CouponRepository owned by this view model, and
 * returns the repository's LiveData unchanged from fetchCouponList.
 */
package com.nio.pe.niopower.commonbusiness.coupon.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.niopower.coremodel.chargingmap.coupon.Coupons
import com.nio.pe.niopower.coremodel.chargingmap.coupon.RequestCouponListParameter
import com.nio.pe.niopower.repository.CouponRepository

class CouponListViewModel(application: Application) : AndroidViewModel(application) {
    private var repository: CouponRepository = CouponRepository()

    /**
     * Nothing is cached here; each call passes the parameters straight to getCouponsV2.
     */
    fun fetchCouponList(request: RequestCouponListParameter): LiveData<PEResponse<Coupons>> {
        return repository.getCouponsV2(request)
    }
}
