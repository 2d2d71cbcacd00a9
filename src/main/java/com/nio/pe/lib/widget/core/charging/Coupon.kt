/*
 * Models a charging coupon and derives its display colors and select-icon visibility from its
 * type, isGray and isSelect fields. Both color getters read resources through the application
 * context taken from PeContext.
 */
package com.nio.pe.lib.widget.core.charging

import android.graphics.Color
import android.view.View
import com.nio.pe.lib.widget.core.R
import java.io.Serializable

/**
 * couponDesc 优惠券描述
 * isSelect 是否选中
 * id  优惠券id
 */
data class Coupon(
    var couponDesc: String,
    var isShowCoupon: Boolean = true,
    var isSelect: Boolean,
    var id: String? = "",
    var type: COUPONTYPE? = null,
    var subTitle: String? = "",
    var isGray: Boolean,
    var title: String? = null,
    var electricityFee: Double? = null,
    var serviceFee: Double? = null,
    var totalFee: Double? = null,
    val couponId: String? = null,
    val payType: String? = null
) : Serializable {
    /**
     * Only a coupon that has no type and is not gray gets the brand fill. A typed or gray coupon
     * is transparent: for example, type set with isGray false gives TRANSPARENT.
     */
    fun getCouponDescBackgroundColor(): Int {
        return if( type == null && !isGray) {
            return  com.nio.pe.lib.base.context.PeContext.getAppContext().resources.getColor(R.color.lg_widget_core_color_text_brand_default)
        } else {
            return Color.TRANSPARENT
        }
    }

    /**
     * A gray coupon always gets tertiary text. Otherwise, untyped coupons use inverse text over
     * their brand fill, and typed coupons use brand text on a transparent background.
     */
    fun getCouponDescTextColor(): Int {
        if( type == null ) {
            if( !isGray ) {
                return  com.nio.pe.lib.base.context.PeContext.getAppContext().resources.getColor(R.color.lg_widget_core_color_text_inverse)
            } else {
                return  com.nio.pe.lib.base.context.PeContext.getAppContext().resources.getColor(R.color.lg_widget_core_color_text_tertiary)
            }
        } else {
            if (!isGray) {
                return  com.nio.pe.lib.base.context.PeContext.getAppContext().resources.getColor(R.color.lg_widget_core_color_text_brand_default)
            } else {
                return  com.nio.pe.lib.base.context.PeContext.getAppContext().resources.getColor(R.color.lg_widget_core_color_text_tertiary)
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so an unselected icon takes no layout space.
     */
    fun getCouponSelectIconVisibility(): Int {
        return if (isSelect) View.VISIBLE else View.GONE
    }

}
