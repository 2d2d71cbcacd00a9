/*
 * Response wrapper pairing a success flag with a list of debugger entries.
 */
package com.nio.lego.widget.web.webview.debug

data class DebuggerBean(
    val success: Boolean?,
    val data: List<DebuggerData>?
)
