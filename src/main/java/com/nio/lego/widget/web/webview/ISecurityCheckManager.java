/*
 * Abstract policy for one page: subclasses decide whether it is a web URL, whether it may load the
 * JavaScript bridge, and whether it may call a named method. The current URL and Context are
 * stored here. Both are nullable and stay null until their setters are called.
 */
package com.nio.lego.widget.web.webview;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ISecurityCheckManager {

    @Nullable
    private String currentUrl;

    @Nullable
    private Context context;

    public abstract boolean isWebURL();

    public abstract boolean checkCanLoadJsBridge();

    public abstract boolean checkCanCallMethod(@NotNull String name);

    @Nullable
    public final String getCurrentUrl() {
        return this.currentUrl;
    }

    public final void setCurrentUrl(@Nullable String currentUrl) {
        this.currentUrl = currentUrl;
    }

    @Nullable
    public final Context getContext() {
        return this.context;
    }

    public final void setContext(@Nullable Context context) {
        this.context = context;
    }

}
