/*
 * Holds button text and price; hidden but available by default, with action type ALLPAY.
 */
package com.nio.pe.lib.widget.core.charging

data class ButtonInfo(
    var title: String?,
    var price: String?,
    var buttonDesc: String?,
    var isShow: Boolean = false,
    var available: Boolean = true,
    var actionType: ORDERACTIONTYPE = ORDERACTIONTYPE.ALLPAY
)
