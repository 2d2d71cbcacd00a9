/*
 * Holds notice text and an action link; isShow defaults to hidden.
 */
package com.nio.pe.lib.widget.core.charging

data class ActionNotifyInfo(
    var notifyInfoDesc: String?,
    var notifyActionLink: String?,
    var isShow: Boolean = false
)
