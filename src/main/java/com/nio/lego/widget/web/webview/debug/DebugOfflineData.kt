/*
 * Describes a debug offline package by URL, app code, module code and md5.
 */
package com.nio.lego.widget.web.webview.debug

data class DebugOfflineData(
    val url: String?,
    val appCode: String?,
    val moduleCode: String?,
    val md5: String?
)
