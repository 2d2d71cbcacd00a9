package cn.com.evsano.chargingmap.chargingpile

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import base.CommonBaseFragment
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.map.databinding.ChargingorderdetailfragmentBinding
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomBottomSheetDialogFragment

class ChargingPileOrderDetailFragment : CommonBaseFragment() {

    private var stateFlag = false

    private lateinit var binding: ChargingorderdetailfragmentBinding

    private var electricityPrice: String? = null

    private var bottomSheetDialog: CustomBottomSheetDialogFragment? = null



    /**
     * Paid and unpaid are checked separately. If neither is set, nothing here is bound. If both
     * are set, the paid views are filled after the unpaid ones.
     */
    private fun bindOrderInfo(order: ChargingOrder) {
        // 待支付
        if (order.isUnpaid) {
            binding.feeTitle.text = "需支付"

            // 预付金额
            val prepayment = order.prepayment
            // A null prepayment shows as 0 here. The row's visibility is decided only by
            // paySequence.
            binding.prepaidFee.text = "${formatPriceCents(prepayment?.amount ?: 0)} 元"

            // 支付顺序为 1 时显示预付信息
            binding.prepaidLayout.visibility = if (order.paySequence == 1) View.VISIBLE else View.GONE

            // 充电费及原价
            showSecondaryOriginalPrice(order.mElectricityPrice, order.mOriginalElectricityPrice)

            bindUnpaidServicePrice(order.mServicePrice, order.mOriginalServicePrice)

            bindUnpaidActualPrice(order.mActualPrice, order.mOriginalPrice)
        }

        // 已支付
        if (order.isPaid) {
            // 充电费及原价
            showPrimaryOriginalPrice(order.mElectricityPrice, order.mOriginalElectricityPrice)
            // 服务费显示
            bindPaidServicePrice(order.mServicePrice, order.mOriginalServicePrice)

            // 实付显示
            bindPaidActualPrice(order.mActualPrice, order.mOriginalPrice)

            // 预付金额/退款金额展示
            val prepayment = order.prepayment
            // Null prepayment or null amount falls back to -1 and hides the prepayment rows. An
            // amount of 0 still counts as a prepayment and is shown.
            val hasPrepay = (prepayment?.amount ?: -1) >= 0
            binding.amountPrepayment.visibility = if (hasPrepay) View.VISIBLE else View.GONE

            // A missing refund status becomes -1. That is non-zero, so it counts as a refund, and
            // its suggestion text is shown too.
            val refundStatus = prepayment?.refund_status ?: -1
            val hasRefund = refundStatus != 0
            binding.refund.visibility = if (hasPrepay && hasRefund) View.VISIBLE else View.GONE
            binding.amountRefundStatusDesc.visibility =
                if (hasPrepay && refundStatus != 2 && refundStatus != 0) View.VISIBLE else View.GONE
            if (hasPrepay) {
                binding.amountPrepayment.setDescription("充值金额")
                binding.amountPrepayment.setValue("${formatPriceCents(prepayment?.amount ?: 0)} 元")
                binding.amountRefund.text = "退回金额"
                binding.amountRefundValue.text = "${formatPriceCents(prepayment?.refund_amount ?: 0)} 元"
                binding.amountRefundStatus.text = "(" + prepayment?.refund_status_description ?: ")"
                binding.amountRefundStatusDesc.text = prepayment?.refund_suggestion ?: ""
                if (refundStatus != 2) {
                    binding.amountRefundStatus.text = "(退款中)"
                }
                if (refundStatus == 2) {
                    binding.amountRefundStatus.text = "(退款完成)"
                }
            }
        }
    }

    /**
     * 绑定未支付订单的实付价格显示
     */
    private fun bindUnpaidActualPrice(actualPrice: String, originalActualPrice: String) {
        val actualPriceText = if (!TextUtils.isEmpty(actualPrice)) {
            try {
                // A price that does not parse gives empty text. Visibility below still follows the
                // raw string, so the view can show just "元".
                formatPrice(actualPrice.toFloat())
            } catch (e: Exception) {
                ""
            }
        } else ""

        binding.originFee.text = originalActualPrice
        // 添加中划线
        binding.originFee.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.actualFee.text = "${actualPriceText}元"

        // This uses the raw string, not the formatted one, so it can differ from actualFee.
        binding.payPrice.text = "¥ $actualPrice"

        // 显示状态
        binding.originFee.visibility = if (originalActualPrice.isEmpty()) View.GONE else View.VISIBLE
        binding.actualFee.visibility = if (actualPrice.isEmpty()) View.GONE else View.VISIBLE

        // 无优惠或与支付价相同则不显示原价
        if (actualPrice == originalActualPrice || 
            actualPrice.startsWith(originalActualPrice) || 
            originalActualPrice.startsWith(actualPrice)) {
            // Reached when the strings match or one is a prefix of the other, e.g. "30" and
            // "30.00". An empty string is a prefix of any string, so an empty price on either side
            // also hides the original.
            binding.originFee.visibility = View.GONE
        }

        // 原始价格可能小于当前价格，不显示原价
        try {
            // Runs after the prefix rule and can only hide, never re-show. Unparseable strings
            // leave the visibility already chosen.
            if (originalActualPrice.isNotEmpty() && actualPrice.isNotEmpty() &&
                actualPrice.toFloat() > originalActualPrice.toFloat()) {
                binding.originFee.visibility = View.GONE
            }
        } catch (e: Exception) {
            // 解析失败时不隐藏
        }
    }

    /**
     * 绑定已支付订单的实付价格显示
     */
    private fun bindPaidActualPrice(actualPrice: String, originalActualPrice: String) {
        val actualPriceText = if (!TextUtils.isEmpty(actualPrice)) {
            try {
                formatPrice(actualPrice.toFloat())
            } catch (e: Exception) {
                ""
            }
        } else ""

        // Assigning flags replaces any other paint flags with strike-through plus anti-aliasing.
        binding.originPaidFee.text = originalActualPrice
        binding.originPaidFee.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.actualPaidFee.text = "$actualPriceText 元"

        // 显示状态
        binding.originPaidFee.visibility =
            if (originalActualPrice.isEmpty()) View.GONE else View.VISIBLE
        // Visibility depends on the raw string being empty, not on whether it parsed.
        binding.actualPaidFee.visibility = if (actualPrice.isEmpty()) View.GONE else View.VISIBLE

        // 无优惠或与支付价相同则不显示原价
        if (actualPrice == originalActualPrice || 
            actualPrice.startsWith(originalActualPrice) || 
            originalActualPrice.startsWith(actualPrice)) {
            binding.originPaidFee.visibility = View.GONE
        }

        // 原始价格可能小于当前价格，不显示原价
        try {
            if (originalActualPrice.isNotEmpty() && actualPrice.isNotEmpty() &&
                actualPrice.toFloat() > originalActualPrice.toFloat()) {
                binding.originPaidFee.visibility = View.GONE
            }
        } catch (e: Exception) {
            // 解析失败时不隐藏
        }
    }

    /**
     * 绑定已支付订单的服务费显示
     */
    private fun bindPaidServicePrice(servicePrice: String, originalServicePrice: String) {
        binding.serviceFeeOriginPaidValue.text = originalServicePrice
        binding.serviceFeeOriginPaidValue.paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.serviceFeePaidValue.text = "$servicePrice元"

        // 显示状态
        binding.serviceFeeOriginPaidValue.visibility =
            if (originalServicePrice.isEmpty()) View.GONE else View.VISIBLE
        binding.serviceFeePaidValue.visibility =
            if (servicePrice.isEmpty()) View.GONE else View.VISIBLE

        // 无优惠或与支付价相同则不显示原价
        if (servicePrice == originalServicePrice ||
            originalServicePrice.startsWith(servicePrice) ||
            servicePrice.startsWith(originalServicePrice)) {
            // Same rules as the paid actual price, with the prefix test written the other way
            // round. The result is the same either way.
            binding.serviceFeeOriginPaidValue.visibility = View.GONE
        }

        // 原始价格可能小于当前价格，不显示原价
        try {
            if (originalServicePrice.isNotEmpty() && servicePrice.isNotEmpty() &&
                servicePrice.toFloat() > originalServicePrice.toFloat()) {
                binding.serviceFeeOriginPaidValue.visibility = View.GONE
            }
        } catch (e: Exception) {
            // 解析失败时不隐藏
        }
    }

    /**
     * 绑定未支付订单的服务费显示
     */
    private fun bindUnpaidServicePrice(servicePrice: String, originalServicePrice: String) {
        binding.serviceFeeOriginValue.text = originalServicePrice
        binding.serviceFeeOriginValue.paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.serviceFeeValue.text = "$servicePrice元"

        // 显示状态
        binding.serviceFeeOriginValue.visibility =
            if (originalServicePrice.isEmpty()) View.GONE else View.VISIBLE
        binding.serviceFeeValue.visibility =
            if (servicePrice.isEmpty()) View.GONE else View.VISIBLE

        // 无优惠或与支付价相同则不显示原价
        if (servicePrice == originalServicePrice ||
            originalServicePrice.startsWith(servicePrice) ||
            servicePrice.startsWith(originalServicePrice)) {
            binding.serviceFeeOriginValue.visibility = View.GONE
        }

        // 原始价格可能小于当前价格，不显示原价
        try {
            if (originalServicePrice.isNotEmpty() && servicePrice.isNotEmpty() &&
                servicePrice.toFloat() > originalServicePrice.toFloat()) {
                binding.serviceFeeOriginValue.visibility = View.GONE
            }
        } catch (e: Exception) {
            // 解析失败时不隐藏
        }
    }
}
