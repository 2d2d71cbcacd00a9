/*
 * Receives a location result: a non-null bean on success, or else an error code with an optional
 * message.
 */
package com.nio.lego.lib.core.location;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LgLocationCallBack {

    void onSuccess(@NotNull LgLocationBean location);
    void onError(int errorCode, @Nullable String errorMessage);
}
