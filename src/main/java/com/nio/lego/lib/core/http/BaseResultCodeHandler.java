/*
 * Global hook that turns request errors into messages and reports, through boolean returns,
 * whether a failure was consumed.
 */
package com.nio.lego.lib.core.http;

import org.jetbrains.annotations.Nullable;

public interface BaseResultCodeHandler {

    @Nullable
    String resolveErrorMessage(@Nullable String message, @Nullable DataResponse<?> data, @Nullable Throwable exception);

    boolean handleException(@Nullable Throwable exception);

    boolean handleFailure(@Nullable DataResponse<?> data);
}
