/*
 * Backs a transferred-coupon dialog: two methods fetch a coupon's details or claim it through
 * CouponRepository, each returning a new LiveData that is filled when the request finishes in
 * viewModelScope. Four LiveData values derived from couponInfo give view visibilities and a status
 * message. Nothing here copies a fetched result into couponInfo, so a caller must assign it.
 */
package com.nio.pe.niopower.community.im.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.CouponRepository
import com.nio.pe.niopower.repository.ResponseResult
import kotlinx.coroutines.launch

class GetCouponDialogViewModel(application: Application) : BaseViewModel(application) {
    private val repository = CouponRepository()
    val couponInfo = MutableLiveData<TransferCouponInfo>()
    /**
     * Sent with detail requests as it stands at call time, null included, so set it before
     * calling.
     */
    var groupId: String? = null

    fun getTransferCouponDetail(transferId: String): LiveData<ResponseResult<TransferCouponInfo>> {
        val result = MutableLiveData<ResponseResult<TransferCouponInfo>>()
        // Each call starts its own request; if the ViewModel is cleared first, the returned
        // LiveData never gets a value.
        viewModelScope.launch {
            result.value = repository.getTransferCouponDetail(transferId, groupId)
        }
        return result
    }

    fun receiveTransferCoupon(transferId: String): MutableLiveData<ResponseResult<Map<String, String>>> {
        val result = MutableLiveData<ResponseResult<Map<String, String>>>()
        viewModelScope.launch {
            result.value = repository.receiveTransferCoupon(transferId)
        }
        return result
    }

    val transferingViewVisibility: LiveData<Int> = liveData {
        emitSource(couponInfo.map {
            if (it?.status == TransferCouponInfo.Status.TRANSFERRING) View.VISIBLE else View.INVISIBLE
        })
    }

    /**
     * Shown for both EXPIRED and RECEIVED; any other status, or a null coupon, gives INVISIBLE.
     */
    val expiryOrReceivedViewVisibility: LiveData<Int> = liveData {
        emitSource(couponInfo.map {
            if (it?.status == TransferCouponInfo.Status.EXPIRED || it?.status == TransferCouponInfo.Status.RECEIVED) View.VISIBLE else View.INVISIBLE
        })
    }

    val viewDetailVisibility: LiveData<Int> = liveData {
        emitSource(couponInfo.map {
            // GONE frees the layout space; a null coupon counts as not expired and shows.
            if (it?.status == TransferCouponInfo.Status.EXPIRED) View.GONE else View.VISIBLE
        })
    }

    val couponMessage: LiveData<String?> = liveData {
        emitSource(couponInfo.map {
            when (it?.status) {
                TransferCouponInfo.Status.TRANSFERRING -> couponInfo.value?.couponDescription
                TransferCouponInfo.Status.RECEIVED -> "手慢了，卡券领完了"
                TransferCouponInfo.Status.EXPIRED -> {
                    val userId = AccountManager.getInstance().getUserInfo()?.profileId
                    // With no expireTime the message is empty; otherwise integer division by 60
                    // turns 1440 into 24 and 90 into 1, and the text differs when fromUserId
                    // matches the signed-in profileId.
                    if (it?.expireTime != null) {
                        val expireHours = it?.expireTime?.div(60)
                        if (it?.fromUserId == userId) {
                            "该卡券已超过${expireHours}小时，未被领取，已退回至你的券包"
                        } else {
                            "该卡券已超过${expireHours}小时，无法领取"
                        }
                    } else ""
                }
                else -> ""
            }
        })
    }
}
