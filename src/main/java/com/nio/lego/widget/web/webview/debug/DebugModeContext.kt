/*
 * Holds process-wide mutable debug switches and data for the web view, which any caller can read
 * or set.
 */
package com.nio.lego.widget.web.webview.debug

object DebugModeContext {
    var controlOffline: String? = "1"

    // 强制使用离线包进行调试
    var forceOfflinePackage: Boolean = false

    var injectDebugger: Boolean = false
    var debugData: String? = null
    var debugOfflineData: DebugOfflineData? = null

    var usePermissionWidget:Boolean = true

    var debuggerJs = "https://cdn.example/fx/fx-setting/NxW71UpBUTUfRzOyDSY9f/h5-debugger-inject.js"
}
