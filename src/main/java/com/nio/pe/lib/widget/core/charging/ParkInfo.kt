/*
 * Carries parking-fee deduction details for an order; isNIO is the only field with a default
 * (false).
 */
package com.nio.pe.lib.widget.core.charging

import java.util.ArrayList

data class ParkInfo(
    var orderId: String?,
    var isMeetCondition: Boolean?,
    var deductResult: DeductResult,
    var deductNote:String?,
    var deductType: DeductType,
    var deductDesc: ArrayList<String>?,
    var vehiclePlateNumber:String?,
    var isNIO: Boolean = false)
