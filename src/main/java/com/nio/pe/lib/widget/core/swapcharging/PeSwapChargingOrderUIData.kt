/*
 * Describes what an order screen needs to show for one order, and works out which of its sections
 * appear. Implementers supply the order status, the cross-level flag, the free-payment flag, text
 * and list fields, and four mutable holder objects. Default methods turn these into View.VISIBLE
 * or View.GONE values. Most of those values depend on the SwapOrderStatus the implementer returns.
 * The nested Serializable classes hold the display values for each state and start with
 * placeholder defaults.
 */
package com.nio.pe.lib.widget.core.swapcharging

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.nio.pe.lib.widget.core.R
import com.nio.pe.lib.widget.core.charging.CharingKVInfo
import com.nio.pe.lib.widget.core.charging.Coupon
import com.nio.pe.lib.widget.core.charging.Invoice
import com.nio.pe.lib.widget.core.charging.ParkInfo
import com.nio.pe.lib.widget.core.view.PeOrderBannerView
import java.io.Serializable

interface PeSwapChargingOrderUIData {


    fun getBanners(): MutableLiveData<MutableList<PeOrderBannerView.Data>>?
    fun getParkInfo(): ParkInfo?

    fun setOrderStatus(status: SwapOrderStatus)
    fun getOrderStatus(): SwapOrderStatus
    /**
     * True for NEEDPAID and FINISHPAID, false for CANCEL and FAILURE. getOrderStatus is read
     * twice, so it should return the same value on each call.
     */
    fun isPayable(): Boolean =
        getOrderStatus() == SwapOrderStatus.NEEDPAID || getOrderStatus() == SwapOrderStatus.FINISHPAID
    fun isCrossLevel(): Boolean

    /**
     * A null, empty or whitespace-only orderTip hides the tip.
     */
    fun getOrderTipVisibility(): Int = if (orderTip.isNullOrBlank()) View.GONE else View.VISIBLE
    fun getNeedPaidVisibility(): Int =
        if (getOrderStatus() == SwapOrderStatus.NEEDPAID) View.VISIBLE else View.GONE

    /**
     * Both conditions must hold. Cross-level with no crossLevelSwapInfo in basicInfo still gives
     * GONE.
     */
    fun getCrossLevelVisibility(): Int =
        if (isCrossLevel() && basicInfo.crossLevelSwapInfo != null) View.VISIBLE else View.GONE

    /**
     * Visible only after payment with at least one invoice. A null list counts as empty, so
     * FINISHPAID with invoices = null gives GONE.
     */
    fun getInvoiceVisibility(): Int =
        if (getOrderStatus() == SwapOrderStatus.FINISHPAID && invoices
                .isNullOrEmpty().not()
        ) View.VISIBLE else View.GONE

    /**
     * With FINISHPAID and isNeedPayFree true this returns GONE, while getCouponVisibility returns
     * VISIBLE whatever the status.
     */
    fun getFinishPaidVisibility(): Int =
        if (getOrderStatus() == SwapOrderStatus.FINISHPAID && !isNeedPayFree()) View.VISIBLE else View.GONE

    fun getSwapVisibility(): Int = if (isCrossLevel()) View.VISIBLE else View.GONE

    /**
     * A park section appears only for cross-level orders that also have park info.
     */
    fun getParkVisibility(): Int =
            if (isCrossLevel() && getParkInfo() != null) View.VISIBLE else View.GONE

    /**
     * This method, getUnpaidVisibility and getPaidButtonVisibility return the same value: VISIBLE
     * only for NEEDPAID.
     */
    fun getPayButtonVisibility(): Int =
        if ((getOrderStatus() == SwapOrderStatus.NEEDPAID)) View.VISIBLE else View.GONE


    fun getUnpaidVisibility(): Int =
        if ((getOrderStatus() == SwapOrderStatus.NEEDPAID)) View.VISIBLE else View.GONE

    fun getPaidButtonVisibility(): Int =
        if ((getOrderStatus() == SwapOrderStatus.NEEDPAID)) View.VISIBLE else View.GONE


    val title: String?
    val plateNumber: String?
    val orderTip: String?
    val paidTip: String?

    val paidInfos: List<CharingKVInfo>?
    val detailInfos: List<CharingKVInfo>?
    val keyValueInfos: List<CharingKVInfo>?
    val invoices: List<Invoice>?
    val coupon: Coupon?
    val usedCoupon: Coupon?

    val plateNum: String?
    var paidInfo: SwapOrderPaidedInfo
    /**
     * These holders are non-null vars, so implementers must always supply an instance and callers
     * may replace it.
     */
    var needPaidInfo: SwapOrderNeedPaidInfo
    var cancelInfo: SwapOrderCancelInfo
    var basicInfo: SwapOrderBasicInfo

    fun isNeedPayFree(): Boolean

    fun getCouponVisibility(): Int = if (isNeedPayFree()) View.VISIBLE else View.GONE

    /**
     * Every visibility method that checks status tests only NEEDPAID or FINISHPAID. CANCEL and
     * FAILURE therefore hide all of those sections.
     */
    enum class SwapOrderStatus {
        CANCEL, FAILURE, NEEDPAID, FINISHPAID
    }

    /**
     * Serializable so it can be stored in SwapOrderBasicInfo, which is itself Serializable.
     */
    data class CrossLevelSwapInfo(
        val entranceText: String,
        val orderH5Url: String
    ) : Serializable

    /**
     * Every field starts null, and nothing here fills them in.
     */
    class SwapOrderBasicInfo : Serializable {
        var resourceId: String? = null
        var orderId: String? = null
        var operatorName: String? = null
        var createOrderTime: String? = null
        var energy: String? = null
        var swapName: String? = null
        var crossLevelSwapInfo: CrossLevelSwapInfo? = null
    }

    /**
     * Starts with preset status text, a colour string and a drawable resource id. swapPlateNum
     * stays null until it is set.
     */
    class SwapOrderCancelInfo : Serializable {
        var powerSwapOrderStatusDesc = "换电已终止"
        var powerSwapOrderColor = "#040B29"
        var background = R.drawable.power_swap_order_cancel
        var swapPlateNum: String? = null
    }

    class SwapOrderNeedPaidInfo : Serializable {
        var powerSwapOrderStatusDesc = "换电已完成"
        var powerSwapOrderDesc = " 立即支付 "
        var background = R.drawable.charging_done

        /**
         * Text fields default to "--" instead of null, so a bound view shows a placeholder before
         * data arrives.
         */
        var plateNumber: String? = "--"
        var needPayPriceStr: String? = "--"
        var isNeedPayFree = true
        /**
         * These fields hold View visibility constants and start VISIBLE, unlike the paid-info
         * layouts, which start GONE.
         */
        var ltPowerSwapOrderVisibility = View.VISIBLE
        var btPowerSwapOrderVisibility = View.VISIBLE
        var invoiceSelectVisibility = View.VISIBLE
        var unpaidInvoiceReviewVisibility = View.VISIBLE
        /**
         * Each charge is held as an original and an actual amount, all starting at 0.0.
         */
        var originalElectricityPrice = 0.0 // 电费
        var electricityPrice = 0.0 // 实际电费
        var originalServicePrice = 0.0 // 服务费
        var servicePrice = 0.0 // 实际服务费
        var originalPrice = 0.0 // 总额
        var actualPrice = 0.0 // 实付
        var isSelected = false
        var invoiceDescription: String? = null

    }

    class SwapOrderPaidedInfo : Serializable {
        var powerSwapOrderStatusDesc = "换电已完成"
        var background = R.drawable.charging_done
        var commentDescString: String? = "--"
        var paytypeOptionDesc: String? = "--"
        var paydesc: String? = "--"
        var useCounpnInfoName: String? = "--"
        var electricityDesc: String? = "--"
        var serviceDesc: String? = "--"
        /**
         * The optional paid-state layouts and the invoice views start hidden until set to
         * View.VISIBLE.
         */
        var payDescLayout = View.GONE
        var paidCouponTypeLayout = View.GONE
        var powerSwapPlateNum: String? = "--"
        var powerSwapPaidInvoiceReview = View.GONE
        var invoiceVisibility = View.GONE
        var originalElectricityPrice = 0.0 // 电费
        var electricityPrice = 0.0 // 实际电费
        var originalServicePrice = 0.0 // 服务费
        var servicePrice = 0.0 // 实际服务费
        var originalPrice = 0.0 // 总额
        var actualPrice = 0.0 // 实付
        var hasComment = false
        var invoiceDescription: String? = null
    }

}
