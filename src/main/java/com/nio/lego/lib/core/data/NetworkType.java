/*
 * Source-retained annotation holding six lowercase string constants for connection kinds, mirrored
 * in a nested singleton exposed through its INSTANCE field.
 */
package com.nio.lego.lib.core.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface NetworkType {

    @NotNull
    String NET_2G = "2g";
    @NotNull
    String NET_3G = "3g";
    @NotNull
    String NET_4G = "4g";
    @NotNull
    String NET_5G = "5g";
    /**
     * Holds the string "unknown", not "other", so compare against the constant and not a literal
     * built from its name.
     */
    @NotNull
    String OTHER = "unknown";
    @NotNull
    String WIFI = "wifi";

    @NotNull
    Companion INSTANCE = Companion.INSTANCE;

    /**
     * Each value here must match the outer constant of the same name, or the two access paths
     * would yield different strings.
     */
    final class Companion {

        public static final Companion INSTANCE = new Companion();

        @NotNull
        public static final String NET_2G = "2g";
        @NotNull
        public static final String NET_3G = "3g";
        @NotNull
        public static final String NET_4G = "4g";
        @NotNull
        public static final String NET_5G = "5g";
        @NotNull
        public static final String OTHER = "unknown";
        @NotNull
        public static final String WIFI = "wifi";

        private Companion() {
        }
    }
}
