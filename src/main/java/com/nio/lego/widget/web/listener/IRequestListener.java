/*
 * Receives a web resource request and may return a WebResourceResponse for it, or null.
 */
package com.nio.lego.widget.web.listener;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IRequestListener {
 @Nullable  public WebResourceResponse shouldInterceptRequest(@NotNull WebResourceRequest request);
}
