/*
 * Toast text and duration; the duration defaults to LENGTH_LONG (1), not LENGTH_SHORT (0).
 */
package com.nio.lego.widget.web.bridge.bean

class ToastBean {

    companion object {
        val LENGTH_SHORT = 0
        val LENGTH_LONG = 1
    }

    var content: String = ""
    var duration: Int = LENGTH_LONG
}
