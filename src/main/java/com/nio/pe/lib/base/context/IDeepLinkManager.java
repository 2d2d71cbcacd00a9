/*
 * Contract for opening a deep-link string; both the context and the link may be null.
 */
package com.nio.pe.lib.base.context;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

public abstract interface IDeepLinkManager {
    void openDeepLink(@Nullable Context context, @Nullable String deepLink);
}
