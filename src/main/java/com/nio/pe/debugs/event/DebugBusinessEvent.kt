/*
 * Groups three string constants used as event ids, each a compile-time constant usable in
 * annotations and when branches.
 */
package com.nio.pe.debugs.event

class DebugBusinessEvent {
    companion object {
        const val loginOutEvent = "debug_login_out"
        const val loginInEvent = "debug_login_in"
        const val changeEnvEvent = "debug_change_env"
    }
}
