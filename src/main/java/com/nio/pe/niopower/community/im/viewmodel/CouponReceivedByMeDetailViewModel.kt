/*
 * Builds a title from the coupon that a caller sets, appending a fixed suffix to the sender's
 * name.
 */
package com.nio.pe.niopower.community.im.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel

class CouponReceivedByMeDetailViewModel(application: Application) : BaseViewModel(application) {

    val coupon: MutableLiveData<TransferCouponInfo> = MutableLiveData()

    /**
     * Emits nothing until coupon has a value, then re-emits on each change while title is
     * observed.
     */
    val title = liveData {
        emitSource(coupon.map {
            it.fromUserName + "发出的卡券"
        })
    }
}
