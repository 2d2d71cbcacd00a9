/*
 * Redeems the coupon code that the UI puts in couponCodeLiveData: redeemCoupon reads its current
 * value and passes it to the repository's receiveCoupon, whose LiveData it returns.
 */
package com.nio.pe.niopower.commonbusiness.coupon.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nio.pe.niopower.repository.CouponRepository

class GetCouponViewModel(application: Application) : AndroidViewModel(application) {
    var repository: CouponRepository = CouponRepository()

    var couponCodeLiveData: MutableLiveData<String> = MutableLiveData()

    fun redeemCoupon(): LiveData<Pair<Boolean, String>> {
        // Only a null code skips the repository; the result is then an already-filled LiveData
        // holding false and an empty string. An empty code is still sent.
        return couponCodeLiveData.value?.let {
            repository.receiveCoupon(it)
        } ?: MutableLiveData<Pair<Boolean, String>>().apply { value = Pair(false, "") }
    }
}
