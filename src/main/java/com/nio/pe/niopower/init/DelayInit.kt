package com.nio.pe.niopower.init

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Flags of the SDKs set up only when first needed, so each is set up once.
 */
object DelayInit {
    val umengInit = AtomicBoolean(false)
}
