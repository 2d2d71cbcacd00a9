/*
 * Mutable holder for one charging-progress row: key/value pairs, their tags and optional help.
 */
package com.nio.pe.lib.v2g.protocol

data class CharingRuntimeProgressKVInfo(
    var key: String?,
    var subkey: String?,
    var helpInfo: HelpInfo?,
    var value: String?,
    var subvalue: String?,
    var valueTag: String?,
    var subValueTag: String?
)
