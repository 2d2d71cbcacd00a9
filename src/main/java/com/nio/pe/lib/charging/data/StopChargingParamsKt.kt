/*
 * Builder-style entry point: runs block on a new StopChargingParamsBuild, then returns build().
 */
@file:JvmName("StopChargingParamsKt")

package com.nio.pe.lib.charging.data

fun stopChargingParam(block: StopChargingParamsBuild.() -> Unit) = StopChargingParamsBuild().apply {
    block()
}.build()
