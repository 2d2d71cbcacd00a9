/*
 * Sends the SSL error text as the base description, so it is cut to 50 characters.
 */
package com.nio.lego.widget.web.monitor

class WebSslErrorReport(
    origin: String,
    jumpUrl: String,
    sslError: String
) : WebBaseErrorReport(origin, jumpUrl, sslError)
