/*
 * True for any non-null fee package, false only when it is null.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import com.nio.pe.niopower.coremodel.oneclickpower.FeePackage

private object HasFeePackage : Function1<FeePackage?, Boolean> {
    override fun invoke(feePackage: FeePackage?): Boolean {
        return feePackage != null
    }
}
