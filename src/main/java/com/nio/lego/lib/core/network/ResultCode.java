/*
 * Source-retained annotation of string result codes for request outcomes. The Companion mirrors
 * them for object-style access.
 */
package com.nio.lego.lib.core.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface ResultCode {

    /**
     * Interface fields are implicitly public static final, so these compile-time constants match
     * the explicitly declared copies in Companion.
     */
    @NotNull
    String APP_ERROR = "app_error";

    @NotNull
    String NO_DATA = "no_data";

    @NotNull
    String SERVER_ERROR = "server_error";

    @NotNull
    String HTTP_ERROR = "http_error";

    @NotNull
    String AUTH_FAIL = "auth_fail";

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Each value must equal its counterpart above, or callers using COMPANION will compare against
     * different strings.
     */
    public static final class Companion {
        @NotNull
        public static final String APP_ERROR = "app_error";
        @NotNull
        public static final String NO_DATA = "no_data";
        @NotNull
        public static final String SERVER_ERROR = "server_error";
        @NotNull
        public static final String HTTP_ERROR = "http_error";
        @NotNull
        public static final String AUTH_FAIL = "auth_fail";
        public static final ResultCode.Companion INSTANCE = new ResultCode.Companion();

        private Companion() {
        }
    }
}
