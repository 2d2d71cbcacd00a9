package com.nio.pe.niopower.oneclickpower.viewmodel

import com.nio.pe.niopower.oneclickpower.view.OneClickPowerServiceOption

/**
 * Treats a missing option as open; otherwise true only when isBusinessOpen is set and true.
 */
private object IsBusinessOpen : Function1<OneClickPowerServiceOption?, Boolean> {
    override fun invoke(option: OneClickPowerServiceOption?): Boolean {
        return option == null || (option.isBusinessOpen != null && option.isBusinessOpen!!)
    }
}
