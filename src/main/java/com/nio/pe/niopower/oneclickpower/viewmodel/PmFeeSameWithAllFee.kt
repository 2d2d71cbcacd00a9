package com.nio.pe.niopower.oneclickpower.viewmodel

import com.nio.pe.niopower.oneclickpower.view.OneClickPowerServiceOption

/**
 * Compares the fee amounts of the option's pm package and all package.
 */
private object PmFeeSameWithAllFee : Function1<OneClickPowerServiceOption?, Boolean?> {
    override fun invoke(serviceOption: OneClickPowerServiceOption?): Boolean? {
        // Null when there is no option; false when either package or its fee amount is missing, so
        // only two present amounts are compared.
        return if (serviceOption != null) {
            if (serviceOption.pmPackageFee != null && serviceOption.allPackageFee != null
                && serviceOption.allPackageFee?.feeAmount != null && serviceOption.pmPackageFee?.feeAmount != null
            ) {
                serviceOption.pmPackageFee?.feeAmount == serviceOption.allPackageFee?.feeAmount
            } else false
        } else null
    }
}
