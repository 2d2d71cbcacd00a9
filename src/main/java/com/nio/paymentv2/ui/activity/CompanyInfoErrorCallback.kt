/*
 * Wraps TelegraphTransferInfoActivity as a Throwable handler, the same shape as the error lambda
 * passed to getCompanyInfo in that activity; invoke is implemented natively.
 */
package com.nio.paymentv2.ui.activity

import shellsuperv.vmppro

internal class CompanyInfoErrorCallback(private val activity: TelegraphTransferInfoActivity) :
    (Throwable) -> Unit {
    companion object {
        // Registers the native implementations of this class.
        init {
            vmppro.init(1104)
            vmppro.init(1103)
        }
    }

    external override fun invoke(throwable: Throwable)
}
