// Stand-in for Matisse's MimeType (com.zhihu.matisse).
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    /**
     * Matisse's enum also lists MPEG, AVI and other video types.
     */
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/bmp"), WEBP("image/webp"),
    MP4("video/mp4");

    private final String mimeTypeName;

    MimeType(String name) { mimeTypeName = name; }

    public static Set<MimeType> ofImage() { return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP); }

    static String typeOf(Set<MimeType> types) {
        boolean images = true;
        for (MimeType t : types) images &= t.mimeTypeName.startsWith("image/");
        return images ? "image/*" : "*/*";
    }

    @Override
    public String toString() { return mimeTypeName; }
}
