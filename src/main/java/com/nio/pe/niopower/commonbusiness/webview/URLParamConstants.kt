/*
 * Holds query parameter key names and default string values as companion properties, which are
 * mutable vars.
 */
package com.nio.pe.niopower.commonbusiness.webview

class URLParamConstants {

    companion object {
        var IS_NAV_SHOW = "is_nav_show"
        var TITLE = "title"
        var IS_KEYBOARD_JACKUP = "is_keyboard_jackup"
        var IS_KEYBOARD_JACKUP_DEFAULT = "true"
        var IS_NAV_SHOW_TRUE = "true"
    }

   
}
