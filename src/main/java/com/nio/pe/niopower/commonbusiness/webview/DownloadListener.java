/*
 * Callback for a web page download request, carrying the URL, user agent, disposition, MIME type
 * and length.
 */
package com.nio.pe.niopower.commonbusiness.webview;

import org.jetbrains.annotations.Nullable;

/**
 * <pre>
 * description : 自定义 DownloadListener
 * </pre>
 */
public interface DownloadListener {
    void onDownloadStart(
        @Nullable String url, @Nullable String userAgent,
        @Nullable String contentDisposition, @Nullable String mimetype,
        long contentLength
    );
}
