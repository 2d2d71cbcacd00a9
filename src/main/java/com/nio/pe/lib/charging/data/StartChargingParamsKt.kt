/*
 * Builder-style entry point: runs block on a new StartChargingParamsBuild, then returns build().
 */
@file:JvmName("StartChargingParamsKt")

package com.nio.pe.lib.charging.data

fun startChargingParam(block: StartChargingParamsBuild.() -> Unit) = StartChargingParamsBuild().apply {
    block()
}.build()
