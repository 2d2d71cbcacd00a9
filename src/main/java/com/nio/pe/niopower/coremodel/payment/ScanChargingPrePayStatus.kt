/*
 * Holds one Gson-mapped flag telling whether the prepayment was paid.
 */
package com.nio.pe.niopower.coremodel.payment

import com.google.gson.annotations.SerializedName

data class ScanChargingPrePayStatus (
    @SerializedName("paid")
    val paid:Boolean
)
