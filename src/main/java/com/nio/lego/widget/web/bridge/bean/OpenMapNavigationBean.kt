/*
 * Navigation target: latitude and longitude as strings, plus an optional place name.
 */
package com.nio.lego.widget.web.bridge.bean

data class OpenMapNavigationBean(
    val latitude: String?,
    val longitude: String?,
    val addressName: String? = null,
)
