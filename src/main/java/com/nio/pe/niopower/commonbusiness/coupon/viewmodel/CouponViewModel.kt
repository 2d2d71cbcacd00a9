package com.nio.pe.niopower.commonbusiness.coupon.viewmodel

import android.app.Application
import android.content.res.AssetManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.coremodel.chargingmap.coupon.Coupons
import com.nio.pe.niopower.coremodel.chargingmap.coupon.RequestCouponListParameter
import com.nio.pe.niopower.repository.CouponRepository

/**
 * display coupon list view model
 */
class CouponViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        val parameterKey = "parameter"
        val valueKey = "value"
        var sharedString = ""
    }

    //init asset
    var assetManager = application.assets

    var repository: CouponRepository = CouponRepository()

    /**
     * coupons data
     */
    var couponsLiveData: LiveData<Coupons>

    /**
     * combined coupons data, with suit and no-suit
     */
    var combinedCouponList: LiveData<ArrayList<CouponInfo>>

    /**
     * the request parameters for the coupon list
     */
    var parameterLiveData: MutableLiveData<RequestCouponListParameter> = MutableLiveData()

    /**
     * list of coupons that can be used
     */
    var suitableCouponList: LiveData<ArrayList<CouponInfo>>

    /**
     * list of coupons that cannot be used
     */
    var unsuitableCouponList: LiveData<ArrayList<CouponInfo>>

    /**
     * true when there is no coupon to use
     */
    var noApply: LiveData<Boolean>

    // current used coupon id
    var selectedCouponId = ""

    /**
     * get use coupons
     * @param requestGetCouponListParameter request coupons list
     */
    fun getAllUseCoupons(requestGetCouponListParameter: RequestCouponListParameter): LiveData<Coupons> {
        return Transformations.map(repository.queryCoupons(requestGetCouponListParameter)) {
            it ?: return@map null
            it
        }
    }

    /**
     * select one coupon Id
     */
    fun selectCoupon(id: String): ArrayList<CouponInfo> {
        val newList: ArrayList<CouponInfo> = ArrayList()
        // Unless the original data is missing, combinedCouponList must already hold a list. It is cleared and refilled in place, so
        // observers get no new emission.
        if (couponsLiveData.value == null || couponsLiveData.value?.couponList == null) {
            //do not have original coupons data
            combinedCouponList.value?.clear()
            combinedCouponList.value?.addAll(newList)
            return newList
        }


        // Only the coupon whose couponUuid equals id ends up checked. selectedCouponId is not
        // updated here.
        if (couponsLiveData.value?.suitableCouponList != null) {
            couponsLiveData.value?.suitableCouponList!!.forEach {
                it.isChecked = (it.couponUuid == id)
                it.isUse = true
                newList.add(it)
            }
        }

        if (couponsLiveData.value?.unsuitableCouponList != null) {
            couponsLiveData.value?.unsuitableCouponList!!.forEach {
                it.isChecked = (it.couponUuid == id)
                it.isUse = false
                newList.add(it)
            }
        }

        combinedCouponList.value!!.clear()
        combinedCouponList.value!!.addAll(newList)

        return newList
    }

    /**
     * Order matters: couponsLiveData must be assigned before the maps below read it.
     * parameterLiveData is initialized at its declaration above, so it already exists here.
     */
    init {
        // A new parameter value drops the previous query source and observes the new one. Nothing
        // is fetched until a parameter is posted and this is observed.
        couponsLiveData = Transformations.switchMap(parameterLiveData) {
            getAllUseCoupons(it)
        }

        // Suitable coupons come first with use=true, then unsuitable ones with use=false. The
        // CouponInfo objects are shared with the other maps and with selectCoupon, so flags set
        // here show up everywhere.
        combinedCouponList = Transformations.map(couponsLiveData) { it ->
            it ?: return@map null
            val result = ArrayList<CouponInfo>()
            // (size ?: 0) > 0, so a null list and an empty list are both skipped.
            if (it.suitableCouponList?.size ?: 0 > 0) {
                val tmp = it.suitableCouponList
                tmp.forEach { coupon -> coupon.isUse = true }
                result.addAll(tmp)
            }
            if (it.unsuitableCouponList?.size ?: 0 > 0) {
                val tmp = it.unsuitableCouponList
                tmp.forEach { coupon -> coupon.isUse = false }
                result.addAll(tmp)
            }
            // With an empty selectedCouponId, checked flags keep whatever values they already had.
            if (selectedCouponId.isNotEmpty()) {
                result.forEach { coupon ->
                    coupon.isChecked = (coupon.couponUuid == selectedCouponId)
                }
            }
            return@map result
        }


        /**
         * Select coupons that can be used
         * "use" is true
         */
        suitableCouponList = Transformations.map(couponsLiveData) { it ->
            it ?: return@map null
            val result = ArrayList<CouponInfo>()
            if (it.suitableCouponList?.size ?: 0 > 0) {
                val tmp = it.suitableCouponList
                tmp.forEach { coupon -> coupon.isUse = true }
                result.addAll(tmp)
            }
            return@map result
        }

        /**
         * Select coupons that cannot be used
         * "use" is false
         */
        unsuitableCouponList = Transformations.map(couponsLiveData) { it ->
            it ?: return@map null
            val result = ArrayList<CouponInfo>()
            if (it.unsuitableCouponList?.size ?: 0 > 0) {
                val tmp = it.unsuitableCouponList
                tmp.forEach { coupon -> coupon.isUse = false }
                result.addAll(tmp)
            }
            return@map result
        }

        // True when the data is null or has no suitable coupons.
        noApply = Transformations.map(couponsLiveData) { it ->
            if (it?.suitableCouponList?.size ?: 0 > 0) {
                return@map false
            }
            return@map true
        }
    }
}
