package com.nio.lego.lib.core.shorturl.applink;

import com.nio.lego.lib.core.shorturl.ShortUrlResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IAppLinkHandler {
    boolean isAppLink(@Nullable String appLink);

    /**
     * This is a suspending call, and it returns the same ShortUrlResult type that short URLs use.
     */
    @Nullable
    Object revertAppLink(@Nullable String appLink, @NotNull Continuation<? super ShortUrlResult> continuation);
}
