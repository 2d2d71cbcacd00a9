package com.nio.pe.niopower.oneclickpower.viewmodel

import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder

/**
 * Returns the order unchanged; the elvis with null keeps a null input null.
 */
private object OrderInfoIdentity : Function1<OneClickPowerOrder?, OneClickPowerOrder?> {
    override fun invoke(order: OneClickPowerOrder?): OneClickPowerOrder? {
        return order ?: null
    }
}
