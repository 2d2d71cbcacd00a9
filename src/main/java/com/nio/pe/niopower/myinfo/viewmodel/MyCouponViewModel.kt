/*
 * Exposes the expired, assigned and used coupon lists for the "package" coupon kind. Each getter
 * makes a fresh CouponRepository request and returns its LiveData mapped one-to-one.
 */
package com.nio.pe.niopower.myinfo.viewmodel

import android.app.Application
import android.content.res.AssetManager

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.nio.pe.niopower.coremodel.chargingmap.coupon.Coupons
import com.nio.pe.niopower.myinfo.service.repository.MyInfoRepository
import com.nio.pe.niopower.repository.CouponRepository

class MyCouponViewModel(application: Application):AndroidViewModel(application) {

    var assetManager: AssetManager? = application.assets

    private var infoRepository = MyInfoRepository()

    private var couponRepository = CouponRepository()

    /**
     * Every call creates a new LiveData, so repeated calls start separate requests rather than
     * sharing one result.
     */
    fun getExpiryCoupons(): LiveData<Coupons?> {
        return couponRepository.getExpiredCoupons("package").map {
            // The elvis-to-null passes each value through unchanged; a null result stays null.
            return@map it ?: null
        }
    }

    fun getUsableCoupons(): LiveData<Coupons?> {
        return couponRepository.getAssignedCoupons("package").map {
            return@map it ?: null
        }
    }

    fun getUsedCoupons(): LiveData<Coupons?> {
        return couponRepository.getUsedCoupons("package").map {
            return@map it ?: null
        }
    }
}
