package com.nio.lego.widget.web.bridge.bean

/**
 * A location for the page; both values are null when none could be had.
 */
data class WebLocationBean(
    val latitude: String?,
    val longitude: String?,
)
