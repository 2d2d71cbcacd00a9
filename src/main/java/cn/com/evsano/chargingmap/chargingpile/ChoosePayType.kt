/*
 * Fetches pay sign data with a loading indicator; non-null data goes to handleChargeAction when
 * already paid, otherwise to confirmWxOrder, and null data does nothing.
 */
package cn.com.evsano.chargingmap.chargingpile

import com.nio.pe.lib.net.safeRequest

internal suspend fun ChargingPileFragmentKt.choosePayType() {
    showLoading()
    val payResponse = safeRequest { requestWxPaySign() }
    hideLoading()
    payResponse.data?.let {
        if (it.isPaid) {
            handleChargeAction(false, true, false)
        } else {
            confirmWxOrder(it)
        }
    }
}
