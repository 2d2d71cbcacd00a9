/*
 * A named debugger entry holding a list of typed content pieces.
 */
package com.nio.lego.widget.web.webview.debug

data class DebuggerData(
    val name: String?,
    val content: List<DebuggerContent>?
)
