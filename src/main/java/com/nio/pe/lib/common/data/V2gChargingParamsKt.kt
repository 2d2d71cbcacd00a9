/*
 * Runs block on a new V2gChargingParamsBuild and returns its build() result.
 */
package com.nio.pe.lib.common.data

fun v2gChargingParam(block: V2gChargingParamsBuild.() -> Unit): V2gChargingParams = V2gChargingParamsBuild().apply(block).build()
