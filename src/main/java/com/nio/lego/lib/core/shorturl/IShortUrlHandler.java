package com.nio.lego.lib.core.shorturl;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IShortUrlHandler {
    boolean isShortUrl(@Nullable String url);

    /**
     * This is a suspending call, so it returns either the result or a coroutine suspension marker,
     * hence Object.
     */
    @Nullable
    Object getShortUrl(@Nullable String url, @NotNull Continuation<? super ShortUrlResult> continuation);

    @NotNull
    ShortUrlResult shortenUrl(@Nullable String url, @NotNull Options options);

    boolean isShortUrlValid(@Nullable String url);
}
