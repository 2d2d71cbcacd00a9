/*
 * Holds seat fee status and timing for display; every field is nullable with no default.
 */
package com.nio.pe.lib.widget.core.charging

data class SeatRuntimeInfo(
    var seatFeeStatus: SeatFeeStatus?,
    var statusDesc: String?,
    var subDesc: String?,
    var countdown: Long?,
    var countdownDesc:String?,
    var duration: Long?,
    var totalPrice:String?)
