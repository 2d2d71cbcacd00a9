/*
 * Keeps one charging order in a LiveData and turns it into the values each section of an
 * order-detail page shows. Each derived LiveData maps the current order through one builder
 * method, so a new order posted through setOrder recomputes all five for their observers. setOrder
 * also clears flutterPage before posting the order and then rebuilds orderTitle, so a failure
 * message never outlives its order. LiveData value assignment must run on the main thread, so
 * setOrder must be called there too.
 */
package cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import cn.com.evsano.chargingmap.chargingpile.orderdetail.protocol.OrderDetailUIProtocal
import cn.com.evsano.chargingpile.data.model.ChargingOrder

import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil

import java.math.BigDecimal

class OrderDetailUIIml:
    OrderDetailUIProtocal {
    /**
     * Source of every derived value below; setOrder sets it so that flutterPage and orderTitle are
     * updated in the same step.
     */
    val orderLiveData = MutableLiveData<ChargingOrder>()
    /**
     * A mapped LiveData runs its function for each new order value, but only while it has an
     * active observer.
     */
    val orderbaseinfo = orderLiveData.map {
        return@map orderBaseData(it)
    }
    val payChannelInvoiceLayout = orderLiveData.map {
        getpayChannelInvoiceLayoutData(it)
    }
    val getcoupcouponinfo = orderLiveData.map {
        getcouponData(it)
    }
    val getSgvchargInfo = orderLiveData.map {
        getsgcData(it)
    }
    val topchargingbaseinfo = orderLiveData.map {
        getChargingTopInfo(it)
    }

    /** The prices the coupon list is asked with, and the coupon the page shows as chosen. */
    var electricityPrice: String? = null
    var couponName: String = ""
    var couponUuid: String = ""

    /** The settlement path a title update reports under; null when the title carries a message. */
    var paramsPath: String? = null

    /** A title with the message of the last failed step; it stands until the next order. */
    var flutterPage: String? = null

    /** The status line above the order: [flutterPage] if set, else the order's own title. */
    val orderTitle = MutableLiveData<String>()

    /**
     * Picks the failure message in flutterPage first, then the order's status title, then an empty
     * string when there is no order or no title.
     */
    fun updateOrderTitle() {
        orderTitle.value = flutterPage ?: orderLiveData.value?.statusTitle ?: ""
    }

    override fun orderBaseData(order: ChargingOrder): OrderData {
        val orderIdcontent = "订单编号：" + order.orderId
        val startTime = "充电开始时间：" + DateTimeUtil.formatDate(
            order.startTime, DateTimeUtil.dateTimeFormat
        )
        val endTime = "充电结束时间：" + DateTimeUtil.formatDate(
            order.endTime, DateTimeUtil.dateTimeFormat
        )
        // chargeDuration is multiplied by 1000, so it is read as seconds and passed on as
        // milliseconds.
        val chargetime = formatTime("充电时长：", order.chargeDuration * 1000)
        val coupon = order.rewards
        return OrderData(orderIdcontent, startTime, endTime, chargetime, coupon)
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds and appends only the nonzero
     * parts: 3,725,000 ms gives 1小时2分5秒. Zero, negative or sub-second input leaves only the
     * prefix.
     */
    fun formatTime(text: String, ms: Long): String {
        val dd = 1000 * 60 * 60 * 24
        val hh = 1000 * 60 * 60
        val mi = 1000 * 60
        val ss = 1000
        // Each unit takes what the larger units leave over, and any remainder below one second is
        // dropped.
        val day = ms / dd
        val hour = (ms - day * dd) / hh
        val minute = (ms - day * dd - hour * hh) / mi
        val second = (ms - day * dd - hour * hh - minute * mi) / ss
        val timeBuilder = StringBuffer()
        if (day > 0) {
            timeBuilder.append(day.toString() + "天")
        }
        if (hour > 0) {
            timeBuilder.append(hour.toString() + "小时")
        }
        if (minute > 0) {
            timeBuilder.append(minute.toString() + "分")
        }
        if (second > 0) {
            timeBuilder.append(second.toString() + "秒")
        }
        return text + timeBuilder.toString()
    }

    override fun getChargingTopInfo(mChargingOrder: ChargingOrder): TopChargingInfoData {
        val mOperatorName = mChargingOrder.mOperatorName ?: ""
        val mGroupName = mChargingOrder.mGroupName ?: ""
        val consumePower = mChargingOrder.getConsumePower()
        // Goes through the value's string form and rounds half-up to three decimals, so 12.3456
        // becomes 12.346 and 5.0 becomes 5.000.
        val power3point =
            java.math.BigDecimal(consumePower.toString()).setScale(3, BigDecimal.ROUND_HALF_UP).toString()
        return TopChargingInfoData(mGroupName, mOperatorName, power3point)
    }

    /**
     * Picks one state from paid status, coupon availability and whether coupon info is present.
     * The first flag that is set wins, and unknow covers an order that is neither paid nor unpaid.
     */
    override fun getcouponData(mChargingOrder: ChargingOrder): CouponData {
        /**
         * 已支付，已使用优惠券
         *
         * 已支付，没有使用优惠券
         *
         * 未支付，优惠券可用，可用优惠券
         *
         * 未支付，优惠券可用，没有可用优惠券
         *
         * 未支付，优惠券不可用
         */
        val ispaidandiscouponinfo =
            if (mChargingOrder.isPaid) if (mChargingOrder.isCouponInfo) 1 else 0 else 0
        val ispaidandNocouponinfo =
            if (mChargingOrder.isPaid && !mChargingOrder.isCouponInfo) 1 else 0
        val isunpad_couponavailable_iscouponinfo =
            if (mChargingOrder.isUnpaid) if (mChargingOrder.couponAvailable) if (mChargingOrder.isCouponInfo) 1 else 0 else 0 else 0
        val isunpad_couponavailable_nocouponinfo =
            if (mChargingOrder.isUnpaid) if (mChargingOrder.couponAvailable && !mChargingOrder.isCouponInfo) 1 else 0 else 0
        // Unpaid, but no coupon can be used at all.
        val isunpad_nocouponavailable =
            if (mChargingOrder.isUnpaid) if (mChargingOrder.couponAvailable) 0 else 1 else 0

        val state = if (ispaidandiscouponinfo != 0) {
            CouponData.Type.ispaidandiscouponinfo
        } else if (ispaidandNocouponinfo != 0) {
            CouponData.Type.ispaidandNocouponinfo
        } else if (isunpad_couponavailable_iscouponinfo != 0) {
            CouponData.Type.isunpad_couponavailable_iscouponinfo
        } else if (isunpad_couponavailable_nocouponinfo != 0) {
            CouponData.Type.isunpad_couponavailable_nocouponinfo
        } else if (isunpad_nocouponavailable != 0) {
            CouponData.Type.isunpad_nocouponavailable
        } else {
            CouponData.Type.unknow
        }
        return CouponData(mChargingOrder.couponInfo, state)
    }

    override fun getpayChannelInvoiceLayoutData(mChargingOrder: ChargingOrder): payChannelInvoiceLayoutData {
        // The pay channel section gets 0 only when the order is paid and has a pay channel, and 8
        // otherwise. The shared layout gets 8 only when both sections get 8.
        val showpayChannel = if (mChargingOrder.isPaid&&mChargingOrder.hasPayChanel()==true) 0 else 8
        val showinvoice = if (mChargingOrder.invoiceRequested == true) 0 else 8
        var showlayout = 0
        if (showpayChannel != 0 && showinvoice != 0) {
            showlayout = 8
        }
        var cashPayInfo = mChargingOrder.cashPayInfo
        // Empty when there is no cash pay info or its description is null.
        var cashpayinfodesc = cashPayInfo?.desc ?: ""
        return payChannelInvoiceLayoutData(
            showpayChannel,
            showinvoice,
            showlayout,
            cashpayinfodesc
        )
    }

    override fun getsgcData(mChargingOrder: ChargingOrder): SgcUiData {
        val showsgc =
            mChargingOrder.isSgc && !TextUtils.isEmpty(mChargingOrder.chargVric)
        val sgcChargVericText = "充电停止码：" + mChargingOrder.chargVric
        return SgcUiData(showsgc, sgcChargVericText.toString())
    }


    /**
     * Clearing flutterPage first lets updateOrderTitle fall back to the new order's own title.
     */
    override fun setOrder(order: ChargingOrder) {
        flutterPage = null
        orderLiveData.value = order
        updateOrderTitle()
    }
}
