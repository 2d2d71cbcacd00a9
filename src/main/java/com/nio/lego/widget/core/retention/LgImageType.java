/*
 * A source-retained annotation for strings that name an image format. It marks fields, methods,
 * parameters and type parameters for tools and leaves nothing at runtime. The format names are
 * declared twice with the same text: as interface constants and in the nested Companion, whose
 * single INSTANCE is also exposed as COMPANION. Java-style constant access and Kotlin-style
 * companion access therefore resolve to the same strings.
 */
package com.nio.lego.widget.core.retention;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * 图片类型
 */
@Retention(RetentionPolicy.SOURCE)
@Target({
        // The Java target list includes TYPE_PARAMETER, and the Kotlin list names its own
        // equivalents; under SOURCE retention neither survives compilation.
        ElementType.FIELD,
        ElementType.METHOD,
        ElementType.PARAMETER,
        ElementType.TYPE_PARAMETER})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD, AnnotationTarget.FUNCTION})
public @interface LgImageType {
    @NotNull
    String GIF = "gif";
    @NotNull
    String SVG = "svg";
    @NotNull
    String WEBP = "webp";
    @NotNull
    String JPG = "jpg";
    @NotNull
    String PNG = "png";
    /** HEIF (High Efficiency Image File Format) */
    @NotNull
    String HEIF = "heif";
    @NotNull
    String UNKNOWN = "unknown";
    @NotNull
    Companion COMPANION = Companion.INSTANCE;


    // These values must match the interface constants; changing one set without the other would
    // give two spellings for one format. The private constructor leaves INSTANCE as the only
    // object.
    final class Companion {
        @NotNull
        public static final String GIF = "gif";
        @NotNull
        public static final String SVG = "svg";
        @NotNull
        public static final String WEBP = "webp";
        @NotNull
        public static final String JPG = "jpg";
        @NotNull
        public static final String PNG = "png";
        @NotNull
        public static final String HEIF = "heif";
        @NotNull
        public static final String UNKNOWN = "unknown";
        public static final Companion INSTANCE = new Companion();

        private Companion() {}
    }



}
