/*
 * Passes a coupon list through unchanged, null included, so it can serve as a mapping function.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import com.nio.pe.niopower.coremodel.coupon.Coupon

private object AvailableCouponIdentity : Function1<List<Coupon>?, List<Coupon>?> {
    override fun invoke(coupon: List<Coupon>?): List<Coupon>? {
        return coupon
    }
}
