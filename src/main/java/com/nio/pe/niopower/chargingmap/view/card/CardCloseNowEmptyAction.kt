/*
 * A no-argument action, visible only in this file, that does nothing when invoked.
 */
package com.nio.pe.niopower.chargingmap.view.card

private object CardCloseNowEmptyAction : () -> Unit {
    override fun invoke() {
        // 不用处理
    }
}
