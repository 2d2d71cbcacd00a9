/*
 * Marks fields, methods, parameters and type parameters that take one of four lowercase string
 * codes. Retention is source-level for both Java and Kotlin, so the marker is dropped at compile
 * time. The same values exist as interface constants and as static fields of a nested singleton
 * reached through the companion field.
 */
package com.nio.lego.lib.core.brand;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@Target({
        ElementType.FIELD,
        ElementType.METHOD,
        ElementType.PARAMETER,
        ElementType.TYPE_PARAMETER
})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {
        AnnotationTarget.TYPE_PARAMETER,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION
})
public @interface LgBrandCode {

    @NotNull
    String NIO = "nio";

    @NotNull
    String ALPS = "alps";

    @NotNull
    String FY = "fy";

    @NotNull
    String ALL = "all";

    @NotNull
    Companion companion = Companion.INSTANCE;

    // These four values must stay equal to the outer constants, or callers would get different
    // strings depending on how they access them.
    static final class Companion {

        public static final Companion INSTANCE = new Companion();


        @NotNull
        public static final String NIO = "nio";

        @NotNull
        public static final String ALPS = "alps";

        @NotNull
        public static final String FY = "fy";

        @NotNull
        public static final String ALL = "all";

        private Companion() {
        }
    }
}
