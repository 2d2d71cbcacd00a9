package cn.com.evsano.chargingmap.chargingpile

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import base.CommonBaseFragment
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.OrderDetailUIIml
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingorderdetailfragmentBinding
import com.nio.pe.debugs.isEmptyObject

open class ChargingPileOrderDetailFragment : CommonBaseFragment() {

    private lateinit var mBinding: ChargingorderdetailfragmentBinding
    private var orderDetailUI = OrderDetailUIIml()
    private var couponUuid: String = ""
    /**
     * Resets the row to an enabled, selectable state first; each branch then sets its own text,
     * colour and icon, and only the error branch disables the row.
     */
    private fun showCoupon(value: String, uuid: String) {
        // This is stored before the branches, so the uuid check below tests the uuid just passed
        // in.
        couponUuid = uuid
        mBinding.coupon.setDescription("使用卡券")
        mBinding.couponLayout.visibility = View.VISIBLE
        mBinding.coupon.setIsSelection(true)
        mBinding.coupon.setLeftIcon(false)
        mBinding.coupon.setOnLoading(false)
        mBinding.coupon.setEnabled(true)
        mBinding.coupon.refreshState()
        mBinding.coupon.refreshLayout()
        if (value == "NO_COUPON"){
            mBinding.coupon.setValue("暂无卡券可用")
            mBinding.coupon.setTextValueColor(Color.parseColor("#CDCED4"))
            mBinding.coupon.setDrawable(R.drawable.ipgray_icon)
        }else if (couponUuid.length > 0) {
            couponUuid = uuid
            mBinding.coupon.setValue(value)
            mBinding.coupon.setTextValueColor(Color.parseColor("#363C54"))
            mBinding.coupon.setDrawable(R.drawable.ipgray_icon)
        } else if (value == "NO_COUPON_ERROR") {
            mBinding.coupon.setValue("卡券加载失败")
            mBinding.coupon.setTextValueColor(Color.parseColor("#CDCED4"))
            mBinding.coupon.setIsSelection(false)
            mBinding.coupon.setEnabled(false)
        } else {
            mBinding.coupon.setValue(value)
            mBinding.coupon.setLeftIcon(true)
            mBinding.coupon.setTextValueColor(Color.parseColor("#00BCBC"))
        }
    }



    private fun showExpireDesc(order: ChargingOrder) {
        // A null supportRestart counts as no restart support, so the notice still shows.
        if (!order.elecCardExpireSoonDesc.isEmptyObject() && order.operationInfo.supportRestart != true) {
            mBinding.elecCardRxpireSoonDesc.visibility = View.VISIBLE
            mBinding.elecCardRxpireSoonDesc.text = order.elecCardExpireSoonDesc
        } else {
            mBinding.elecCardRxpireSoonDesc.visibility = View.GONE
        }
    }

    private fun showPrimaryOriginalPrice(price: String, originalPrice: String) {
        mBinding.let {
            it.electricFeeOriginPaidValue.text = originalPrice
            // This assignment replaces every paint flag, so anti-alias is set again alongside
            // strike-through.
            it.electricFeeOriginPaidValue.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            it.electricFeePaidValue.text = "${price}元"

            if (originalPrice.isEmpty()) {
                it.electricFeeOriginPaidValue.visibility = View.GONE
            } else {
                it.electricFeeOriginPaidValue.visibility = View.VISIBLE
            }
            if (price.isEmpty()) {
                it.electricFeePaidValue.visibility = View.GONE
            } else {
                it.electricFeePaidValue.visibility = View.VISIBLE
            }

            // A prefix match also hides the struck price, so "12" against "12.00" shows only once.
            // An empty price is a prefix of anything, so the old price is hidden too.
            if (price == originalPrice || originalPrice.startsWith(price) || price.startsWith(originalPrice)) {
                it.electricFeeOriginPaidValue.visibility = View.GONE
            }

            try {
                if (originalPrice.isNotEmpty() && price.isNotEmpty()) {
                    val originalVal = originalPrice.toFloat()
                    val value = price.toFloat()
                    // A paid price above the original, for example 15.5 against 12, is not shown
                    // as a discount.
                    if (value > originalVal)
                        it.electricFeeOriginPaidValue.visibility = View.GONE
                }
            }catch (e: Exception){
                // Non-numeric prices leave the visibility as it is
            }
        }

    }

    private fun showSecondaryOriginalPrice(price: String, originalPrice: String) {
        mBinding.let {
            it.electricFeeOriginValue.text = originalPrice
            it.electricFeeOriginValue.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            it.electricFeeValue.text = "${price}元"

            if (originalPrice.isEmpty()) {
                it.electricFeeOriginValue.visibility = View.GONE
            } else {
                it.electricFeeOriginValue.visibility = View.VISIBLE
            }

            if (price.isEmpty()) {
                it.electricFeeValue.visibility = View.GONE
            } else {
                it.electricFeeValue.visibility = View.VISIBLE
            }

            // Same hiding rules as the primary price, applied to the secondary views.
            if (price == originalPrice || originalPrice.startsWith(price) || price.startsWith(originalPrice)) {
                it.electricFeeOriginValue.visibility = View.GONE
            }
            try {
                if (originalPrice.isNotEmpty() && price.isNotEmpty()) {
                    val originalVal = originalPrice.toFloat()
                    val value = price.toFloat()
                    if (value > originalVal)
                        it.electricFeeOriginValue.visibility = View.GONE
                }
            }catch (e: Exception){
                // Non-numeric prices leave the visibility as it is
            }
        }
    }

    private fun refreshCoupon(value: String, uuid: String) {
        hideLoadingView()
        showCoupon(value, uuid)
    }
}
