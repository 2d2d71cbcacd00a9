/*
 * Wraps one VpcOnline value in a vpc_online property.
 */
package com.nio.pe.niopower.coremodel.share

data class VpcOnlineShare(
    val vpc_online: VpcOnline
)
