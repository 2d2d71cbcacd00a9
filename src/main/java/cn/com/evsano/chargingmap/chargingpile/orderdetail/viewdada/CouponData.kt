/*
 * Pairs an optional CouponInfo with a Type that classifies the order's deduction and coupon state.
 */
package cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada

import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo

data class CouponData(
    val couponInfo: CouponInfo?,
    val type: Type
) {
    /**
     * Type takes no constructor arguments; the constants carry no data beyond their names.
     */
    enum class Type constructor() {
        ispaidandiscouponinfo,//被扣款且有优惠券；有优惠券可使用
        ispaidandNocouponinfo,//被扣款但没有优惠券；
        isunpad_couponavailable_iscouponinfo,//未被扣款，有优惠券可用
        isunpad_couponavailable_nocouponinfo,//未被扣款，有优惠券可用但没有优惠券信息
        isunpad_nocouponavailable,//未被扣款，优惠券不可用
        unknow
    }
}
