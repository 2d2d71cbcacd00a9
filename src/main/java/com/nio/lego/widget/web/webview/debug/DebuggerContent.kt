/*
 * One typed piece of debugger content; both fields may be null.
 */
package com.nio.lego.widget.web.webview.debug

data class DebuggerContent(
    val type: String?,
    val content: String?
)
