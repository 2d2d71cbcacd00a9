/*
 * Callback for loading a font asynchronously. Implementers get either a failure code or the loaded
 * `Typeface`, together with a flag saying whether delivery happened on the main thread.
 * `@RestrictTo` limits its use to the same library group.
 */
package com.nio.rb.icar.resources;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

import org.jetbrains.annotations.NotNull;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class TextAppearanceFontCallback {
    public abstract void onFontRetrievalFailed(int code);

    public abstract void onFontRetrieved(@NotNull Typeface typeface, boolean mainThread);
}
