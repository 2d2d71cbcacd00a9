/*
 * Lazily opens one MMKV_SSP secure store; LgConfig's store name and cache duration are read on
 * first access only.
 */
package com.nio.lego.lib.polaris

import com.nio.lego.lib.core.storage.BaseSsp
import com.nio.lego.lib.core.storage.SecureSp

private val sspProvider:BaseSsp by lazy {
    SecureSp.getSspByType(protocol = "MMKV_SSP", name = LgConfig.storeName, cacheDuration = LgConfig.options.cacheDuration)
}
