/*
 * Formats the pm package fee minus the all package fee as a display string with a currency suffix.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import android.text.TextUtils

import com.nio.pe.niopower.niopowerlibrary.util.MathUtil
import com.nio.pe.niopower.oneclickpower.view.OneClickPowerServiceOption

private object PowerMobileAddMoney : Function1<OneClickPowerServiceOption?, String?> {
    override fun invoke(serviceOption: OneClickPowerServiceOption?): String? {
        // Null for no option; empty string when a package, a fee amount or the difference is
        // missing.
        return if (serviceOption != null) {
            if (serviceOption.pmPackageFee != null && serviceOption.allPackageFee != null
                && serviceOption.allPackageFee?.feeAmount != null && serviceOption.pmPackageFee?.feeAmount != null
            ) {
                var money =
                    MathUtil.subtractAsString(serviceOption.pmPackageFee!!.feeAmount, serviceOption.allPackageFee!!.feeAmount)
                if (!TextUtils.isEmpty(money)) {
                    try {
                        // A positive difference gets a leading plus, so a difference of 5 becomes
                        // +5 with the suffix; an unparseable one keeps the suffix without a sign.
                        if (money.toDouble() > 0) {
                            money = "+$money"
                        }
                    } catch (ignored: Exception) {

                    }
                    money + "元"
                } else {
                    ""
                }
            } else ""
        } else null
    }
}
