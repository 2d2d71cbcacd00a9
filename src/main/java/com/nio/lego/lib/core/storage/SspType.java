/*
 * Lists the three type names accepted by SecureSp.getSspByType, each string equal to its
 * constant's name. The values are repeated on the nested Companion. SOURCE retention removes the
 * annotation after compilation, while @Keep asks the code shrinker to retain it.
 */
package com.nio.lego.lib.core.storage;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Keep
public @interface SspType {
    @NotNull
    public static final Companion COMPANION = Companion.INSTANCE;

    @NotNull
    public static final String ANDROID_SSP = "ANDROID_SSP";

    @NotNull
    public static final String DUMMY_SSP = "DUMMY_SSP";

    @NotNull
    public static final String MMKV_SSP = "MMKV_SSP";

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();

        @NotNull
        public static final String ANDROID_SSP = "ANDROID_SSP";

        @NotNull
        public static final String DUMMY_SSP = "DUMMY_SSP";

        @NotNull
        public static final String MMKV_SSP = "MMKV_SSP";

        private Companion() {
        }
    }
}
