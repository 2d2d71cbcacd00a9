/*
 * A no-argument action, visible only in this file, that has no effect when invoked.
 */
package com.nio.pe.niopower.chargingmap.view.card

private object CollectionFuncEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
