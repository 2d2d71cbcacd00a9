/*
 * Immutable banner data: nullable position id, code, address and link address.
 */
package com.nio.pe.lib.charging.ui

data class ChargingBanner(val positionId: String?,
                          val  positionCode: String?,
                          val  positionAddress: String?,
                          val  linkAddress: String?)
