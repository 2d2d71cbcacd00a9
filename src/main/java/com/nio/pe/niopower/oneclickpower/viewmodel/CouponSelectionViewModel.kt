/*
 * Exposes the user's available coupons as LiveData and reloads them from OneClickPowerRepository
 * each time filterTrigger receives a value. couponList emits nothing until a value is first posted
 * to the trigger.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import android.app.Application
import android.content.res.AssetManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.nio.pe.niopower.coremodel.coupon.Coupon
import com.nio.pe.niopower.oneclickpower.service.OneClickPowerRepository

class CouponSelectionViewModel(application: Application): AndroidViewModel(application) {

    val filterTrigger = MutableLiveData<String>()

    private var repository: OneClickPowerRepository = OneClickPowerRepository()
    private var assets: AssetManager = application.assets

    /**
     * The trigger's string is never read. Each new value swaps in a fresh repository LiveData, and
     * switchMap stops observing the previous one.
     */
    val couponList: LiveData<List<Coupon>> = Transformations.switchMap(filterTrigger) {
        loadAvailableCoupons()
    }

    private fun loadAvailableCoupons(): LiveData<List<Coupon>> {
         return Transformations.map(repository.getAvailableCoupon()) { list ->
            list
        }
    }

}
