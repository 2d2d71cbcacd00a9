/*
 * Holds start, stop and prepay flags, plus an errFrom string that can be reassigned.
 */
package cn.com.evsano.chargingmap.qos

data class TouchToken(val start: Boolean = false, val stop: Boolean = false,
    val prepay: Boolean = false, var errFrom: String = "")
