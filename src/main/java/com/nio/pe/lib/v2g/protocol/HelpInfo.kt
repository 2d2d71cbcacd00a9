/*
 * Mutable, all-nullable help text with a title, subtitle and body.
 */
package com.nio.pe.lib.v2g.protocol

data class HelpInfo(
    var title: String?,
    var subTitle: String?,
    var content: String?
)
