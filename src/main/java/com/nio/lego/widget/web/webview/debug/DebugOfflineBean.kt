/*
 * Response wrapper pairing a success flag with optional offline debug data.
 */
package com.nio.lego.widget.web.webview.debug

data class DebugOfflineBean(
    val success: Boolean?,
    val data: DebugOfflineData?
)
