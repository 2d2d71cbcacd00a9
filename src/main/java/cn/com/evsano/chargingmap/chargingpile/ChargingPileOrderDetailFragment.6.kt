package cn.com.evsano.chargingmap.chargingpile

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import base.CommonBaseFragment
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.CouponData
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.OrderDetailUIIml
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.SpotWorkState
import cn.com.evsano.map.R
import com.github.florent37.viewtooltip.ViewTooltip
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomBottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.loading.ChargingMapLoadingFragmentDialog

class ChargingPileOrderDetailFragment : CommonBaseFragment() {

    private var chargingOrder: ChargingOrder? = null

    private var bottomSheetDialog: CustomBottomSheetDialogFragment? = null

    private var loadingDialog: ChargingMapLoadingFragmentDialog? = null

    private var orderDetailUI = OrderDetailUIIml()

    /**
     * Stores the order and binds the order, invoice, order info, coupon, SGC and
     * top charging info streams of [orderDetailUI] to the views.
     */
    fun observeChargingOrder(chargingOrder: ChargingOrder) {
        setChargingOrder(chargingOrder)

        // viewLifecycleOwner must exist, so this is only callable after the view is created.
        // Observers stop when the view is destroyed. Each call registers another set of observers
        // on the same streams.
        orderDetailUI.orderLiveData.observe(
            viewLifecycleOwner
        ) { order ->

            getTopNoticeAdapter().bindOrder(order)
            getParkingFeeAdapter().updateOrder(order)

            updateOrderStatic(order)
            refreshOrderDetail(order)
            updateOrderFields(order)


            // Only the finished-type states and the canceled state touch these views. Any other
            // state leaves them as they were last set.
            when (order.workState) {
                SpotWorkState.STATE_END,
                SpotWorkState.STATE_EXPECT_END,
                SpotWorkState.STATE_FINISHED -> {
                    //付款的判断
                    mBinding.paidLayout.visibility = if (order.isPaid()) View.VISIBLE else View.GONE
                    // For a paid order, exactly one of deleted comment, view comment or add
                    // comment is shown. A null commentDeleted or hasComment counts as false.
                    mBinding.tvCommentDeleted.visibility =
                        if (order.isPaid() && order.commentDeleted == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    mBinding.tvViewComment.visibility =
                        if (order.isPaid() && order.commentDeleted != true && order.hasComment == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    mBinding.llAddComment.visibility =
                        if (order.isPaid() && order.commentDeleted != true && order.hasComment != true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    // The pay button needs an unpaid order, plus either checkOrderStatus passing
                    // or a prepayment order.
                    mBinding.llUnpaidPay.visibility =
                        if (!order.isUnpaid()) {
                            View.GONE
                        } else {
                            if (checkOrderStatus(order) || order.isPrepaymentType()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }
                    // The white-list pay row is visible only when the order is unpaid and
                    // white-listed.
                    mBinding.llWhiteListPay.visibility =
                        if (!order.isUnpaid()) {
                            View.GONE
                        } else {
                            if (order.isWhiteList()) {
                                if (order.isUnpaid()) View.VISIBLE else {
                                    View.GONE
                                }
                            } else {
                                View.GONE
                            }
                        }
                    mBinding.rlUnpaid.visibility =
                        if (order.isUnpaid()) View.VISIBLE else View.GONE
                    mBinding.paidInfoLayout.visibility =
                        if (order.isPaid()) View.VISIBLE else View.GONE
                }
                // Hides payment, extra, coupon and consumed power sections. The coupon stream sets
                // couponLayout on its own and can show it again when it emits.
                SpotWorkState.STATE_CANCELED -> {
                    with(mBinding) {
                        payChannelInvoiceLayout.visibility = View.GONE
                        orderExtraLayout.visibility = View.GONE
                        couponLayout.visibility = View.GONE
                        paidInfoLayout.visibility = View.GONE
                        rlUnpaid.visibility = View.GONE
                        consumePowerItem.visibility = View.GONE
                        tvChargingStatus.text = "充电已取消"
                    }
                }

                else -> {
                }
            }

        }
        /**
         * invoice con
         */
        orderDetailUI.payChannelInvoiceLayout.observe(viewLifecycleOwner) {
            //是否显示发票
            mBinding.invoiceItem.value = "查看发票"
            // showinvoice, showpayChannel and showlayout are applied directly as View visibility
            // values.
            mBinding.invoiceItem.visibility = it.showinvoice
            mBinding.payChannelItem.visibility = it.showpayChannel
            mBinding.payChannelItem.setLeftIcon(false)
            mBinding.payChannelItem.setIsSelection(false)
            mBinding.payChannelItem.description = "支付方式"
            mBinding.payChannelItem.setTextValueColor(Color.parseColor("#363C54"))
            mBinding.payChannelItem.value = it.cashpayinfodesc
            mBinding.payChannelInvoiceLayout.visibility = it.showlayout
        }
        /**
         * order data con
         */
        orderDetailUI.orderbaseinfo.observe(viewLifecycleOwner) {
            mBinding.tvOrderId.text = it.tvOrderId
            mBinding.tvOrderStartTime.text = it.tvOrderStartTime
            mBinding.tvOrderEndTime.text = it.tvOrderEndTime
            mBinding.tvOrderDurationTime.text = it.tvOrderDurationTime

            mBinding.rewardLayout?.apply {
                // the last matching reward is shown
                var matchedReward: com.nio.pe.niopower.coremodel.order.ChargingOrder.RewardsDTO? = null
                // map is used only for its side effect. Every reward that matches overwrites
                // matchedReward, so the last match in the list wins. A reward matches when it is
                // type 1 with command status 1, or when it is type 3.
                it.tmpRewards?.map { reward ->
                    if ((reward.rewardCommandStatus == 1 && reward.rewardType == 1)
                        || reward.rewardType == 3
                    ) {
                        matchedReward = reward
                    }
                }
                visibility = if (!matchedReward.isEmptyObject()) {
                    View.VISIBLE
                } else View.GONE
                val rewards = matchedReward
                if (rewards != null) {
                    val rewardText = SpannableStringBuilder()
                    if (rewards.rewardType == 1) {
                        rewardText.append("${rewards.rewardText}${rewards.rewardValue}${rewards.rewardUnit}")
                        // indexOf returns -1 when value is not in rewardText, and setSpan then
                        // throws. runCatching swallows that, so the text is still shown, just
                        // without the green color.
                        runCatching {
                            val value = "${rewards.rewardValue}${rewards.rewardUnit}"
                            if (!value.isEmptyObject()) {
                                // The span starts at the first occurrence of value. For example,
                                // text "Reward ", value 5 and unit "%" give "Reward 5%" with
                                // indices 7..9 colored. If rewardText already contains that string
                                // earlier, the color starts there instead.
                                rewardText.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#0D8C01")),
                                    rewardText.indexOf(value),
                                    rewardText.length,
                                    0
                                )
                            }
                        }
                    } else {
                        rewardText.append(rewards.rewardText)
                    }
                    mBinding.tvReward?.text = rewardText
                }
            }

        }
        /**
         * coupon data con
         */
        orderDetailUI.getcoupcouponinfo.observe(viewLifecycleOwner) {
            var disableColor = Color.parseColor("#CDCED4")
            var enableColor = Color.parseColor("#363C54")

            when (it.type) {
                // The order does not support coupons. The row shows a greyed value and stays
                // disabled.
                CouponData.Type.isunpad_nocouponavailable -> {
                    mBinding.couponItem.description = "使用卡券"
                    mBinding.couponItem.setOnLoading(false)
                    mBinding.couponItem.setValue("此订单不支持卡券")
                    mBinding.couponItem.setTextValueColor(disableColor)
                    mBinding.couponItem.setIsSelection(false)
                    mBinding.couponItem.isEnabled = false
                    mBinding.couponLayout.visibility = View.VISIBLE
                }
                CouponData.Type.isunpad_couponavailable_nocouponinfo -> {
                    mBinding.couponItem.description = "使用卡券"
                    mBinding.couponItem.setIsSelection(false)
                    // Coupon info is still pending, so the row shows loading and its value is left
                    // untouched.
                    mBinding.couponItem.setOnLoading(true)
                    mBinding.couponLayout.visibility = View.VISIBLE
                }
                CouponData.Type.isunpad_couponavailable_iscouponinfo -> {
                    val couponV = it.couponInfo?.couponName
                    // A missing couponUuid is passed on as an empty string.
                    setOrderId(it.couponInfo?.couponUuid ?: "")
                    mBinding.couponItem.resetContent()
                    mBinding.couponItem.resetStyle()
                    mBinding.couponItem.description = "使用卡券"
                    mBinding.couponItem.setOnLoading(false)
                    mBinding.couponItem.value = couponV
                    mBinding.couponItem.setTextValueColor(enableColor)
                    mBinding.couponItem.setIsSelection(false)
                    // A coupon that is already applied is shown but cannot be picked again.
                    mBinding.couponItem.isEnabled = false
                    mBinding.couponLayout.visibility = View.VISIBLE
                }
                CouponData.Type.ispaidandNocouponinfo -> {
                    mBinding.couponLayout.visibility = View.GONE
                }
                CouponData.Type.ispaidandiscouponinfo -> {
                    val couponV = it.couponInfo?.couponName
                    setOrderId(it.couponInfo?.couponUuid ?: "")
                    mBinding.couponItem.resetContent()
                    mBinding.couponItem.resetStyle()
                    //if order is pay and  couponuuid not empty
                    mBinding.couponItem.description = "使用卡券"
                    mBinding.couponItem.setOnLoading(false)
                    mBinding.couponItem.value = couponV
                    mBinding.couponItem.setTextValueColor(enableColor)
                    mBinding.couponItem.setIsSelection(false)
                    mBinding.couponItem.isEnabled = false
                    mBinding.couponLayout.visibility = View.VISIBLE
                }
                else -> {
                    mBinding.couponLayout.visibility = View.GONE
                }

            }

        }
        /**
         * get sgc data con
         */
        orderDetailUI.getSgvchargInfo.observe(viewLifecycleOwner) {
            if (it.showsgc) {
                mBinding.tvSgcChargeVerify.visibility = View.VISIBLE
                val d: Drawable? =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.help_icon
                    )
                // setCompoundDrawables draws with the drawable's own bounds. Without bounds set
                // here, the icon would not appear.
                d?.setBounds(
                    0,
                    0,
                    d.minimumWidth,
                    d.minimumHeight
                )
                mBinding.tvSgcChargeVerify.setCompoundDrawables(null, null, d, null)
                // setCompoundDrawablePadding takes pixels, so 8 is not scaled by density.
                mBinding.tvSgcChargeVerify.compoundDrawablePadding = 8
                mBinding.tvSgcChargeVerify.text = it.sgcChargVericText
                // Each tap inflates a fresh tooltip view and anchors it above the tapped text.
                mBinding.tvSgcChargeVerify.setOnClickListener { it1 ->
                    val view = LayoutInflater.from(context).inflate(R.layout.help_view, null)
                    ViewTooltip
                        .on(it1)
                        .position(ViewTooltip.Position.TOP)
                        .customView(view)
                        .corner(10)
                        .color(Color.parseColor("#363C54"))
                        .distanceWithView(0).show()
                }
            } else {
                mBinding.tvSgcChargeVerify.visibility = View.GONE

            }
        }
        /**
         * top info data con
         */
        orderDetailUI.topchargingbaseinfo.observe(viewLifecycleOwner) {
            // power3point is inserted into the charging_finish_consume_power format string as
            // given.
            mBinding.consumePowerItem.value =
                ResUtils.getFormattedString(
                    R.string.charging_finish_consume_power,
                    it.power3point
                )
            mBinding.tvGroupName.text = it.mGroupName
            mBinding.tvOperatorName.text = it.mOperatorName
        }

    }

}
