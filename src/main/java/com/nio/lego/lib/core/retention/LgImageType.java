/*
 * Defines a source-only annotation whose constants name image formats as lowercase strings, gif
 * through webp, plus an unknown value. The same seven constants are declared both on the
 * annotation and on its nested Companion, which is reachable through COMPANION. Both copies must
 * be kept identical whenever a format is added or changed.
 */
package com.nio.lego.lib.core.retention;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * SOURCE retention means the compiler discards the annotation, so reflection cannot read it at
 * runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE_PARAMETER})
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface LgImageType {
    @NotNull
    public static final Companion COMPANION = Companion.INSTANCE;


    @NotNull
    public static final String GIF = "gif";
    @NotNull
    public static final String JPG = "jpg";
    @NotNull
    public static final String HEIF = "heif";
    @NotNull
    public static final String PNG = "png";
    @NotNull
    public static final String SVG = "svg";
    @NotNull
    public static final String UNKNOWN = "unknown";
    @NotNull
    public static final String WEBP = "webp";

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();


        @NotNull
        public static final String GIF = "gif";
        @NotNull
        public static final String JPG = "jpg";
        @NotNull
        public static final String HEIF = "heif";
        @NotNull
        public static final String PNG = "png";
        @NotNull
        public static final String SVG = "svg";
        @NotNull
        public static final String UNKNOWN = "unknown";
        @NotNull
        public static final String WEBP = "webp";

        private Companion() {
        }
    }
}
