/*
 * Holds one invoice entry; orderType defaults to CHARGING and requested to false.
 */
package com.nio.pe.lib.widget.core.charging

data class Invoice(
    var title: String?,
    var desc: String?,
    var invoiceType: ICTYPE,
    var id: String,
    var orderType: ORDERTYPE? = ORDERTYPE.CHARGING,
    var requested: Boolean? = false
)
