/*
 * Carries the 0 or 8 codes and the cash pay description built by getpayChannelInvoiceLayoutData.
 */
package cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada

data class payChannelInvoiceLayoutData(
    val showpayChannel: Int,
    val showinvoice: Int,
    val showlayout: Int,
    val cashpayinfodesc: String
)
