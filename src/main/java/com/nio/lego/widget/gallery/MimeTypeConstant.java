/*
 * Exposes the media-kind strings "image" and "video" as constants, and the private constructor
 * limits instances to INSTANCE.
 */
package com.nio.lego.widget.gallery;

import org.jetbrains.annotations.NotNull;

public final class MimeTypeConstant {
    private MimeTypeConstant(){}

    @NotNull
    public static final String IMAGE = "image";

    @NotNull
    public static final String VIDEO = "video";

    @NotNull
    public static final MimeTypeConstant INSTANCE = new MimeTypeConstant();
}
