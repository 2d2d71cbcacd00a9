/*
 * Factory hook that returns a DWebView for a biz key, url and context, or null when it provides
 * none.
 */
package com.nio.lego.widget.web.inject;

import android.content.Context;

import com.nio.lego.widget.web.webview.DWebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DWebViewInject {
    @Nullable
    DWebView createWebView(@NotNull String biz, @NotNull String url, @NotNull Context context);
}
