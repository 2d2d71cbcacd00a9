/*
 * Derives the display values for a coupon detail screen from one `coupon` LiveData, which callers
 * set. Each derived value is a `liveData` block whose source maps `coupon`, so it recomputes
 * whenever `coupon` changes while it is being observed.
 */
package com.nio.pe.niopower.community.im.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil

class TransferingCouponDetailViewModel(application: Application) : BaseViewModel(application) {
    val coupon = MutableLiveData<TransferCouponInfo>()

    val title = liveData {
        emitSource(Transformations.map(coupon) {
            "${it.fromUserName}发出的卡券"
        })
    }

    val couponReceiveTime = liveData {
        emitSource(Transformations.map(coupon) {
            //十位的往前端传过来的时间戳(非13位)转成长整型记得需要*1000
            val receiveTime = if (it?.receiveTime.toString().length == 10) it?.receiveTime?.times(1000) else it?.receiveTime
            DateTimeUtil.formatRelativeTime(receiveTime)
        })
    }

    val noticeMessage = liveData {
        emitSource(Transformations.map(coupon) {
            when (it.status) {
                TransferCouponInfo.Status.RECEIVED -> {
                    "卡券已被领取"
                }

                TransferCouponInfo.Status.TRANSFERRING ->
                    "共" + 1 + "张卡券，等待领取"

                else -> {
                    ""
                }
            }
        })
    }

    val expireNotice = liveData {
        emitSource(Transformations.map(coupon) {
            val expireTime = it.expireTime
            if (expireTime != null) {
                "未领取的卡券，将于" + expireTime?.div(60) + "小时后退回"
            } else ""
        })
    }

    val receiverVisibility = liveData {
        emitSource(Transformations.map(coupon) {
            // At most one of this and `transferingVisibility` is visible; any other status hides
            // both.
            if (it.status == TransferCouponInfo.Status.RECEIVED) View.VISIBLE else View.GONE
        })
    }

    val transferingVisibility = liveData {
        emitSource(Transformations.map(coupon) {
            if (it.status == TransferCouponInfo.Status.TRANSFERRING) View.VISIBLE else View.GONE
        })
    }
}
