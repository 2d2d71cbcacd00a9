/*
 * Turns one data-layer ChargingOrder into the separate pieces of an order-detail screen: the pay
 * or settle button, the energy and fee lines, totals and refund lines, the comment entry, the
 * coupon row, invoices, the parking deduction, reward text and the seat fee sections.
 * buildUiChargingOrder calls every builder once on the same order and passes the results by
 * position into UiChargingOrderImpl. Each builder reads only the order and keeps no state, so the
 * calls can run in any order. The private predicates sort the order into payment and settlement
 * cases for buildButtonInfo. toSeatRuntimeInfo maps a SeatFeeInfo into SeatRuntimeInfo by itself.
 */
package cn.com.evsano.chargingmap.chargingpile.chargingorder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.SeatFeeInfo
import com.nio.lego.lib.core.ext.isNotNull
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.ext.isNull
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.widget.core.charging.ActionNotifyInfo
import com.nio.pe.lib.widget.core.charging.ButtonInfo
import com.nio.pe.lib.widget.core.charging.CharingKVInfo
import com.nio.pe.lib.widget.core.charging.CommentInfo
import com.nio.pe.lib.widget.core.charging.CommentType
import com.nio.pe.lib.widget.core.charging.Coupon
import com.nio.pe.lib.widget.core.charging.DeductResult
import com.nio.pe.lib.widget.core.charging.DeductType
import com.nio.pe.lib.widget.core.charging.ICTYPE
import com.nio.pe.lib.widget.core.charging.Invoice
import com.nio.pe.lib.widget.core.charging.ORDERACTIONTYPE
import com.nio.pe.lib.widget.core.charging.ParkInfo
import com.nio.pe.lib.widget.core.charging.SeatFeeStatus
import com.nio.pe.lib.widget.core.charging.SeatRuntimeInfo
import com.nio.pe.niopower.coremodel.invoice.InvoiceType
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import java.math.BigDecimal

/**
 * 从 [ChargingOrder]（data 层模型）构建订单详情 UI 数据对象的工厂。
 */
object ChargingOrderUIDataFactory {

    // -------- formatting utils --------

    private fun formatFenAsYuan(fen: Int): String =
        String.format("%.2f", fen / 100f)

    /**
     * Always two decimals: 3.5f gives "3.50" and 12f gives "12.00".
     */
    private fun formatPrice(value: Float): String =
        String.format("%.2f", value)

    /**
     * Splits milliseconds into days, hours, minutes and seconds with integer division and
     * remainders, and drops milliseconds. For example, 90_061_000 ms gives 1 day with 3_661_000 ms
     * left, which is 1 hour, 1 minute and 1 second, so the result is "1天1小时1分1秒". Input below 1000
     * ms returns an empty string.
     */
    private fun formatDuration(ms: Long): String {
        val day: Long = ms / (1000 * 60 * 60 * 24)
        val hour: Long = ms % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
        val minute: Long = ms % (1000 * 60 * 60) / (1000 * 60)
        val second: Long = ms % (1000 * 60) / 1000
        val sb = StringBuffer()
        // A unit that is zero is left out, so 3_600_000 ms gives "1小时" and not "1小时0分0秒".
        if (day > 0) sb.append("${day}天")
        if (hour > 0) sb.append("${hour}小时")
        if (minute > 0) sb.append("${minute}分")
        if (second > 0) sb.append("${second}秒")
        return sb.toString()
    }

    // -------- order state predicates --------

    private fun isSeatFeeSummaryPending(o: ChargingOrder): Boolean =
        !o.isAllPaid && o.isUnpaid && o.seatFee?.isPaid == false
            && o.is_seat_fee_need_query == false

    /**
     * Needs the order to be unpaid, ended or finished, a customer order and in monthly settlement
     * mode.
     */
    private fun isCustomerMonthlySettlement(o: ChargingOrder): Boolean =
        o.isUnpaid && (o.isEnd || o.isFinished) && o.isCustomer && o.isSettlementMonthlyMode

    /**
     * Needs an unpaid, ended or finished order of prepayment type, with no customer or monthly
     * check.
     */
    private fun isPrepaymentSettlement(o: ChargingOrder): Boolean =
        o.isUnpaid && (o.isEnd || o.isFinished) && o.isPrepaymentType

    /**
     * Makes the same checks as isCustomerMonthlySettlement plus isFeilAlertMessage, so every order
     * that matches here also matches that predicate.
     */
    private fun isCustomerAlertSettlement(o: ChargingOrder): Boolean =
        o.isUnpaid && (o.isEnd || o.isFinished) && o.isCustomer && o.isFeilAlertMessage
            && o.isSettlementMonthlyMode

    /**
     * Paid but not fully paid. buildButtonInfo uses this for both the SATEPAY type and the "占用费:"
     * title.
     */
    private fun isPartiallyPaid(o: ChargingOrder): Boolean =
        o.isPaid && !o.isAllPaid

    /**
     * Applies to an unpaid, ended or finished order that is on the white list.
     */
    private fun isWhiteListUnpaid(o: ChargingOrder): Boolean =
        o.isUnpaid && (o.isEnd || o.isFinished) && o.isWhiteList

    // -------- builders --------

    fun buildActionNotifyInfo(order: ChargingOrder): ActionNotifyInfo? {
        // The notice is null when both the operation info and the abnormal finish reason are
        // empty.
        val hasOperationInfo = !order.operationInfo.isEmptyObject()
        if (!hasOperationInfo && order.orderAbnormalFinishReason.isEmptyObject()) {
            return null
        }
        // Restart support wins over the abnormal reason. The deep link is attached only when the
        // order is paid.
        return if (order.operationInfo.supportRestart == true) {
            ActionNotifyInfo(
                notifyInfoDesc = order.operationInfo.restartDesc,
                notifyActionLink = if (order.isPaid) "niopower://public_spots" else null,
                isShow = true
            )
        } else if (order.orderAbnormalFinishReason.isNotNullOrEmpty()) {
            // Positional arguments: description, no link, shown.
            ActionNotifyInfo(order.orderAbnormalFinishReason, null, true)
        } else {
            // Reached when operation info is present but gives no restart and no abnormal reason
            // is set, so a non-empty operationInfo can still return null.
            null
        }
    }

    fun buildButtonInfo(order: ChargingOrder): ButtonInfo? {
        // A fully paid order has no button.
        if (order.isAllPaid) return null

        // The amount shows the unpaid actual price including the seat price, or "--" when that
        // price is null.
        val priceBadge = "\u00A5 ${order.unpaid_actual_price_include_seat_price ?: "--"}"
        var buttonType = ORDERACTIONTYPE.ALLPAY
        var buttonText = "支付"
        // The checks run in order and the first match wins. The alert case comes before the
        // monthly case, and both give CUSTOMSETTLEMENT. An order that is both prepayment and
        // monthly gets PREPAYMENTSETTLEMENT. The white list and partly paid cases keep the text
        // "支付", and an order that matches none of them stays ALLPAY.
        if (isCustomerAlertSettlement(order)) {
            buttonType = ORDERACTIONTYPE.CUSTOMSETTLEMENT
            buttonText = "结算"
        } else if (isPrepaymentSettlement(order)) {
            buttonType = ORDERACTIONTYPE.PREPAYMENTSETTLEMENT
            buttonText = "结算"
        } else if (isCustomerMonthlySettlement(order)) {
            buttonType = ORDERACTIONTYPE.CUSTOMSETTLEMENT
            buttonText = "结算"
        } else if (isWhiteListUnpaid(order)) {
            buttonType = ORDERACTIONTYPE.WHITEPAY
        } else if (isPartiallyPaid(order)) {
            buttonType = ORDERACTIONTYPE.SATEPAY
        }

        // The title is chosen apart from the button type. A partly paid order shows "占用费:" before
        // the seat fee summary check is made.
        val bigTitle = if (isPartiallyPaid(order)) "占用费:"
            else if (isSeatFeeSummaryPending(order)) "总计:"
            else "充电金额："
        return ButtonInfo(
            title = bigTitle,
            price = priceBadge,
            buttonDesc = buttonText,
            isShow = true,
            actionType = buttonType
        )
    }

    /**
     * Always returns a list, starting with the energy line, even though the return type is
     * nullable.
     */
    fun buildElectricityKvList(order: ChargingOrder): List<CharingKVInfo>? {
        val list = mutableListOf<CharingKVInfo>()
        // Going through the string form keeps float noise out of the rounding. For example,
        // 12.3456 gives "12.346 度".
        list.add(
            CharingKVInfo(
                key = "充电电量",
                subkey = null,
                value = "${BigDecimal(order.consumePower.toString()).setScale(3, BigDecimal.ROUND_HALF_UP)} 度",
                subValue = null
            )
        )
        // The coupon line appears only when the coupon flag is set and the coupon has a non-empty
        // name.
        if (order.isCouponInfo && order.couponInfo.couponName.isNotNullOrEmpty()) {
            list.add(
                CharingKVInfo(
                    key = "使用卡券",
                    subkey = null,
                    value = order.couponInfo.couponName,
                    subValue = null
                )
            )
        }
        // subValue holds the original price. It is cleared below unless the current price is
        // strictly lower.
        val electricityLine = CharingKVInfo(
            key = "电费",
            subkey = null,
            value = "\u00A5 ${order.mElectricityPrice}",
            subValue = "\u00A5 ${order.mOriginalElectricityPrice}"
        )
        // Equal strings clear it at once. The numeric check below also clears equal values written
        // in different forms, such as "10.0" against "10.00".
        if (order.mElectricityPrice == order.mOriginalElectricityPrice) {
            electricityLine.subValue = null
        }
        // Clears subValue when the current price is greater than or equal to the original. A parse
        // failure is ignored, so two different non-numeric strings keep their subValue.
        try {
            if (order.mOriginalElectricityPrice.isNotEmpty() && order.mElectricityPrice.isNotEmpty()) {
                val originalPrice = order.mOriginalElectricityPrice.toFloat()
                val coefficientPrice = order.mElectricityPrice.toFloat()
                if (coefficientPrice >= originalPrice) {
                    electricityLine.subValue = null
                }
            }
        } catch (ex: Exception) {}
        list.add(electricityLine)

        // Follows the same rule as the electricity line: the original service price stays only
        // when it differs and the current price is numerically lower.
        val serviceLine = CharingKVInfo(
            key = "服务费",
            subkey = null,
            value = "\u00A5 ${order.mServicePrice}",
            subValue = "\u00A5 ${order.mOriginalServicePrice}"
        )
        if (order.mServicePrice == order.mOriginalServicePrice) {
            serviceLine.subValue = null
        }
        try {
            if (order.mServicePrice.isNotEmpty() && order.mOriginalServicePrice.isNotEmpty()) {
                val originalPrice = order.mOriginalServicePrice.toFloat()
                val coefficientPrice = order.mServicePrice.toFloat()
                if (coefficientPrice >= originalPrice) {
                    serviceLine.subValue = null
                }
            }
        } catch (ex: Exception) {}
        list.add(serviceLine)
        return list
    }

    fun buildTotalKvList(order: ChargingOrder): List<CharingKVInfo>? {
        // There is no totals section when the actual price is empty.
        if (order.mActualPrice.isEmptyObject()) return null
        val list = mutableListOf<CharingKVInfo>()
        // The value starts as the raw actual price and is replaced at the step below. Meanwhile
        // subValue follows the same keep-only-if-lower rule as the fee lines.
        val totalLine = CharingKVInfo(
            key = "总计",
            subkey = null,
            value = order.mActualPrice,
            subValue = "\u00A5 ${order.mOriginalPrice ?: "--"}"
        )
        if (order.mActualPrice == order.mOriginalPrice) {
            totalLine.subValue = null
        }
        try {
            if (order.mActualPrice.isNotEmpty() && order.mOriginalPrice.isNotEmpty()) {
                val originalPrice = order.mOriginalPrice.toFloat()
                val coefficientPrice = order.mActualPrice.toFloat()
                if (coefficientPrice >= originalPrice) {
                    totalLine.subValue = null
                }
            }
        } catch (ex: Exception) {}
        // Reformats the actual price to two decimals, so "12.5" becomes "¥ 12.50". When the price
        // is empty or fails to parse, the raw string is used instead, so "abc" becomes "¥ abc".
        totalLine.value = if (TextUtils.isEmpty(order.mActualPrice)) {
            ""
        } else {
            try {
                formatPrice(order.mActualPrice.toFloat())
            } catch (ex: Exception) {
                ""
            }
        }.let { if (it.isNotNullOrEmpty()) "\u00A5 $it" else "\u00A5 ${order.mActualPrice}" }
        list.add(totalLine)

        // Only when paySequence is 1 is a deposit line added, built from the prepayment amount in
        // fen. A null amount shows "0.00", and 1050 shows "¥ 10.50".
        if (order.paySequence == 1) {
            val depositLine = CharingKVInfo(
                key = "充值金额",
                subkey = null,
                value = "\u00A5 ${formatFenAsYuan(order.prepayment?.amount ?: 0)}",
                subValue = null
            )
            list.add(depositLine)
        }
        // A null prepayment or null amount falls back to -1, so no refund line is built. An amount
        // of 0 still counts.
        val hasRefund = (order.prepayment?.amount ?: -1) >= 0
        // This fallback text is used when the prepayment has no status description.
        val refundStatusText = order.prepayment?.refund_status_description ?: "退款中/退回完成"
        // Refund status 0 hides the refund line.
        if (hasRefund && order.prepayment?.refund_status != 0) {
            val refundLine = CharingKVInfo(
                key = "退回金额",
                subkey = "($refundStatusText)",
                value = "\u00A5 ${formatFenAsYuan(order.prepayment?.refund_amount ?: 0)}",
                subValue = null
            )
            // Every status other than 2 adds the one-working-day tip.
            if (order.prepayment?.refund_status != 2) {
                refundLine.errorTip = "预计1个工作日内退回原支付账户"
            }
            list.add(refundLine)
        }
        return list
    }

    /**
     * The title and the type follow the same three-way decision. Deleted takes precedence over
     * hasComment, and an existing comment that is not deleted leads to "查看"/VIEW.
     */
    fun buildCommentInfo(order: ChargingOrder): CommentInfo {
        val title = when {
            order.hasComment != true && order.commentDeleted != true -> "去评价"
            order.commentDeleted == true -> "已删除"
            else -> "查看"
        }
        val type = when {
            order.hasComment != true && order.commentDeleted != true -> CommentType.WRITE
            order.commentDeleted == true -> CommentType.DELETE
            else -> CommentType.VIEW
        }
        // The first argument passes whether the order is paid.
        return CommentInfo(order.isPaid, title, type)
    }

    fun buildCouponInfo(order: ChargingOrder): Coupon? {
        // A paid order has no coupon row, and neither does an order that already has a coupon
        // applied.
        if (order.isPaid) return null
        if (order.isCouponInfo) return null

        // A null couponAvailable counts as available. A coupon is available only when the suitable
        // coupon count is non-null and non-zero.
        val hasAvailableCoupon = order.couponAvailable != false
            && !order.suitable_coupon_total.isNull()
            && order.suitable_coupon_total != 0
        // An explicit false wins over the count. A count of 0 or null gives "暂无可用".
        val couponTip = when {
            order.couponAvailable == false -> "此订单不支持卡券"
            hasAvailableCoupon -> "未选择卡券, ${order.suitable_coupon_total.toString()}张可用"
            else -> "暂无可用"
        }
        // This is always true, since paid orders returned above.
        val couponBadge = !order.isPaid
        return Coupon(couponTip, couponBadge, order.couponAvailable, isGray = !hasAvailableCoupon)
    }

    /**
     * The expiry text is blanked whenever either the operation info or the abnormal reason is
     * non-empty, even in cases where buildActionNotifyInfo then returns null.
     */
    fun getElecCardExpireSoonDesc(order: ChargingOrder): String =
        if (!order.operationInfo.isEmptyObject() || !order.orderAbnormalFinishReason.isEmptyObject()) {
            ""
        } else {
            order.elecCardExpireSoonDesc
        }

    /**
     * Builds at most two invoices, one for charging and one for the seat fee. It returns null
     * instead of an empty list when there are none.
     */
    fun buildInvoiceList(order: ChargingOrder): List<Invoice>? {
        val invoices = mutableListOf<Invoice>()
        if (order.invoiceRequested == true) {
            // Any invoice type other than ELECTRONIC, null included, becomes PAPER.
            val invoiceType = if (order.invoiceType == InvoiceType.ELECTRONIC) ICTYPE.ELECTRONIC else ICTYPE.PAPER
            invoices.add(
                Invoice(
                    title = "充电发票",
                    desc = "已申请",
                    invoiceType = invoiceType,
                    id = order.orderId
                )
            )
        }
        // The seat fee invoice needs both the requested flag and a non-empty seat fee order id,
        // which becomes the invoice id.
        if (order.seatFee?.is_invoice_requested == true && order.seatFee?.seat_fee_order_id.isNotNullOrEmpty()) {
            val invoiceType = if (order.seatFee?.invoice_type == InvoiceType.ELECTRONIC) ICTYPE.ELECTRONIC else ICTYPE.PAPER
            invoices.add(
                Invoice(
                    title = "占用发票",
                    desc = "已申请",
                    invoiceType = invoiceType,
                    id = order.seatFee?.seat_fee_order_id ?: ""
                )
            )
        }
        return if (invoices.isEmpty()) null else invoices
    }

    /**
     * Always holds at least the device name and order number lines. The rest are added when their
     * data is present.
     */
    fun buildOrderDetailKvList(order: ChargingOrder): List<CharingKVInfo> {
        val list = mutableListOf<CharingKVInfo>()
        list.add(
            CharingKVInfo(
                key = "设备名称",
                subkey = null,
                value = order.mGroupName ?: "--",
                subValue = null
            )
        )
        // The value is the fixed text "复制" and the real order id goes in subValue.
        list.add(
            CharingKVInfo(
                key = "订单编号",
                subkey = null,
                value = "复制",
                subValue = order.orderId ?: "--"
            )
        )
        if (order.startTime.isNotNull()) {
            list.add(
                CharingKVInfo(
                    key = "充电开始时间",
                    subkey = null,
                    value = DateTimeUtil.formatDate(
                        order.startTime,
                        DateTimeUtil.slashDateTimeSecondsFormatAlt
                    ),
                    subValue = null
                )
            )
        }
        if (order.endTime.isNotNull()) {
            list.add(
                CharingKVInfo(
                    key = "充电结束时间",
                    subkey = null,
                    value = DateTimeUtil.formatDate(
                        order.endTime,
                        DateTimeUtil.slashDateTimeSecondsFormatAlt
                    ),
                    subValue = null
                )
            )
        }
        // chargeDuration is taken as seconds and turned into ms. For example, 3725 gives
        // "1小时2分5秒".
        if (order.chargeDuration > 0) {
            list.add(
                CharingKVInfo(
                    key = "充电时长",
                    subkey = null,
                    value = formatDuration(order.chargeDuration * 1000),
                    subValue = null
                )
            )
        }
        // The payment method appears only for paid orders where hasPayChanel() returns true.
        if (order.isPaid && order.hasPayChanel() == true) {
            list.add(
                CharingKVInfo(
                    key = "支付方式",
                    subkey = null,
                    value = order.cashPayInfo?.desc ?: "--",
                    subValue = null
                )
            )
        }
        return list
    }

    fun buildParkInfo(order: ChargingOrder): ParkInfo? {
        val parkingFeeDeductOrderInfo = order.parkingFeeDeductOrderInfo
        // A park section is built only when deduct info is present and deductAvailable is
        // explicitly true.
        if (parkingFeeDeductOrderInfo.isEmptyObject() || parkingFeeDeductOrderInfo?.deductAvailable != true) {
            return null
        }
        // The result codes map as 1 to success, 2 to fail and 0 to not deducted, and any other
        // code to UNKNOWN. For deductType, "pos" maps to POS and every other string to AUTO.
        return ParkInfo(
            orderId = order.orderId,
            isMeetCondition = parkingFeeDeductOrderInfo.isMeetCondition,
            deductResult = when (parkingFeeDeductOrderInfo.deductResult) {
                1 -> DeductResult.SUCCESS
                2 -> DeductResult.FAIL
                0 -> DeductResult.NOT_DEDUCTED
                else -> DeductResult.UNKNOWN
            },
            deductNote = parkingFeeDeductOrderInfo.deductNote,
            deductType = when (parkingFeeDeductOrderInfo.deductType) {
                "auto" -> DeductType.AUTO
                "pos" -> DeductType.POS
                else -> DeductType.AUTO
            },
            deductDesc = parkingFeeDeductOrderInfo.deductDesc,
            vehiclePlateNumber = parkingFeeDeductOrderInfo.vehiclePlateNumber,
            isNIO = order.isNIOResource
        )
    }

    /**
     * Returns null when no reward matches. Otherwise it returns a builder holding the reward text.
     */
    fun buildRewardSpannable(order: ChargingOrder): SpannableStringBuilder? {
        val builder = SpannableStringBuilder()
        // the last matching reward wins
        var rewardsDTO = order.rewards?.findLast {
            (it.rewardCommandStatus == 1 && it.rewardType == 1) || it.rewardType == 3
        }
        if (rewardsDTO.isNull()) return null
        rewardsDTO?.run {
            // For type 1, the green span runs from the first place the value and unit appear to
            // the end. If the reward text already holds that same substring, the span starts
            // inside the text. runCatching drops any failure, which leaves the text uncolored.
            if (rewardType == 1) {
                builder.append("${rewardText}${rewardValue}${rewardUnit}")
                runCatching {
                    val rewardAmount = "${rewardValue}${rewardUnit}"
                    if (!rewardAmount.isEmptyObject()) {
                        builder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#0D8C01")),
                            builder.indexOf(rewardAmount),
                            builder.length,
                            0
                        )
                    }
                }
            } else {
                // Only type 3 rewards reach this branch, given the filter, and they get plain text
                // with no span.
                builder.append(rewardText)
            }
            return builder
        }
        return null
    }

    fun buildSeatFeeKvList(order: ChargingOrder): List<CharingKVInfo>? {
        // The section is skipped when there is no seat fee or its data still needs a query. Each
        // of the three lines shows "--" when its field is null.
        if (order.seatFee.isEmptyObject()) return null
        if (order.is_seat_fee_need_query == true) return null
        val list = mutableListOf<CharingKVInfo>()
        list.add(
            CharingKVInfo(
                key = "占用开始时间",
                subkey = null,
                value = order.seatFee?.seat_fee_start_time ?: "--",
                subValue = null
            )
        )
        list.add(
            CharingKVInfo(
                key = "占用结束时间",
                subkey = null,
                value = order.seatFee?.seat_fee_end_time ?: "--",
                subValue = null
            )
        )
        list.add(
            CharingKVInfo(
                key = "占用时长",
                subkey = null,
                value = order.seatFee?.duration ?: "--",
                subValue = null
            )
        )
        return list
    }

    fun buildSeatFeeTotalPair(order: ChargingOrder): Pair<String, String>? {
        val seatFee = order.seatFee
        // The result is null only when both conditions hold. A seat fee with an empty total still
        // yields ("总计", "--"), and a non-empty total yields, for example, "¥ 5.00".
        val value = if (seatFee.isNull() && seatFee?.total_price.isEmptyObject()) {
            null
        } else {
            if (seatFee?.total_price.isNotNullOrEmpty()) {
                "\u00A5 ${seatFee?.total_price ?: "--"}"
            } else {
                "--"
            }
        }
        return value?.let { Pair("总计", it) }
    }

    /**
     * 国网订单且带有停止码时，返回展示用的国网停止码文案。
     */
    fun getSgcStopCode(order: ChargingOrder): String? {
        return if (order.isSgc && !order.chargVric.isEmptyObject()) {
            "国网停止码: ${order.chargVric}"
        } else {
            null
        }
    }

    // ----------------------------------------------------------------
    // 构建接口
    // ----------------------------------------------------------------

    fun buildUiChargingOrder(order: ChargingOrder): UiChargingOrderImpl {
        // Each builder reads the order on its own. statusTitle and invoiceLink are copied straight
        // from the order.
        val parkInfo = buildParkInfo(order)
        val statusTitle = order.statusTitle
        val arrowInfo = buildActionNotifyInfo(order)
        val gotoCommentInfo = buildCommentInfo(order)
        val elecCardInfo = buildElectricityKvList(order)
        val totalFeeList = buildTotalKvList(order)
        val orderInfoList = buildOrderDetailKvList(order)
        val parkingDeductInfo = buildRewardSpannable(order)
        val elecCardExpireSoonDesc = getElecCardExpireSoonDesc(order)
        val sgcStopCode = getSgcStopCode(order)
        val invoices = buildInvoiceList(order)
        val seatFeeInfo = buildSeatFeeKvList(order)
        val seatFeeTotal = buildSeatFeeTotalPair(order)
        val couponInfo = buildCouponInfo(order)
        val paySettleInfo = buildButtonInfo(order)
        val invoiceLink = order.invoiceLink
        // The arguments are positional, so their order must match UiChargingOrderImpl's
        // constructor. Lists are copied with toMutableList, while null lists stay null, and three
        // slots are passed as null.
        return UiChargingOrderImpl(
            statusTitle, sgcStopCode, parkInfo, arrowInfo,
            elecCardExpireSoonDesc, gotoCommentInfo, couponInfo,
            elecCardInfo?.toMutableList(), totalFeeList?.toMutableList(), seatFeeInfo?.toMutableList(), seatFeeTotal,
            orderInfoList.toMutableList(), parkingDeductInfo, invoices?.toMutableList(),
            paySettleInfo, null, null, null, invoiceLink
        )
    }

    /**
     * Null input gives null. Otherwise the status string maps to the enum, with unknown or null
     * values becoming INIT, and the other fields are copied as they are.
     */
    fun toSeatRuntimeInfo(seatFeeInfo: SeatFeeInfo?): SeatRuntimeInfo? {
        return if (seatFeeInfo.isNull()) {
            null
        } else {
            SeatRuntimeInfo(
                seatFeeStatus = when (seatFeeInfo?.seat_fee_status) {
                    "init" -> SeatFeeStatus.INIT
                    "billing" -> SeatFeeStatus.BILLING
                    "end" -> SeatFeeStatus.END
                    "cancel" -> SeatFeeStatus.CANCEL
                    else -> SeatFeeStatus.INIT
                },
                statusDesc = seatFeeInfo?.status_desc,
                subDesc = seatFeeInfo?.status_notify,
                countdown = seatFeeInfo?.countdown,
                countdownDesc = seatFeeInfo?.countdown_desc,
                duration = seatFeeInfo?.duration,
                totalPrice = seatFeeInfo?.total_price
            )
        }
    }
}
