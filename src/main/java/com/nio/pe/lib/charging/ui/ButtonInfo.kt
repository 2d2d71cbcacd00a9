/*
 * Button state: label, hidden and enabled by default, action defaults to STOP.
 */
package com.nio.pe.lib.charging.ui

data class ButtonInfo(var buttonDesc:String?, var isShow: Boolean = false, var available: Boolean = true,
                        var actionType:ACTIONTYPE = ACTIONTYPE.STOP
)
