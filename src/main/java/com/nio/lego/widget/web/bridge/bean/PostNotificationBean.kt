/*
 * Holds a notification key and an optional data string, plus constant strings for an action name
 * and the two field names.
 */
package com.nio.lego.widget.web.bridge.bean

class PostNotificationBean {
    var key: String = ""
    var data: String? = null

    companion object {
        const val ACTION = "com.nio.h5.message"
        const val KEY = "key"
        const val DATA = "data"
    }
}
