/*
 * Takes a web view and a request, either of which may be null, and returns a boolean for whether
 * the url load is overridden.
 */
package com.nio.lego.widget.web.listener;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.jetbrains.annotations.Nullable;

public interface OverrideUrlListener {
    boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable WebResourceRequest request);
}
