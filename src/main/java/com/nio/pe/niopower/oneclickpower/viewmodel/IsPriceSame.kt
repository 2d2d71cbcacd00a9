package com.nio.pe.niopower.oneclickpower.viewmodel

import com.nio.pe.niopower.coremodel.oneclickpower.FeePackage

/**
 * Null for a null package; otherwise whether the charged fee equals the original fee amount.
 */
private object IsPriceSame : Function1<FeePackage?, Boolean?> {
    override fun invoke(feePackage: FeePackage?): Boolean? {
        return if (feePackage != null) feePackage.feeAmount == feePackage.originalFeeAmount else null
    }
}
