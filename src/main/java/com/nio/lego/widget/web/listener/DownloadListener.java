/*
 * Receives a download's url, user agent, disposition, mime type and length; any of the strings may
 * be null.
 */
package com.nio.lego.widget.web.listener;

import org.jetbrains.annotations.Nullable;

public interface DownloadListener {
    void onDownloadStart(@Nullable String url, @Nullable String userAgent, @Nullable String contentDisposition, @Nullable String mimetype, long contentLength);
}
