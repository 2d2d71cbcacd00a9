/*
 * Supplies an input stream for a URL string; the result may be null.
 */
package com.nio.lego.lib.image.parser;

import java.io.InputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IInputSteamProvider {
    @Nullable
    InputStream openStream(@NotNull String url);
}
