/*
 * Wraps the allowed host list that LgWebStorage saves and loads.
 */
package com.nio.lego.widget.web.bean

data class LgWebWhiteConfig(
    var host: MutableList<String>?
)
