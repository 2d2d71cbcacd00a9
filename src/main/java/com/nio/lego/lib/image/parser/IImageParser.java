/*
 * Parser for one ImageType: matches tests header bytes, and readDimensions returns the dimensions
 * as an int array read from the stream and header.
 */
package com.nio.lego.lib.image.parser;

import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

public interface IImageParser {
    @NotNull
    ImageType getImageType();

    boolean matches(@NotNull byte[] header);

    @NotNull
    int[] readDimensions(@NotNull InputStream stream, @NotNull byte[] header) throws IOException;
}
