/*
 * Static helpers for WebView: one turns off file access on a WebSettings, the other turns off web
 * contents debugging.
 */
package com.nio.pe.niopower.utils;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * WebView utils
 */
public final class WebViewUtil {

    @NotNull
    public static final WebViewUtil INSTANCE = new WebViewUtil();

    private WebViewUtil() {
    }

    /**
     * 禁止访问文件
     *
     * @param settings
     */
    @JvmStatic
    public static final void disableFileAccess(@Nullable WebSettings settings) {
        if (settings == null) {
            return;
        }
        // Blocks file URLs and scripts in file URLs from reaching other files or any origin.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * 禁用WebView调试
     */
    @JvmStatic
    public static final void disableWebContentsDebugging() {
        // The call is made only when PEContext reports debug and the platform is KITKAT or later;
        // otherwise nothing changes.
        if (PEContext.isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
    }
}
