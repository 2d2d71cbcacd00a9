/*
 * Returns the given fee package unchanged, null included, for use as a mapping function.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import com.nio.pe.niopower.coremodel.oneclickpower.FeePackage

private object CouponFeePackageIdentity : Function1<FeePackage?, FeePackage?> {
    override fun invoke(feePackage: FeePackage?): FeePackage? {
        return feePackage
    }
}
